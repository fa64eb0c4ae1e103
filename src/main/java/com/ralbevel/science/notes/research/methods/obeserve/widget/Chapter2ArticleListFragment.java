/*
 * Builds a list of three question rows for chapter 2, each pointing at a bundled HTML page. It
 * carries the same optional web loader as the chapter 1 list. onCreateView binds an adapter to the
 * static imageArry and empties it. It then adds the rows, queuing a refresh message on the static
 * handler after each. LOADnewArticles posts LoadIndex to a server and appends rows parsed from the
 * JSON reply to that same list. The handler and the task read the static listView and context,
 * which are set only in onCreateView.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.app.db.Article;
import com.ralbevel.science.notes.research.methods.app.db.ArticleAdapterYoga;
import com.ralbevel.science.notes.research.methods.main.Global;
import com.ralbevel.science.notes.research.methods.main.Item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Chapter2ArticleListFragment extends BaseFragment {
	static ObservableListView listView;
	ArticleAdapterYoga adapter;
	/**
	 * Static, and separate from the chapter 1 list of the same name. Every instance of this
	 * fragment and its loader task share it.
	 */
	static ArrayList<Article> imageArry = new ArrayList<Article>();
	static int Total = 2;

	static ArrayList<Article> imageNew = new ArrayList<Article>();

	/**
	 * The value posted as the "request" field by LOADnewArticles.
	 */
	public static int LoadIndex = 0;
	Activity parentActivity;

	int registered = 0;
	
	 private List<Item> data;

	Button primaryButton;
	Button secondaryButton;
	int myLastVisiblePos;

	/**
	 * Assigned in onCreateView. Asset loading and the loader's dialog both depend on it.
	 */
	static Context context;

	/**
	 * Each message tells the adapter of the current static listView of new rows and redraws it,
	 * so messages must be posted after it is assigned.
	 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
			listView.invalidateViews();
		}
	};
	public static int ch = 0;
	public static int cht = 1;
	int chapterNumber;
	int sectionNumber;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listviewlocal, container,
				false);

		context = getActivity();
		parentActivity = getActivity();
		try {

			listView = (ObservableListView) view.findViewById(R.id.scroll);

			// clear() empties imageArry through the adapter, so opening this view again does not
			// repeat the three rows.
			adapter = new ArticleAdapterYoga(getActivity(),
					R.layout.screen_list_asana, imageArry);

			adapter.clear();
			listView.setAdapter(adapter);
			adapter.clear();
			listView.setAdapter(adapter);

			int id = 1;

			// The URL and filename come from the two numbers. Section 1 gives the asset page
			// ending question_2_1.html and the filename question_2_1.
			chapterNumber = 2;
			sectionNumber = 1;
			id = sectionNumber;
			Article img2 = new Article(id);
			img2.setName("Questions 1");
			img2.setsubtitle("  ");

			img2.setUrl("file:///android_asset/research/questions/question_"
					+ chapterNumber + "_" + sectionNumber + ".html");
			img2.setFilename("question_"+chapterNumber+"_"+sectionNumber);

			img2._image = Global.getBitmapFromAsset(context,
					"image/book.png");
			imageArry.add(img2);
			// This only queues the refresh. The handler uses the listView assigned above.
			handler.sendEmptyMessage(0);
			
			
			// chapterNumber stays 2 for the remaining rows, so only sectionNumber changes.
			sectionNumber = 2;
			id = sectionNumber;
			Article img3 = new Article(id);
			img3.setName("Questions 2");
			img3.setsubtitle("  ");

			img3.setUrl("file:///android_asset/research/questions/question_"
					+ chapterNumber + "_" + sectionNumber + ".html");
			img3.setFilename("question_"+chapterNumber+"_"+sectionNumber);

			img3._image = Global.getBitmapFromAsset(context,
					"image/book.png");
			imageArry.add(img3);
			handler.sendEmptyMessage(0);
			
			
			sectionNumber = 3;
			id = sectionNumber;
			Article img4 = new Article(id);
			img4.setName("Questions 3");
			img4.setsubtitle("  ");

			img4.setUrl("file:///android_asset/research/questions/question_"
					+ chapterNumber + "_" + sectionNumber + ".html");
			img4.setFilename("question_"+chapterNumber+"_"+sectionNumber);

			img4._image = Global.getBitmapFromAsset(context,
					"image/book.png");
			imageArry.add(img4);
			handler.sendEmptyMessage(0);
			
			
			
			
			// Lets the activity's container view take over touch events while the list scrolls
			// inside it.
			listView.setTouchInterceptionViewGroup((ViewGroup) parentActivity
					.findViewById(R.id.container));

			// Scroll callbacks are attached only when the activity implements them, which avoids a
			// failed cast.
			if (parentActivity instanceof ObservableScrollViewCallbacks) {
				listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
			}
		} catch (Exception e) {

		}

		// Failures while adding rows are swallowed, so the view comes back with the rows added up
		// to that point.
		return view;
	}

	/**
	 * Uses the same request and parsing steps as the chapter 1 loader, but new rows go into this
	 * class's own static imageArry.
	 */
	static class LOADnewArticles extends AsyncTask<String, TextView, Void> {

		private final HttpClient Client = new DefaultHttpClient();
		private String Content;
		private String Error = null;
		/**
		 * The dialog is made from the static context at construction, so a task must be created
		 * only after onCreateView has run.
		 */
		private ProgressDialog Dialog = new ProgressDialog(context);
		String[] language = { "Kannada", "Hindi", "English", "Others" };
		int lang = 0;

		public LOADnewArticles(int l) {
			lang = l;
		}

		// flow of call
		// onPreExecute()->doinbackground()->postexecute()

		@Override
		protected void onPreExecute() {
			// Show Progress dialog
			Dialog.setMessage("processing..");
			Dialog.show();

		}

		// Call after onPreExecute method
		@Override
		protected Void doInBackground(String... urls) {
			/************ Make Post Call To Web Server ***********/
			try {
				// The body is a single URL-encoded form field. With LoadIndex 0, the request body
				// is request=0.
				HttpPost httppost = new HttpPost(urls[0]);
				// Post Data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						20);
				nameValuePairs.add(new BasicNameValuePair("request",
						String.valueOf(LoadIndex)));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				// The reply body comes back as a string. A status of 300 or above throws a
				// ClientProtocolException instead and leads to cancellation.
				Content = Client.execute(httppost, responseHandler);

			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				cancel(true);
			}

			return null;
		}

		@Override
		protected void onCancelled() {
			// A failed request cancels the task and skips onPostExecute, so the dialog closes here.
			Dialog.dismiss();
		}

		@Override
		protected void onPostExecute(Void unused) {
			// Close progress dialog
			Dialog.dismiss();

			if (Error != null) {

			} else {
				String JSON_FEED = "list";
				String JSON_ID = "id";
				String JSON_TITLE = "title";
				String JSON_SUBTITLE = "subtitle";
				String JSON_URL = "url";

				try {

					// Now once we have the complete JSON response String, we
					// can create a new JSONObject.
					JSONObject json_data = new JSONObject(Content);
					// Now that we have a valid JSON Object, we want to access
					// the "list" array.
					JSONArray jsonMainNode = json_data.optJSONArray(JSON_FEED);

					// A reply without a "list" array makes jsonMainNode null. The exception from
					// length() is then swallowed, and no rows are added.
					int lengthJsonArr = jsonMainNode.length();

					// Now looping through all of the elements of the array.
					for (int i = 0; i < lengthJsonArr; i++) {

						JSONObject jsonChildNode;

						// This is going to give us the JSONObject that is part
						// of the array, with [0] being the first.
						jsonChildNode = jsonMainNode.getJSONObject(i);

						String id = jsonChildNode.optString(JSON_ID);
						String title = jsonChildNode.optString(JSON_TITLE);
						String subtitle = jsonChildNode.optString(
								JSON_SUBTITLE);
						String url = jsonChildNode.optString(JSON_URL);

						// Row ids follow the array index plus one, so the first element becomes
						// Article 1.
						Article img = new Article(i + 1);
						img.setName(title);
						img.setsubtitle(subtitle);
						img.setUrl(url);

						// Each fetched row is appended after the fixed question rows and queues
						// its own refresh.
						imageArry.add(img);
						handler.sendEmptyMessage(0);
					}

				} catch (Exception e) {

				}
			}
		}
	}

}
