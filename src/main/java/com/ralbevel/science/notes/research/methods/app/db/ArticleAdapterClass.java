/*
 * Reuses ArticleAdapter's row binding and replaces only the Intent: the CLASS page extra selects
 * PlayPageActivity's class branch, which reads only the id, so no URL is added.
 */
package com.ralbevel.science.notes.research.methods.app.db;

import android.content.Context;
import android.content.Intent;

import com.ralbevel.science.notes.research.methods.obeserve.widget.PlayPageActivity;

import java.util.ArrayList;

/**
 * Rows of the yoga-class list; a tapped row opens PlayClasssubPage(id).
 */
public class ArticleAdapterClass extends ArticleAdapter
{
	public ArticleAdapterClass(Context context, int layoutResourceId, ArrayList<Article> data)
	{
		super(context, layoutResourceId, data);
	}

	@Override
	Intent page(Article article)
	{
		return PlayPageActivity.intent(context, PlayPageActivity.CLASS, article.getID());
	}
}
