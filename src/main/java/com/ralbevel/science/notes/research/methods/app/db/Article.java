/*
 * Holds one item's id, title, subtitle, url, filename and image bytes, plus a list of Theatre
 * entries filled by setShowtime; no constructor or setter here assigns _ID or _tid.
 */
package com.ralbevel.science.notes.research.methods.app.db;

import java.util.ArrayList;

public class Article
{

	 int _mid;
	 public String _ID;
	String _title;
	String _url;
	String _subtitle;
	String _filename;
	int _tid;

	public byte[] _image;

	/**
	 * setShowtime clears this list first, so each call replaces all earlier entries instead of
	 * adding to them.
	 */
	ArrayList<Theatre> tv = new ArrayList<Theatre>();

	public Article()
	{

	}

	public Article(int id)
	{
		this._mid = id;
	}

	/**
	 * The name argument becomes the title; setName also writes _title, as there is no separate
	 * name field.
	 */
	public Article(int id, String name, String subtitle, String url,
			String filename)
	{
		this._mid = id;
		this._title = name;
		this._subtitle = subtitle;
		this._url = url;
		this._filename = filename;
	}

	/**
	 * Placeholder item: keeps the image, titles it "Loading ...", and leaves the id at 0 and the
	 * other text fields null.
	 */
	public Article(byte[] image)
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

	public void setFilename(String name)
	{
		this._filename = name;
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
	 * Ids come from the array position, so skipped null names leave gaps: {a, null, c} gives ids 1
	 * and 3. count must not exceed tname's length, or indexing throws.
	 */
	public void setShowtime(String tname[], String showt[], int count)
	{
		tv.clear();
		for (int i = 0; i < count; i++)
		{
			if (!(tname[i] == null))
			{
				// showt must be long enough for every position whose name is non-null; each
				// entry's contact and address stay null.
				tv.add(new Theatre((i + 1), tname[i], showt[i]));
			}
		}
	}
}
