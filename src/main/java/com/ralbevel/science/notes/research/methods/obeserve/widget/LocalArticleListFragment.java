/*
 * Builds a scrollable list of eight built-in articles, each backed by a bundled HTML asset and an
 * asset image, and lets a nested AsyncTask append more entries fetched from a server. The list
 * data, the list view, the context and the refresh handler are all static. This lets the static
 * LOADnewArticles task reach them without holding a fragment instance. Both paths follow the same
 * pattern: append an Article to imageArry, then post an empty message so the handler tells the
 * adapter to redraw. onCreateView must run before LOADnewArticles is constructed, because the
 * task's dialog is built from the static context.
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
import com.ralbevel.science.notes.research.methods.app.db.ArticleAdaptermusic;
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

/**
 * Every instance shares one article list and one list view through static fields, so the most
 * recently created view is the one that refreshes.
 */
public class LocalArticleListFragment extends  BaseFragment {    
     /**
      * Set in onCreateView and read by LOADnewArticles when it builds its progress dialog.
      */
     static Context context;
	 static ObservableListView listView;
	 /**
	  * Backing list for the adapter. Local entries are added in onCreateView, and downloaded
	  * entries are appended after them by LOADnewArticles.
	  */
	 static ArrayList<Article> imageArry = new ArrayList<Article>();
	 static int Total = 2;
		ArticleAdaptermusic adapter;
		  static ArrayList<Article> imageNew= new ArrayList<Article>();
		/**
		 * Sent as the "request" form value by LOADnewArticles, so setting it before execute()
		 * chooses what the server returns.
		 */
		public static int LoadIndex=0;

		/**
		 * Each empty message makes the adapter re-read imageArry and redraw the rows. It relies on
		 * listView already holding an ArrayAdapter, which onCreateView sets up.
		 */
		static Handler handler = new Handler() {
			  @Override
			  public void handleMessage(Message msg) { 
			      ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
			      listView.invalidateViews();
			  }
			};
			public static int ch=0,cht=1;
					
					Activity parentActivity;  
				int myLastVisiblePos,registered=0;
					private List<Item> data;
					
	Button firstButton;
	Button secondButton;			

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    	
	    	
	 	   
	    	View rootView = inflater.inflate(R.layout.fragment_listviewlocal, container, false);
	    	  // Stored statically so the nested task and the bitmap loading below can use the
	    	  // hosting activity.
	    	  context=getActivity();
	          parentActivity=getActivity();
	          
	          try{	            	  
	            	  listView = (ObservableListView)rootView.findViewById(R.id.scroll);
	            	  // The adapter is built over the static imageArry, so later additions to that
	            	  // list show up after notifyDataSetChanged.
	            	  adapter = new ArticleAdaptermusic(getActivity(),
	                               R.layout.screen_list, imageArry);
	            	  
	              // Clearing before adding keeps a re-created view from stacking a second set of
	              // the eight local entries on top of the first.
	              adapter.clear();

	              listView.setAdapter(adapter);
	            
	            	  adapter.clear();
	            	  listView.setAdapter(adapter);
	            	  /****************** Article 1 ***********/
	        		{
	                        final int i=1;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName("OM NAMAH SHIVAYA ");
	                        picture.setsubtitle("The holy sound.  Generation energy in body");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromAsset(context, 
	                        		"image/"+i+".jpg");
	                        imageArry.add(picture);
	                        // Queues a refresh instead of redrawing at once. The handler runs
	                        // after the current work on its thread, so one pass can pick up
	                        // several additions.
	                        handler.sendEmptyMessage(0);	                    
	                }
	            	  
	        		/****************** Article 2 ***********/
	        		{
	                        final int i=2;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName("Power Om namah shivaya");
	                        picture.setsubtitle("listen  power in  sound in Deep -Om namah shivaya ");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        // Articles 2 to 8 reuse image 1, 2 or 3 rather than an image numbered
	                        // after i, so only pages are unique per entry.
	                        picture._image = Global.getBitmapFromAsset(context, 
	                        		"image/1.jpg");
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	            	  
	        		/****************** Article 3 ***********/
	        		{
	                        final int i=3;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName("Flute relax music ");
	                        picture.setsubtitle("Relax with The Sound of flute");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromAsset(context, 
	                        		"image/"+i+".jpg");
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	        		
	        		/****************** Article 4 ***********/
	        		{
	                        final int i=4;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName(" Temple Sound Meditation focus ");
	                        picture.setsubtitle("feel the power of Temple - hidden sound");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromAsset(context,
	                        		"image/2.jpg");
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	            		/****************** Article 5 ***********/
	        		{
	                        final int i=5;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName(" Flute Inspire ");
	                        picture.setsubtitle("Inspire your heart by sound of flute");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromAsset(context,
	                        		"image/3.jpg");
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	        		/****************** Article 6 ***********/
	        		{
	                        final int i=6;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName(" Sence The Power ");
	                        picture.setsubtitle("Receive the Power via music ");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromAsset(context, 
	                        		"image/1.jpg");
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	            		/****************** Article 7 ***********/
	        		{
	                        final int i=7;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName(" Instrument gayatri mantra ");
	                        picture.setsubtitle("The Vedas say:To chant the Gayatri Mantra"
	                        		+ "purifies the chanter.To listen to the "
	                        		+ "Gayatri Mantra" + "purifies the listener.");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromAsset(context,
	                        		"image/2.jpg");
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	        		/****************** Article 8 ***********/
	        		{
	                        final int i=8;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName("   ");
	                        picture.setsubtitle("");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromAsset(context,
	                        		"image/3.jpg");
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	                        // Scroll touches are shared with the activity's container view, so the
	                        // list and the surrounding layout can react to the same gesture.
	                        listView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
	                      // Scroll callbacks are wired only when the hosting activity implements
	                      // the interface; otherwise the list scrolls without reporting.
	                      if (parentActivity instanceof ObservableScrollViewCallbacks) {
	                        listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
	                      }
	            
	          }
	          catch(Exception e){
	       
	          }
	      // Returned even if a step above threw, in which case the list may hold only the entries
	      // added before the failure.
	      return rootView;
	    }
	    
	
		/**
		 * Posts LoadIndex to the URL given as the first execute() argument, then turns each
		 * element of the JSON "list" array into an Article without an image. It shows a progress
		 * dialog for the length of the request.
		 */
		static class LOADnewArticles extends AsyncTask<String, TextView, Void>{
			private final HttpClient Client = new DefaultHttpClient();
			private String Content;
			private String Error = null;
			/**
			 * Built when the task is constructed, from the static context set in onCreateView.
			 */
			private ProgressDialog Dialog = new ProgressDialog(context);
			String[]  language={"Kannada","Hindi","English","Others"};		
		    /**
		     * Stores the value in lang.
		     */
		    public LOADnewArticles(int l) {
				 lang=l;			
				}
		    protected void onPreExecute() {
		        Dialog.setMessage("processing..");
		        Dialog.show();
		    }
		    int lang=0;
		    protected Void doInBackground(String... urls) {
		        try {
		            // urls[0] must be present; calling execute() with no arguments makes this
		            // throw before the request is sent.
		            HttpPost httppost = new HttpPost(urls[0]);
		            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(20);
		            nameValuePairs.add(
		                    new BasicNameValuePair("request",String.valueOf(LoadIndex)));
		            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		            ResponseHandler<String> responseHandler = new BasicResponseHandler();
		            Content = Client.execute(httppost, responseHandler);
		        } catch (ClientProtocolException e) {
		            Error = e.getMessage();
		            // Cancelling routes completion to onCancelled, which closes the dialog, so
		            // onPostExecute runs only after a successful request.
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

		    /**
		     * {@inheritDoc}
		     */
		  protected void onPostExecute(Void unused) {
		      	Dialog.dismiss();
		        if (Error != null) {
		        	
		        } else {

		        
		        	try {
		                JSONObject jsonResponse;
		                JSONArray jsonMainNode;
		                
		                    jsonResponse = new JSONObject(Content);
		                     // optJSONArray returns null when "list" is absent or not an array.
		                     // The length call then throws, and the empty catch skips adding
		                     // anything.
		                     jsonMainNode = jsonResponse.optJSONArray("list");
		                     int lengthJsonArr = jsonMainNode.length(); 
		                     
		                     for(int i=0; i < lengthJsonArr; i++) 
		                     {
		                          /****** Get Object for each JSON node.***********/
		                          JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
		                            
		                          String id= jsonChildNode.optString("id");
		                          String title= jsonChildNode.optString("title");
		                          String subtitle= jsonChildNode.optString("subtitle");
		                          String url= jsonChildNode.optString("url");
		                          // Ids restart at 1 for every response, regardless of how many
		                          // entries the list already holds; a two-element response creates
		                          // ids 1 and 2.
		                          final int j=i+1;        		 	
			                         final Article picture = new Article(j);
			                         picture.setName(title);
			                         picture.setsubtitle(subtitle);
			                         picture.setUrl(url);
			                         // Appended after the existing local entries. If a later
			                         // element fails to parse, the earlier ones stay in the list.
			                         imageArry.add(picture);
			                         handler.sendEmptyMessage(0);	                    
			               
		                     }
		                    
		                } catch(Exception e){}
		        	
		    }
		        	}

	}
}
