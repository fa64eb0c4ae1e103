package com.ralbevel.science.notes.research.methods.app.db;

import java.util.ArrayList;

/**
 * Same shape as Article, except showtime is kept in _showtime, the image field is package-visible
 * and there is no filename setter.
 */
public class CopyOfArticle
{

	int _mid;
	public String _ID;
	String _title;
	String _url;
	String _subtitle;
	String _showtime;
	int _tid;

	byte[] _image;

	ArrayList<Theatre> tv = new ArrayList<Theatre>();

	public CopyOfArticle()
	{

	}

	public CopyOfArticle(int id)
	{
		this._mid = id;
	}

	public CopyOfArticle(int id, String name, String language, String url,
			String showtime)
	{
		this._mid = id;
		this._title = name;
		this._subtitle = language;
		this._url = url;
		this._showtime = showtime;
	}

	/**
	 * Placeholder with only image bytes and the title "Loading ..." until real data arrives.
	 */
	public CopyOfArticle(byte[] imageName)
	{
		this._image = imageName;
		this._title = "Loading ...";
	}

	public int getID()
	{
		return this._mid;
	}

	public void setID(int id)
	{
		this._mid = (int) id;
	}

	public String getTitle()
	{
		return this._title;
	}

	public void setName(String name)
	{
		this._title = name;
	}

	public String getsubtitle()
	{
		return this._subtitle;
	}

	public void setsubtitle(String subtitle)
	{
		this._subtitle = subtitle;
	}

	public String getUrl()
	{
		return this._url;
	}

	public void setUrl(String overview)
	{
		this._url = overview;
	}

	public byte[] getImage()
	{
		return this._image;
	}

	public void setImage(byte[] imageName)
	{
		this._image = imageName;
	}

	/**
	 * Null names are skipped, but ids still follow the position (i + 1). lengthJSMArr must not
	 * exceed tname's length.
	 */
	public void setShowtime(String tname[], String showt[], int lengthJSMArr)
	{
		tv.clear();
		for (int i = 0; i < lengthJSMArr; i++)
		{
			if (!(tname[i] == null))
			{
				tv.add(new Theatre((i + 1), tname[i], showt[i]));
			}
		}
	}
}
