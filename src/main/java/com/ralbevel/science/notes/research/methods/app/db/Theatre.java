/*
 * Plain holder for one theatre: id, name, contact, address and showtime. DataBaseHandler copies
 * table columns into and out of these fields and reads them directly in addTheatre, which works
 * because they are package-private and it sits in the same package.
 */
package com.ralbevel.science.notes.research.methods.app.db;

public class Theatre
{

	int _id;
	String _name;
	String _showtime;
	String _contact;
	String _address;

	// Empty constructor
	public Theatre()
	{

	}

	// constructor
	public Theatre(int id, String name, String contact, String address, String showtime)
	{
		this._id = id;
		this._name = name;
		this._contact = contact;
		this._address = address;
		this._showtime = showtime;
	}

	// constructor
	public Theatre(int id, String name, String showtime)
	{
		this._id = id;
		this._name = name;
		this._showtime = showtime;
	}

	// getting ID
	public int getID()
	{
		return this._id;
	}

	// setting id
	public void setID(int id)
	{
		this._id = id;
	}

	// getting name
	public String getName()
	{
		return this._name;
	}

	// setting name
	public void setName(String name)
	{
		this._name = name;
	}

	// getting contact
	public String getContact()
	{
		return this._contact;
	}

	// setting contact
	public void setContact(String contact)
	{
		this._contact = contact;
	}
	
	// getting adress
	public String getAddress()
	{
		return this._address;
	}

	// setting adress
	public void setAddress(String address)
	{
		this._address = address;
	}
	
	// getting showtime
	public String getShowtime()
	{
		return this._showtime;
	}

	// setting showtime
	public void setShowtime(String showtime)
	{
		this._showtime = showtime;
	}
}
