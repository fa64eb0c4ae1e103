/*
 * Shows a scrollable list of five built-in yoga and meditation classes, each opening a bundled
 * HTML asset, and lets a nested AsyncTask append more entries from a server. The list data, the
 * list view, the context and the refresh handler are static, so the static LOADnewArticles task
 * can update the same list as the fragment. Each addition appends an Article to imageArry and
 * posts an empty message, which makes the handler notify the adapter and redraw the rows.
 * LOADnewArticles must be constructed only after onCreateView has set the static context that its
 * progress dialog uses.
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
import com.ralbevel.science.notes.research.methods.app.db.ArticleAdapterClass;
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
 * All instances share one static list and list view, so the view created last receives every
 * refresh.
 */
public class LocalClassArticleListFragment extends  BaseFragment {    
     static Context context;
	 static ObservableListView listView;
	 /**
	  * Backing list for ArticleAdapterClass, filled first with the local classes and then extended
	  * by downloaded entries.
	  */
	 static ArrayList<Article> imageArry = new ArrayList<Article>();
	 static int Total = 2;
		ArticleAdapterClass adapter;
		  static ArrayList<Article> imageNew= new ArrayList<Article>();
		/**
		 * Read by LOADnewArticles as the "request" form value, so it must be set before the task
		 * starts.
		 */
		public static int LoadIndex=0;

		/**
		 * Redraws the list from imageArry on every empty message. It relies on listView and its
		 * ArrayAdapter having been set in onCreateView.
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
	    	  context=getActivity();
	          parentActivity=getActivity();
	          
	          try{	            	  
	            	  listView = (ObservableListView)rootView.findViewById(R.id.scroll);
	            	  // Uses the class row layout and wraps the static imageArry, so additions to
	            	  // that list appear after a refresh.
	            	  adapter = new ArticleAdapterClass(getActivity(),  R.layout.screen_list_class, imageArry);
	            	  
	              // Emptying first stops a re-created view from adding the five local classes a
	              // second time to the shared list.
	              adapter.clear();

	              listView.setAdapter(adapter);
	            
	            	  adapter.clear();
	            	  listView.setAdapter(adapter);
	            	  /****************** Article 1 ***********/
	        		{
	                        final int i=1;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName("Yoga Class One ");
	                        picture.setsubtitle("20 min audio,Sun Salutations-follow audio instructions");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        // The first four classes all use the same banner drawable instead of a
	                        // per-class asset image.
	                        picture._image = Global.getBitmapFromDrawable(context, 
	                        		R.drawable.banner);
	                        imageArry.add(picture);
	                        // The refresh is queued rather than run now, so one later pass can
	                        // show several additions at once.
	                        handler.sendEmptyMessage(0);	                    
	                }
	            	  
	        		/****************** Article 2 ***********/
	        		{
	                        final int i=2;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName("Yoga Class Two");
	                        picture.setsubtitle("20 min audio,Sun Salutations-follow audio instructions");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromDrawable(context, 
	                        		R.drawable.banner);
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	            	  
	        		/****************** Article 3 ***********/
	        		{
	                        final int i=3;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName("Yoga Class Three ");
	                        picture.setsubtitle("20 min audio,Sun Salutations-follow audio instructions");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromDrawable(context, 
	                        		R.drawable.banner);
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	        		
	        		/****************** Article 4 ***********/
	        		{
	                        final int i=4;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName("Meditation Class One ");
	                        picture.setsubtitle("5min meditation guidance");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromDrawable(context,
	                        		R.drawable.banner);
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	            	
	        		/****************** Article 6 ***********/
	        		{
	                        // Ids and page names jump from 4 to 6, so this entry opens 6.html and
	                        // no entry uses 5.html. This is also the only entry whose image is
	                        // loaded from assets.
	                        final int i=6;        		 	
	                        final Article picture = new Article(i);
	                        picture.setName(" Sence The Power ");
	                        picture.setsubtitle("");
	                        picture.setUrl("file:///android_asset/"+i+".html");
	                        picture._image = Global.getBitmapFromAsset(context, 
	                        		"image/1.jpg");
	                        imageArry.add(picture);
	                        handler.sendEmptyMessage(0);	                    
	                }
	            		
	        		
	                        // Touch events are shared with the activity's container view, so the
	                        // surrounding layout can follow the list's scrolling.
	                        listView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
	                      if (parentActivity instanceof ObservableScrollViewCallbacks) {
	                        listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
	                      }
	            
	          }
	          catch(Exception e){
	       
	          }
	      // Still returned when a step above threw, in which case only the classes added before
	      // the failure are listed.
	      return rootView;
	    }
	    
	
		/**
		 * Posts LoadIndex to urls[0], shows a progress dialog while waiting, and appends one
		 * image-less Article per element of the JSON "list" array.
		 */
		static class LOADnewArticles extends AsyncTask<String, TextView, Void>{
			private final HttpClient Client = new DefaultHttpClient();
			private String Content;
			private String Error = null;
			/**
			 * Created together with the task, so the static context must already be set by
			 * onCreateView.
			 */
			private ProgressDialog Dialog = new ProgressDialog(context);
			String[]  language={"Kannada","Hindi","English","Others"};		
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
		            HttpPost httppost = new HttpPost(urls[0]);
		            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(20);
		            nameValuePairs.add(
		                    new BasicNameValuePair("request",String.valueOf(LoadIndex)));
		            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		            ResponseHandler<String> responseHandler = new BasicResponseHandler();
		            Content = Client.execute(httppost, responseHandler);
		        } catch (ClientProtocolException e) {
		            Error = e.getMessage();
		            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, and
		            // onCancelled closes the dialog.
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
		                     // A missing "list" gives null here. The length call then throws, the
		                     // catch swallows it, and nothing is added.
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
		                          // Ids count from 1 within each response, independent of the
		                          // local classes already listed.
		                          final int j=i+1;        		 	
			                         final Article picture = new Article(j);
			                         picture.setName(title);
			                         picture.setsubtitle(subtitle);
			                         picture.setUrl(url);
			                         // New entries go after the local classes. Entries added
			                         // before a parse failure remain in the list.
			                         imageArry.add(picture);
			                         handler.sendEmptyMessage(0);	                    
			               
		                     }
		                    
		                } catch(Exception e){}
		        	
		    }
		        	}

	}
}
