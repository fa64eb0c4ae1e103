/*
 * Turns each Article in the list into a row: getView fills a recycled or newly inflated row from
 * the item at its position and attaches a click listener that starts the Intent built by page.
 * Subclasses override only page, so every article list shares this binding while each opens its
 * own PlayPageActivity page.
 */
package com.ralbevel.science.notes.research.methods.app.db;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.obeserve.widget.PlayPageActivity;

import java.util.ArrayList;

/**
 * Shows an article row with its image, title and subtitle; tapping the row opens the article's
 * page.
 */
public class ArticleAdapter extends ArrayAdapter<Article>
{
	Context context;
	int layoutResourceId;

	public ArticleAdapter(Context context, int layoutResourceId, ArrayList<Article> data)
	{
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		// A recycled row still carries the previous item's texts, image and listener, so all of
		// them are set again below.
		if (row == null)
		{
			row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
		}
		final Article article = getItem(position);
		// Null image bytes set a null bitmap, which clears what a recycled row showed.
		byte[] image = article.getImage();
		((ImageView) row.findViewById(R.id.image)).setImageBitmap(image == null ? null
				: BitmapFactory.decodeByteArray(image, 0, image.length));
		((TextView) row.findViewById(R.id.title)).setText(article.getTitle());
		((TextView) row.findViewById(R.id.subtitle)).setText(article.getsubtitle());
		row.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				context.startActivity(page(article));
			}
		});
		return row;
	}

	/**
	 * The page a tapped row opens: PlayYogasubPage(id, url).
	 */
	Intent page(Article article)
	{
		// A null page makes PlayPageActivity fall through to its reading branch, which reads this
		// URL extra.
		return PlayPageActivity.intent(context, null, article.getID())
				.putExtra(PlayPageActivity.URL, article.getUrl());
	}
}
