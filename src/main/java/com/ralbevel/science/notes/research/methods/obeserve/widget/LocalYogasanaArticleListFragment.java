/*
 * Shows a scrolling list of yoga and meditation articles. The rows come from a fixed set built in
 * code and, optionally, from a JSON list fetched over HTTP. onCreateView inflates the layout and
 * binds an adapter to the static imageArry. It then appends each local Article and posts a message
 * to the static handler, which refreshes the list view. LOADnewArticles posts LoadIndex to a
 * server, parses the reply, and appends more Articles to the same static list through the same
 * handler. The list, the context and the list view are static, so the task and the handler always
 * act on whatever the most recent onCreateView stored.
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

/**
 * The adapter is rebuilt on every onCreateView, but the rows it shows live in the static
 * imageArry, so they outlast any single fragment instance.
 */
public class LocalYogasanaArticleListFragment extends BaseFragment  {ArticleAdapterYoga adapter;

	
	/**
	 * Reassigned on every onCreateView. LOADnewArticles reads it when it is constructed, to build
	 * its ProgressDialog, so a task must be created only after a view has been made.
	 */
	static Context context; 

	private List<Item> data;
	
	Button b1, b2;

	int  myLastVisiblePos;
	/**
	 * Static so that the static handler can reach the current list without holding a fragment
	 * reference.
	 */
	static ObservableListView listView;
	
		/**
		 * Backs the adapter. Local rows are added here by onCreateView, and downloaded rows are
		 * appended by LOADnewArticles.onPostExecute.
		 */
		static ArrayList<Article> imageArry = new ArrayList<Article>(); // for AdapterListView

		
		
		static int Total = 2;

		static ArrayList<Article> imageNew = new ArrayList<Article>();

		/**
		 * Used at the end of onCreateView to find the touch-interception container and to register
		 * scroll callbacks.
		 */
		Activity parentActivity;

		int registered = 0;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState) {
	// Inflate the layout for this fragment
	View view = inflater
	.inflate(R.layout.fragment_listviewlocal, container, false);
	// Set before any asset is read, because every Global.getBitmapFromAsset call below is passed
	// this context.
	context = getActivity();

		parentActivity = getActivity();
		
		// Any exception in the body is caught and ignored, and the view is still returned. Rows
		// added before the failure stay in imageArry.
		try {	

		
		listView = (ObservableListView) view.findViewById(R.id.scroll);



		// The adapter gets the row layout and the shared static list.
		adapter = new ArticleAdapterYoga(getActivity(), R.layout.screen_list_asana, imageArry);
		// Clearing first empties the adapter's rows, so the fixed set below is rebuilt instead of
		// being stacked onto rows left from an earlier call.
		adapter.clear(); 
		
		listView.setAdapter(adapter);

		adapter.clear(); 

	listView.setAdapter(adapter);
	
	// Each entry's number is its Article id and the stem of its asset HTML page. For most entries
	// it is also the stem of its image file.
	int it=  1;
	
	Article it91 = new Article(it);
	it91.setName("Surya Namskara "); 
	it91.setsubtitle("the holi sound. sound will generate energy in body"); 
	it91.setUrl("file:///android_asset/image/yoga/" + it +"surya.html");
	it91._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +"p.jpeg") ;
	imageArry.add(it91);
	
    // The handler refreshes the list. If its looper is the thread running this method, the queued
    // messages are handled only after onCreateView returns.
    handler.sendEmptyMessage(0);
    
    it=  2;
	
	Article it1 = new Article(it);
	it1.setName("Anjanaya-asana – The Salutation Pose"); 
	it1.setsubtitle("The Sanskrit word anjaneya means salutation or praise from"
			+ "the root anj which means to honor, "); 
	it1.setUrl("file:///android_asset/image/yoga/" + it +".html");
	// Unlike its neighbours, this image path is fixed rather than built from it.
	it1._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/2.png") ;
	imageArry.add(it1);
	
    handler.sendEmptyMessage(0);
    
    it=  3;
	
	Article it2 = new Article(it);
	it2.setName("Naga - asana"); 
	it2.setsubtitle("Let the body, from navel to toes, touch the ground, the palms placed upon the ground, and raise gently the upper part of the body (from navel to head) like a snake."); 
	it2.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it2._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".jpg") ;
	imageArry.add(it2);
	
    handler.sendEmptyMessage(0);
    
    it=  4;
	
	Article it3 = new Article(it);
	it3.setName(" Trikonasana "); 
	it3.setsubtitle("Step the legs apart. Turn one leg 90 degrees. Place the lower hand on the mat,"); 
	it3.setUrl("file:///android_asset/image/yoga/" + it +".html");
	// This image is read from "image/4a.png", directly under image/ rather than image/yoga/image/.
	it3._image=	Global.getBitmapFromAsset(	context, "image/"+ it +"a.png") ;
	imageArry.add(it3);
	
    handler.sendEmptyMessage(0);
    
    it=  5;
	
	Article it4 = new Article(it);
	it4.setName(" Bala-asana – The Child Pose "); 
	it4.setsubtitle(" As inumerable cups full of water, many reflections of the sun are" +
			"seen, but the sun is the same; "); 
	it4.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it4._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".jpg") ;
	imageArry.add(it4);
	
    handler.sendEmptyMessage(0);
    
    it=  6;
	
	Article it5 = new Article(it);
	it5.setName(" Ekapada-asana .The One-legged pose "); 
	it5.setsubtitle("The Sanskrit word eka means one and pada means" +
			"foot making this the one-foot, or more commonly," +
			"one-legged pose."); 
	it5.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it5._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".jpg") ;
	imageArry.add(it5);
	
    handler.sendEmptyMessage(0);
    
    it=  7;
	
	Article it6 = new Article(it);
	it6.setName(" Nataraja-asanaThe King of the Dance Pose "); 
	it6.setsubtitle("The Sanskrit word nata means dancer and raja means king." +
			"Nataraja is another name for Shiva, the Lord of the Dance," +
			"whose cosmic dance is the creation and destruction of the" +
			"world."); 
	it6.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it6._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it6);
	
    handler.sendEmptyMessage(0);
    
    it=  8;
	
	Article it7 = new Article(it);
	it7.setName(" Baddha-kona-asana – The Restrained Angle Pose "); 
	it7.setsubtitle("The Sanskrit word baddha means a bond, chain, caught or " +
			"restrained. The word pada means foot, and kona means " +
			"corner or angle therefore this is the " +
			"restrained-foot-angle posture."); 
	it7.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it7._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it7);
	
    handler.sendEmptyMessage(0);
    
    it=  9;
	
	Article it8 = new Article(it);
	it8.setName(" Ushtra – asana – The Camel Pose  "); 
	it8.setsubtitle("The Sanskrit word ushtra means camel."); 
	it8.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it8._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it8);
	
    handler.sendEmptyMessage(0);
    
    it=  10;
	
	Article it9 = new Article(it);
	it9.setName("Dhanura-asana - The Bow Pose "); 
	it9.setsubtitle("This asana is so named because the body mimics the shape of a bow " +
			"with its string stretched back ready to shoot an arrow."); 
	it9.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it9._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it9);
	
    handler.sendEmptyMessage(0);
    
    it=  11;
	
	Article it10 = new Article(it);
	it10.setName("Gomukha-asana - The Cow face Pose "); 
	it10.setsubtitle("Placing the right ankle on the left side and the left ankle on the right side," +
			" makes Gomukha-asana, having the appearance of a cow."); 
	it10.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it10._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it10);
	
    handler.sendEmptyMessage(0);
    
    it=  12;
	
	Article it11 = new Article(it);
	it11.setName(" Hala-asana - The Plow Pose    "); 
	it11.setsubtitle("  The The Sanskrit word Hala means plow, as in a traditional plow that " +
			"is drawn by a horse or oxen. When performing this" +
			"posture your body resembles a plow."); 
	it11.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it11._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it11);
	
    handler.sendEmptyMessage(0);
    
    it=  13;
	
	Article it12 = new Article(it);
	it12.setName(" Ardha matsya asana - The Half Spinal Twist Pose   "); 
	it12.setsubtitle(" Keeping the abdominal region at ease like the back, bending the left" +
			" leg, place it on the right thigh; then place on this the elbow " +
			"of the right hand, and place the face on the palm of the right " +
			"hand, and fix the gaize between the eye-brows. This is called Matsyendra-" +
			" posture.");
	it12.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it12._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".jpg") ;
	imageArry.add(it12);
	
    handler.sendEmptyMessage(0);
    
    it=  14;
	
	Article it13 = new Article(it);
	it13.setName(" Baka Asana -The Crow Pose   "); 
	it13.setsubtitle(" Bakasana is a yoga pose that looks deceptively simple," +
			" but you can spend years refining it."); 
	it13.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it13._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it13);
	
    handler.sendEmptyMessage(0);
    
    it=  15;
	
	Article it14 = new Article(it);
	it14.setName("Parsva Upavistha Konasana -One leg Forword bend  "); 
	it14.setsubtitle(" People who suffer from slipped disc, sciatica or hernia should not practice " +
			"this posture"); 
	it14.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it14._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it14);
	
    handler.sendEmptyMessage(0);
    
    
    

    
    // Numbering jumps from 15 to 19. Ids 16 to 18 are not created here, so their pages are never
    // linked from this list.
    it=  19;
	
	Article it15 = new Article(it);
	it15.setName(" Chakra asana - The Wheel Pose    "); 
	it15.setsubtitle(" Chakra, from the root cak (to move) means wheel and"+
			"therefore this is the Wheel Posture.");
	it15.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it15._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it15);
	
    handler.sendEmptyMessage(0);
    
    
    it=  20;
	
	Article it16 = new Article(it);
	it16.setName(" Sirsha – asana – The Head Stand     "); 
	it16.setsubtitle("The Sanskrit word sirsha means head. This posture is the well-known "+
			"headstand posture, and perhaps second only to the" +
			"padma-asana or lotus posture, is widely identified with the" +
			"practice of Yoga.");
	it16.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it16._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/" + it +".png") ;
	imageArry.add(it16);
	
    handler.sendEmptyMessage(0);
    
    // Id 21 is skipped as well. Entries 22, 23 and 24 all share om.jpg as their image.
    it=  22;
   
    Article it17 = new Article(it);
    it17.setName("STUDY OF MIND, ITS MYSTERIES AND CONTROL. "); 
	it17.setsubtitle(" Mind is not only daily made, but hourly made. In every minute it changes " +
			"its colour and shape like a chameleon."+ "    ");
	it17.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it17._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/om.jpg") ;
	imageArry.add(it17);
    
    handler.sendEmptyMessage(0);
    
   
    it=  23;
    
    Article it18 = new Article(it);
    it18.setName("Chakras in Human body "); 
	it18.setsubtitle(" chakra is a center of activity that receives, processes, and expresses life-force energy,"
			+ "or prana.");
	it18.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it18._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/om.jpg") ;
	imageArry.add(it18);
    
    handler.sendEmptyMessage(0);
    
    
    it=  24;
	
	Article it19 = new Article(it);
	it19.setName("Breathing Exercises "); 
	it19.setsubtitle(" All breathing exercises are done lying down on the back. Set up 2 blankets," +
			" one folded in a long rectangular shape to go the length of the spine from the waist to the top of the head."); 
	it19.setUrl("file:///android_asset/image/yoga/" + it +".html");
	it19._image=	Global.getBitmapFromAsset(	context, "image/yoga/image/om.jpg") ;
	imageArry.add(it19);
	
    handler.sendEmptyMessage(0);

    
	// ObservableListView passes touch events to the activity's container view, so the container
	// can take over the gesture while the list scrolls.
	listView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
	// Scroll callbacks are registered only when the host activity implements the interface.
	// Otherwise the list scrolls without reporting its position.
	if (parentActivity instanceof ObservableScrollViewCallbacks) {
		listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
	}
	
		}catch (Exception e){
			
		} 
		return view;

}

	
	/**
	 * Sent as the "request" form value in each LOADnewArticles POST. This class only reads it and
	 * never changes it.
	 */
	public static int LoadIndex = 0;

	
	  /**
	   * Async task class to get json by making HTTP call
	   * */
	  static  class LOADnewArticles extends AsyncTask<String, TextView, Void> {
	 
	      /**
	       * Each task instance creates its own client and uses it for exactly one POST.
	       */
	      private final HttpClient Client = new DefaultHttpClient();
		/**
		 * Built as a field, so constructing the task needs the static context to be set already.
		 * The dialog is shown in onPreExecute and closed in onCancelled or onPostExecute.
		 */
		private ProgressDialog Dialog = new ProgressDialog(context); 
	      /**
	       * Stays null unless the request throws. onPostExecute parses Content only while this is
	       * null.
	       */
	      private String Error = null; 

	      String[] language= {"Kannada", "Hindi", "English", "Others"};
	      private String Content;
	      int lang =0;
	      public LOADnewArticles(int language) { 
	       
	          lang= language;
	          
	        }
	       
	      @Override 
	      protected void onPreExecute() {
	    	  
	          // Runs on the UI thread before doInBackground, so the dialog is visible for the
	          // whole network call.
	          Dialog.setMessage( "processing..");
	          Dialog.show();
	      }
	 
	      // Call after onPreExecute method
	      @Override
	      protected Void doInBackground(String... urls) {
	        
	            /************ Make Post Call To Web Server ***********/
	            try
	            {  
	                // Set Request parameter
	            	HttpPost httppost = new HttpPost(urls[0]);
	            	
	            	// The request body holds exactly one pair. With LoadIndex 0, the encoded form
	            	// body is "request=0".
	            	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(20);

	             // attach the above parts to form the request
	            	nameValuePairs.add(new BasicNameValuePair("request",
	            			String.valueOf(LoadIndex)));
	             // urls[0] is the only URL used, and any further arguments are ignored.
	             httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	                
	            // BasicResponseHandler returns the body as a string for 2xx replies. It throws an
	            // HttpResponseException, a ClientProtocolException, for status 300 and above, so
	            // such replies end in the first catch.
	            ResponseHandler<String> responseHandler =new BasicResponseHandler();
	            
	           
	            	Content =   Client.execute(httppost, responseHandler);
	                
	            } catch (ClientProtocolException e) {
	                Error = e.getMessage();
	                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute. This
	                // also covers exceptions whose message is null, which would otherwise leave
	                // Error null.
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
		    	// NOTE: You can call UI Element here.
		        
		        // Close progress dialog
		        Dialog.dismiss();
		        
		        // Content is parsed only when no error was recorded. Any parse failure, including
		        // a missing "list" array (optJSONArray then returns null), is caught below and
		        // ignored.
		        if (Error == null) {
					try {

						/****** Creates a new JSONObject with name/value mappings from the JSON string. ********/
						JSONObject jsonResponse = new JSONObject(Content);
						
						/********** Takes out all article JSONObjects from the response ************/
						JSONArray jsonMainNode = jsonResponse.optJSONArray("list");
								
								
						/********** Process each JSON Node ************/

						int lengthJsonArr = jsonMainNode.length(); 

						// For a reply {"list":[{"title":"A","subtitle":"B","url":"u"}]}, one
						// Article with id 1, name "A", subtitle "B" and url "u" is appended. Keys
						// that are absent become "" through optString.
						for(int i=0; i < lengthJsonArr; i++) 
						{
							/****** Get Object for each JSON node.***********/
							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							/******* Fetch node values **********/
							String id      = jsonChildNode.optString("id");
							String title       = jsonChildNode.optString("title");
							String subtitle = jsonChildNode.optString("subtitle");
							String url      = jsonChildNode.optString("url");
							

							
							// Ids restart at 1 for every response. They do not depend on LoadIndex
							// or on the ids of the local entries, and downloaded articles get no
							// image.
							Article article = new Article(i+1);
							
							article.setName(title);
				    		
							article.setsubtitle(subtitle);
							
							article.setUrl(url);
							// Appending to the static list makes the new rows appear in whichever
							// adapter is currently bound to it.
							imageArry.add(article);
							
		                      
		                      
		                       // onPostExecute runs on the UI thread, so each message queues
		                       // behind this loop, and the rows redraw after it finishes.
		                       handler.sendEmptyMessage(0);
	                       
							
						}

						


					} catch (final Exception e) {
						
					}
					

		        }
	      }
		
	  }
	  
	    /**
	     * The no-argument Handler binds to the looper of the thread that first loads this class,
	     * and handleMessage runs there. Each message tells the adapter of new rows and redraws the
	     * visible rows of whichever list view the latest onCreateView stored.
	     */
	    static  Handler handler = new Handler() {

	      @Override
	      public void handleMessage(Message msg) {
	          ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
	          listView.invalidateViews();
	      }
	      };
	  
	  
	  public static int ch =0, cht =1;



}
