/*
 * Builds a scrolling list of chapter 1 article rows, each pointing at a bundled HTML page. The
 * list can also take extra rows fetched from a web server as JSON. onCreateView binds an adapter
 * to the shared static imageArry and empties it. It then adds eleven fixed rows and queues a
 * message on the static handler after each, so the list refreshes. LOADnewArticles posts LoadIndex
 * to a URL in the background and turns the "list" array of the reply into more rows in the same
 * imageArry. The fragment and the task share the static listView, context and handler, so
 * onCreateView must run before either the handler or the task is used.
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

public class Chapter1ArticleListFragment extends BaseFragment {
	static ObservableListView listView;
	ArticleAdapterYoga adapter;
	/**
	 * Static, so every instance of this fragment and every LOADnewArticles task add to this one
	 * list. The adapter made in onCreateView wraps this same list, so rows appear by adding here
	 * and then notifying that adapter.
	 */
	static ArrayList<Article> imageArry = new ArrayList<Article>();
	static int Total = 2;

	static ArrayList<Article> imageNew = new ArrayList<Article>();

	/**
	 * Sent as the value of the "request" form field in each POST made by LOADnewArticles.
	 */
	public static int LoadIndex = 0;
	Activity parentActivity;

	int registered = 0;
	
	 private List<Item> data;

	Button primaryButton;
	Button secondaryButton;
	int myLastVisiblePos;

	/**
	 * Set from getActivity() in onCreateView. The row bitmaps and the progress dialog of
	 * LOADnewArticles are both built from it.
	 */
	static Context context;

	/**
	 * Each message tells the adapter of the current static listView of new rows and redraws them,
	 * so messages must only be posted after listView is assigned. The no-argument Handler binds
	 * to the Looper of the thread that loads this class.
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

			// The handler casts this adapter to ArrayAdapter, which works on the list it is given.
			// So clear() below empties the static imageArry itself, and rows left from an earlier
			// view of this fragment are dropped before the fixed rows are added again.
			adapter = new ArticleAdapterYoga(getActivity(),
					R.layout.screen_list_asana, imageArry);

			adapter.clear();
			listView.setAdapter(adapter);
			adapter.clear();
			listView.setAdapter(adapter);

			int id = 1;
			// Each Article is keyed by its section number, so ids run 1 to 11 in list order.
			Article img = new Article(id);

			img.setName("Research Approaches");
			img.setsubtitle("There are two main approaches to research, namely quantitative "
					+ "   approach and qualitative approach. ");
			// The first three rows use literal asset paths and filenames. Later rows build theirs
			// from chapterNumber and sectionNumber.
			img.setUrl("file:///android_asset/research/chapter/Researchnotes_1_1.html");

			img.setFilename("Researchnotes_1_1");

			// Every row uses the same asset image, but it is loaded again for each row.
			img._image = Global.getBitmapFromAsset(context,"image/book.png");
			imageArry.add(img);

			// This only queues the refresh. handleMessage later reads the listView assigned above
			// and calls notifyDataSetChanged on its adapter.
			handler.sendEmptyMessage(0);

			id = 2;
			Article img2 = new Article(id);
			img2.setName("Types Of Research");
			img2.setsubtitle("There are different types of research. The basic ones are as follows.  ");

			img2.setUrl("file:///android_asset/research/chapter/researchnotes_1_2.html");
			img2.setFilename("researchnotes_1_2");
			img2._image = Global.getBitmapFromAsset(context,
					"image/book.png");
			imageArry.add(img2);
			handler.sendEmptyMessage(0);
			
			id = 3;
			Article img3 = new Article(id);
			img3.setName("Research Process");
			img3.setsubtitle("  ");

			img3.setUrl("file:///android_asset/research/chapter/researchnotes_1_3.html");
			img3.setFilename("researchnotes_1_3");
			img3._image = Global.getBitmapFromAsset(context,
					"image/book.png");
			imageArry.add(img3);
			handler.sendEmptyMessage(0);
			
			
			// From here the path is built from the two numbers. Chapter 1, section 4 gives the
			// asset page ending researchnotes_1_4.html and the filename researchnotes_1_4.
			chapterNumber = 1;
			sectionNumber = 4;
			id = sectionNumber; 
			Article img4 = new Article(id);
			img4.setName( "Concepts Relating To Research Design" );
			img4.setsubtitle( "Some of the important concepts relating to Research Design are\ndiscussed below:  ");
			
				img4.setUrl("file:///android_asset/research/chapter/researchnotes_" +chapterNumber
						+ "_" + sectionNumber + ".html");
				img4.setFilename("researchnotes_" +chapterNumber
						+ "_" + sectionNumber);
				img4._image = Global.getBitmapFromAsset(context, "image/book.png");
			
			imageArry.add(img4);
			handler.sendEmptyMessage(0);
			
			
			chapterNumber = 1;
			sectionNumber = 5;
			id = sectionNumber;
			Article img5 = new Article(id);
			img5.setName("Types Of Research Design");
			img5.setsubtitle( " There are different types of research designs. They may be broadly\ncategorized as: ");
			
			img5.setUrl( "file:///android_asset/research/chapter/researchnotes_"
							+ chapterNumber + "_" + sectionNumber + ".html");
			img5.setFilename("researchnotes_"+chapterNumber+"_"+sectionNumber);
			img5._image = Global.getBitmapFromAsset(context, "image/book.png");
			imageArry.add(img5);
			handler.sendEmptyMessage(0);
			
			
			
			chapterNumber = 1;
			sectionNumber = 6;
			id = sectionNumber;
			Article img6 = new Article(id);
			img6.setName("Data Collection & Sources Of Data");
			img6.setsubtitle( "It is important for a researcher to know the sources of data"
					);

					img6.setUrl("file:///android_asset/research/chapter/researchnotes_"
									+ chapterNumber + "_" + sectionNumber + ".html");
					img6.setFilename("researchnotes_"+chapterNumber+"_"+sectionNumber);
					img6._image = Global.getBitmapFromAsset(context, "image/book.png");
					imageArry.add(img6);
			handler.sendEmptyMessage(0);
			
			
			
			
			
			// chapterNumber is not set again from here on, so sections 7 to 11 rely on the value 1
			// assigned earlier.
			sectionNumber = 7;
			id = sectionNumber;
			Article img7 = new Article(id);
			img7.setName( "Questionnaire & Sampling");
			img7.setsubtitle( " Nowadays questionnaire is widely used for data collection in social\n" +
					"research "
							);
			
				img7.setUrl("file:///android_asset/research/chapter/researchnotes_"
								+ chapterNumber + "_" + sectionNumber + ".html");
				img7.setFilename("researchnotes_" +chapterNumber+"_"+sectionNumber);
					img7._image = Global.getBitmapFromAsset(context, "image/book.png");
					imageArry.add(img7);
			handler.sendEmptyMessage(0);
			
			
			sectionNumber = 8;
			id =  sectionNumber;
			Article img8 = new Article(id);
			img8.setName( "Experiments");
			img8.setsubtitle( " \n\t\nThe meaning of experiment lies in the process of examining.. "
							);
			
				img8.setUrl("file:///android_asset/research/chapter/researchnotes_"
								+ chapterNumber + "_" +  sectionNumber + ".html");
				
				img8.setFilename("researchnotes_"
						+ chapterNumber + "_" +  sectionNumber);
				img8._image = Global.getBitmapFromAsset(context, "image/book.png");
														
				imageArry.add(img8);

			handler.sendEmptyMessage(0);
			
			
			
			sectionNumber = 9;
			id =  sectionNumber;
			Article img9 = new Article(id);
			img9.setName( "Statistical Analysis");
			img9.setsubtitle( " If an experiment is repeated under essentially homogeneous and\nsimilar conditions, two possible conclusions can be arrived. "
							
							);
			
				img9.setUrl("file:///android_asset/research/chapter/researchnotes_"
								+ chapterNumber + "_" + sectionNumber + ".html");
			
				img9.setFilename("researchnotes_"
						+ chapterNumber + "_" + sectionNumber);
				img9._image = Global.getBitmapFromAsset(context, "image/book.png");
				imageArry.add(img9);
			handler.sendEmptyMessage(0);
			
			
			sectionNumber = 10;
			id =  sectionNumber;
			Article img10 = new Article(id);
			img10.setName( "Correlation And Regression Analysis");
			img10.setsubtitle( " Correlation means the average relationship between two or more\nvariables. "
							
							);
			
				img10.setUrl("file:///android_asset/research/chapter/researchnotes_"
								+ chapterNumber + "_" + sectionNumber + ".html");
				
				
				
				img10.setFilename("researchnotes_"
						+ chapterNumber + "_" + sectionNumber);
				img10._image = Global.getBitmapFromAsset(context, "image/book.png");
														
				imageArry.add(img10);
			handler.sendEmptyMessage(0);
			
			
			sectionNumber = 11;
			id =  sectionNumber;
			Article img11 = new Article(id);
			img11.setName( "Structure And Components Of Research Reports");
			img11.setsubtitle( "A report is a written document on a particular topic,  "
							
							);
			
				img11.setUrl("file:///android_asset/research/chapter/researchnotes_"
								+ chapterNumber + "_" + sectionNumber + ".html");
				
				
				
				
				img11.setFilename("researchnotes_"
						+ chapterNumber + "_" + sectionNumber);
				img11._image = Global.getBitmapFromAsset(context, "image/book.png");
														
				imageArry.add(img11);
			handler.sendEmptyMessage(0);
			
			// Passes the activity's container view to the observable list, which lets that parent
			// take over touch events while the list scrolls inside it.
			listView.setTouchInterceptionViewGroup((ViewGroup) parentActivity
					.findViewById(R.id.container));

			// The instanceof guard means an activity without these callbacks still gets a working
			// list, only without scroll notifications.
			if (parentActivity instanceof ObservableScrollViewCallbacks) {
				listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
			}
		} catch (Exception e) {

		}

		// Any exception while building rows is swallowed above. The inflated view is still
		// returned, holding whatever rows were added before the failure.
		return view;
	}

	/**
	 * A static nested task with no reference to a fragment instance. It reaches the list only
	 * through the static imageArry, handler and LoadIndex.
	 */
	static class LOADnewArticles extends AsyncTask<String, TextView, Void> {

		private final HttpClient Client = new DefaultHttpClient();
		private String Content;
		private String Error = null;
		/**
		 * Built from the static context when the task is constructed, so onCreateView must already
		 * have set context.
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
				// Only urls[0] is requested, and any further arguments are ignored.
				HttpPost httppost = new HttpPost(urls[0]);
				// Post Data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						20);
				nameValuePairs.add(new BasicNameValuePair("request",
						String.valueOf(LoadIndex)));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				// BasicResponseHandler returns the response body as a string. For a status of 300
				// or above it throws HttpResponseException, a subclass of ClientProtocolException,
				// so a non-success reply takes the first catch below.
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

					// optJSONArray returns null when the reply has no "list" array. length() then
					// throws, and the outer catch ends parsing with no rows added.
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

						// Ids follow the position in the array, so the element at index 2 becomes
						// Article 3. Only the name, subtitle and URL are set on fetched rows.
						Article img = new Article(i + 1);
						img.setName(title);
						img.setsubtitle(subtitle);
						img.setUrl(url);

						// Fetched rows are appended after the rows already in imageArry, including
						// the fixed ones. If an element fails part-way, the rows added before it
						// stay in the list.
						imageArry.add(img);
						handler.sendEmptyMessage(0);
					}

				} catch (Exception e) {

				}
			}
		}
	}
}
