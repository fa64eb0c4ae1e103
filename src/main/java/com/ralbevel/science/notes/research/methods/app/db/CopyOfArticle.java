/*
 * Holds one item's id, title, subtitle, url, a single showtime string and image bytes, plus a list
 * of Theatre entries built by setShowtime. The image field is package-private, so code outside the
 * package reaches it only through getImage and setImage.
 */
package com.ralbevel.science.notes.research.methods.app.db;

import java.util.ArrayList;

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

	/**
	 * Cleared at the start of every setShowtime call, so entries never pile up across calls.
	 */
	ArrayList<Theatre> tv = new ArrayList<Theatre>();

	public CopyOfArticle()
	{

	}

	public CopyOfArticle(int id)
	{
		this._mid = id;
	}

	/**
	 * name is stored as the title, and showtime is kept as one string, separate from the
	 * per-theatre showtimes held in tv.
	 */
	public CopyOfArticle(int id, String name, String subtitle, String url,
			String showtime)
	{
		this._mid = id;
		this._title = name;
		this._subtitle = subtitle;
		this._url = url;
		this._showtime = showtime;
	}

	public CopyOfArticle(byte[] image)
	{
		this._image = image;
		this._title = "Loading ...";
	}

	public int getID()
	{
		return this._mid;
	}

	public void setID(int id)
	{
		this._mid = id;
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

	public void setUrl(String url)
	{
		this._url = url;
	}

	public byte[] getImage()
	{
		return this._image;
	}

	public void setImage(byte[] image)
	{
		this._image = image;
	}

	/**
	 * Null names are skipped, but ids still follow the position (i + 1). count must not
	 * exceed tname's length.
	 */
	public void setShowtime(String tname[], String showt[], int count)
	{
		tv.clear();
		for (int i = 0; i < count; i++)
		{
			if (!(tname[i] == null))
			{
				tv.add(new Theatre((i + 1), tname[i], showt[i]));
			}
		}
	}
}
