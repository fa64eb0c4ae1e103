/*
 * Binds each Theatre to a text-only row: getView reuses or inflates the row and writes four texts
 * from the item at that position.
 */
package com.ralbevel.science.notes.research.methods.app.db;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbevel.science.notes.research.methods.R;

import java.util.ArrayList;

/**
 * Shows a theatre row with its name, contact, address and showtime.
 */
public class TheatreAdapter extends ArrayAdapter<Theatre>
{
	Context context;
	int layoutResourceId;

	public TheatreAdapter(Context context, int layoutResourceId, ArrayList<Theatre> data)
	{
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		// A null convertView means there is no row to recycle; inflating with attachToRoot false
		// leaves it to the ListView to add the row.
		if (row == null)
		{
			row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
		}
		// All four texts are set on every call, so a recycled row keeps nothing from its earlier
		// theatre.
		Theatre theatre = getItem(position);
		((TextView) row.findViewById(R.id.name)).setText(theatre.getName());
		((TextView) row.findViewById(R.id.contact)).setText(theatre.getContact());
		((TextView) row.findViewById(R.id.address)).setText(theatre.getAddress());
		((TextView) row.findViewById(R.id.showtime)).setText(theatre.getShowtime());
		return row;
	}
}
