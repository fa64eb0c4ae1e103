package com.ralbevel.science.notes.research.methods.app.db;

import android.content.Context;
import android.content.Intent;

import com.ralbevel.science.notes.research.methods.obeserve.widget.PlayPageActivity;

import java.util.ArrayList;

/**
 * Rows of the notes, questions, chapter and asana lists; a tapped row opens
 * PlayYogasubPage(filename, id, url).
 */
public class ArticleAdapterYoga extends ArticleAdapter
{
	public ArticleAdapterYoga(Context context, int layoutResourceId, ArrayList<Article> data)
	{
		super(context, layoutResourceId, data);
	}

	@Override
	Intent page(Article article)
	{
		return super.page(article).putExtra(PlayPageActivity.FILENAME, article._filename);
	}
}
