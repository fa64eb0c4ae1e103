/*
 * Builds a list with one row per section of a chosen chapter, sections 1 to shmax, each pointing
 * at a bundled HTML page. The chapter number and section count come from the two-argument
 * constructor. They are also saved in the instance state and read back in onCreateView, so a
 * recreated fragment shows the same rows. The row list here belongs to each instance rather than
 * being static.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.app.db.Article;
import com.ralbevel.science.notes.research.methods.app.db.ArticleAdapterYoga;
import com.ralbevel.science.notes.research.methods.app.db.Chapternames;
import com.ralbevel.science.notes.research.methods.main.Global;
import com.ralbevel.science.notes.research.methods.main.Item;

import java.util.ArrayList;
import java.util.List;

public class ChapterNArticleListFragment extends BaseFragment {

	
	static ObservableListView listView;
	ArticleAdapterYoga adapter;
	ArrayList<Article> imageArry = new ArrayList<Article>();
	static int Total = 2;

	ArrayList<Article> imageNew = new ArrayList<Article>();

	public static int LoadIndex = 0;
	Activity parentActivity;

	int registered = 0;
	
	 private List<Item> data;

	Button primaryButton;
	Button secondaryButton;
	int myLastVisiblePos;

	static Context context;

	/**
	 * Only redraws the rows of the current static listView. It does not call notifyDataSetChanged
	 * on the adapter.
	 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listView.invalidateViews();
		}
	};
	public static int ch = 0;
	public static int cht = 1;
	
	int chapterNumber = 1;
	int sectionNumber = 4;
	int shmax = 0;

	/**
	 * The framework recreates fragments through this public empty constructor. In that case the
	 * values come from the saved state instead.
	 */
	public ChapterNArticleListFragment() {

	}

	/**
	 * These values are held in fields and saved with the instance state. An instance made with
	 * the no-argument constructor, and not restored, keeps shmax 0 and shows no rows.
	 */
	public ChapterNArticleListFragment(int pattern,int maxp) {
		chapterNumber = pattern;
		shmax = maxp;
		

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back at the start of onCreateView.
		outState.putInt("chapterNumber", chapterNumber);
		outState.putInt("shmax", shmax);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Saved values replace the constructor's values. A fragment built with (3, 5) and later
		// recreated still shows chapter 3 with five rows.
		if (savedInstanceState != null) {
			chapterNumber = savedInstanceState.getInt("chapterNumber");
			shmax = savedInstanceState.getInt("shmax");
		}
		View view = inflater.inflate(R.layout.fragment_listviewlocal, container,
				false);

		context = getActivity();
		parentActivity = getActivity();
		try {

			listView = (ObservableListView) view.findViewById(R.id.scroll);

			adapter = new ArticleAdapterYoga(getActivity(),
					R.layout.screen_list_asana, imageArry);

			adapter.clear();
			listView.setAdapter(adapter);
			adapter.clear();
			listView.setAdapter(adapter);

			int id = 1;
			// One entry per section of the chapter, up to shmax
			for (int i = 1; i <=shmax; i++) {
				sectionNumber = i;
				id = sectionNumber;
				Article img2 = new Article(id);
				// Every row gets the same title: a fixed prefix plus
				// Chapternames.Dnames[chapterNumber]. A chapterNumber outside that array's range
				// throws, the catch swallows it, and the list stays empty.
				img2.setName("ಅಧ್ಯಾಯ - "
						+ Chapternames.Dnames[chapterNumber]);
				img2.setsubtitle("  ");

				// With chapterNumber 3, section 2 points at the asset page ending
				// Bhagavad_Gita_3_2.html, with the filename Bhagavad_Gita_3_2.
				img2.setUrl("file:///android_asset/image/chapter/Bhagavad_Gita_"
						+ chapterNumber + "_" + sectionNumber + ".html");
				img2.setFilename("Bhagavad_Gita_"+chapterNumber+"_"+sectionNumber);

				img2._image = Global.getBitmapFromAsset(context,
						"image/book.png");
				imageArry.add(img2);
				handler.sendEmptyMessage(0);
			}
			
			listView.setTouchInterceptionViewGroup((ViewGroup) parentActivity
					.findViewById(R.id.container));

			if (parentActivity instanceof ObservableScrollViewCallbacks) {
				listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
			}
		} catch (Exception e) {

		}

		// Any exception while building rows is swallowed, and the inflated view is returned
		// regardless.
		return view;
	}

}
