/*
 * Reuses ArticleAdapter's row binding and replaces only the Intent: PlayPageActivity tests the
 * MUSIC page extra first and reads only the id, so no URL is added.
 */
package com.ralbevel.science.notes.research.methods.app.db;

import android.content.Context;
import android.content.Intent;

import com.ralbevel.science.notes.research.methods.obeserve.widget.PlayPageActivity;

import java.util.ArrayList;

/**
 * Rows of the music list; a tapped row opens PlaysubPage(id).
 */
public class ArticleAdaptermusic extends ArticleAdapter
{
	public ArticleAdaptermusic(Context context, int layoutResourceId, ArrayList<Article> data)
	{
		super(context, layoutResourceId, data);
	}

	@Override
	Intent page(Article article)
	{
		return PlayPageActivity.intent(context, PlayPageActivity.MUSIC, article.getID());
	}
}
