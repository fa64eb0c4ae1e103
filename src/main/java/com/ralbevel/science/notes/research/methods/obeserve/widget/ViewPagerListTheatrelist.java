/*
 * Lists theatres from the local database in an observable list view. If the database has no
 * theatres, it starts a background task that posts a request to a server, parses the "theatres"
 * array from the JSON reply and stores each entry through the same database handler. During that
 * call the list gets no adapter; stored rows appear the next time the view is created and the
 * query finds them. The list's touch interception and scroll callbacks go to the parent fragment
 * when its view exists.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.app.db.DataBaseHandler;
import com.ralbevel.science.notes.research.methods.app.db.Theatre;
import com.ralbevel.science.notes.research.methods.app.db.TheatreAdapter;
import com.ralbevel.science.notes.research.methods.main.InterstitialSample;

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

public class ViewPagerListTheatrelist extends
		BaseFragment {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	public static final String ARG_SECTION_NUMBER = "section_number";

	int registered = 0;

	/**
	 * Static, so every instance shares one reference; each onCreateView replaces it with the list
	 * in its new view.
	 */
	static ObservableListView listView;

	public ViewPagerListTheatrelist() {
	}

	TheatreAdapter adapter;

	ArrayList<Theatre> imageArry = new ArrayList<Theatre>();

	DataBaseHandler db;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_listview, container,
				false);
		// A full-screen ad is requested each time this view is created.
		InterstitialSample.FullScreenAds(getActivity(), getActivity());
		listView = (ObservableListView) view.findViewById(R.id.scroll);
		db = new DataBaseHandler(getActivity());
		List<Theatre> theatres = db.getAllTheatres();
		try {
			// An empty table starts the download; the task gets the same handler, so its inserts
			// land in the table this query reads.
			if (theatres.size() < 1) {
				LOADTHEATRE dp = new LOADTHEATRE(db);

				String serverURL = "http://app-server.example/admin/Theatreinfo.php";
				// execute runs doInBackground off the main thread with this address as urls[0].
				dp.execute(serverURL);

			} else {

				// The instance outlives its view, so rows from an earlier view are dropped first.
				imageArry.clear();
				for (Theatre theatre : theatres) {

					imageArry.add(theatre);

				}
				adapter = new TheatreAdapter(getActivity(),
						R.layout.theatre_list, imageArry);
				listView.setAdapter(adapter);

			}
		} catch (Exception e) {
		}
		final Fragment parentFragment = getParentFragment();
		// The parent's view can be null, for example before the parent has created it; then the
		// touch interception and scroll callbacks are skipped.
		ViewGroup parentViewGroup = (ViewGroup) parentFragment.getView();

		// TouchInterceptionViewGroup should be a parent view other than
		// ViewPager.
		if (parentViewGroup != null) {
			listView.setTouchInterceptionViewGroup((ViewGroup) parentViewGroup
					.findViewById(R.id.container));

			if (parentFragment instanceof ObservableScrollViewCallbacks) {
				listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentFragment);
			}
		}

		return view;
	}
	/**
	 * A static nested class holds no reference to the fragment; its only link to the app is the
	 * database handler.
	 */
	static class LOADTHEATRE extends AsyncTask<String, TextView, Void> {

	    private final HttpClient Client = new DefaultHttpClient();
	    private String Content;
	    private String Error = null;
	    DataBaseHandler db=null;

	    LOADTHEATRE(DataBaseHandler db){

	    	this.db=db;
	    	
	    	
	    }


	    @Override
	    protected void onPreExecute() {    	


	    }

	    // Call after onPreExecute method
	    @Override
	    protected Void doInBackground(String... urls) {

	        /************ Make Post Call To Web Server ***********/

	        try {

	        	// Send POST data request

	        	HttpPost httppost = new HttpPost(urls[0]);

			    // The form body holds one pair, encoded as "request=1"; 20 is only the list's
			    // starting capacity.
			    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(20);

				nameValuePairs.add(new BasicNameValuePair("request","1"));



				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));




				// Execute HTTP Post Request

				ResponseHandler<String> responseHandler=new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string for 2xx replies and throws
				// HttpResponseException, a ClientProtocolException, for others, so those land in
				// the first catch.
				Content = Client.execute(httppost,responseHandler);


			} catch(ClientProtocolException e) {

			Error = e.getMessage();
			// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so nothing is
			// parsed or stored after a failed request.
			cancel(true); 

			} catch(IOException e) {

			Error = e.getMessage();
			cancel(true);        
		}

	        return null;


	    }

	    @Override
	    protected void onPostExecute(Void unused) {
	        // NOTE: You can call UI Element here.

	    	Log.i("DD=", Content);

	        // A recorded error skips parsing, so the table stays empty and the next view creation
	        // tries the download again.
	        if (Error != null) {



	        } else {

	        	/****************** Start Parse Response JSON Data *************/

	        	JSONObject jsonResponse;


	        	// Any parse error ends the loop, and theatres already inserted stay in the table.
	        	try {

	        	/****** Creates a new JSONObject with name/value mappings from the JSON string. ********/


	        	jsonResponse = new JSONObject(Content);

	        	/***** Returns the value mapped by name if it exists and is a JSONArray. ***/
	        	/*******  Returns null otherwise.  *******/
	        	JSONArray jsonMainNode = jsonResponse.optJSONArray("theatres");

	        	/*********** Process each JSON Node ************/

	        	int lengthJsonArr = jsonMainNode.length();  

	        	// Ids come from array position, so the first entry is stored with id 1 and the
	        	// second with id 2.
	        	for(int i=0; i < lengthJsonArr; i++) 
	        	{
	        		/****** Get Object for each JSON node.***********/
	        		JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

	        		/******* Fetch node values **********/
	        		 String id = jsonChildNode.optString("id");
	        		 // optString returns an empty string for a missing key, so a theatre with no
	        		 // contact is still stored.
	        		 String name = jsonChildNode.optString("name");
	        		 String contact = jsonChildNode.optString("contact");
	        		 String address = jsonChildNode.optString("address");
	        		 String showtime = jsonChildNode.optString("showtime");

	        		 try{
	        			 // Each insert has its own try, so one failed row does not stop the rows
	        			 // after it.
	        			 db.addTheatre( new Theatre(i+1, name,contact,address,showtime));
	        		 }catch(Exception e){}

	        	}

	        	} catch (Exception e) {



	        	}



	        }
	    }

	}

}
