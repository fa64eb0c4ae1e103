/*
 * Shows a list of articles fetched a page at a time from a server, and fills in each article's
 * image as it arrives. The views, adapter, context and article list are static so the static
 * nested AsyncTasks and Handlers can reach them. A press of b2 moves LoadIndex ahead by 10 and
 * starts LOADnewArticles, which posts that index and parses the JSON reply into Article rows
 * appended to imageArry. It also starts one LoadArticleImage per row. Each new row or image sends
 * a message to handler, which redraws the list, and onCreateView must run first because the tasks
 * use the context and views it stores.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.app.db.Article;
import com.ralbevel.science.notes.research.methods.app.db.ArticleAdapter;
import com.ralbevel.science.notes.research.methods.main.Activate;
import com.ralbevel.science.notes.research.methods.main.AllInServicePref_files;
import com.ralbevel.science.notes.research.methods.main.Global;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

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

public class NewArticleListViewPagerListMovieListFragment extends  BaseFragment{
	 /**
	  * Set from getActivity() in onCreateView; the static tasks and handlers use it for dialogs,
	  * toasts and network checks, so they can only work after a view has been created.
	  */
	 static  Context context ;
	public NewArticleListViewPagerListMovieListFragment() {
	}
	
	static ListView listView;
	/**
	 * Backing list for the adapter: LOADnewArticles appends parsed rows to it, and
	 * LoadArticleImage later stores image bytes in those same Article objects.
	 */
	static ArrayList<Article> imageArry = new ArrayList<Article>(); 
	static ArrayList<Article> imageNew = new ArrayList<Article>(); 
	Button b1, b2 ;
	 static TextView t1;
	 static ArticleAdapter adapter;
	 static int Total = 2;
	 /**
	  * While this is 1, the first row parsed by LOADnewArticles also writes its id into the label
	  * t1; b1 sets it back to 1.
	  */
	 static int firstload = 1;
	  int myLastVisiblePos ;
	  /**
	   * Starts CheckForNewArticles with the stored context and the given index; b1 passes 1.
	   */
	  void CheckNewA(int index){
		  CheckForNewArticles lmt = new CheckForNewArticles(context,index);
		  lmt.execute("");
	  }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_scrollview, container, false);
		final ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scroll);
		parentActivity = getActivity();
		scrollView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
		 context = getActivity() ;
		try{
			 listView = (ListView) view.findViewById(R.id.scrollal);
			 b1= (Button)view.findViewById(R.id.button1);
			 b2= (Button)view.findViewById(R.id.button2);
			 t1 = (TextView) view.findViewById(R.id.textView1);
			 			 
			 // The adapter reads imageArry, so rows the background tasks add become visible once
			 // handler calls notifyDataSetChanged.
			 adapter = new ArticleAdapter(getActivity(), R.layout.screen_list, imageArry);
						listView.setAdapter(adapter);
				
				
				// Resets paging: LoadIndex returns to 0 and b2 is enabled, so the next b2 press
				// requests index 10.
				b1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int oldG = listView.getCount();
								adapter.clear();
								firstload = 1 ;
								 if(oldG<Global.CurrentNewarticleNumber){
									 
								 }
							Global.Msg_Toast("Loading... ",getActivity());
							LoadIndex = 0;
							b2.setClickable(true);
							CheckNewA(1);
						}

					});
				// Each press adds 10 to LoadIndex before loading, so after b1 the presses send 10,
				// 20, 30; a fresh adapter is bound first, so the task's refreshes reach the
				// adapter on screen.
				b2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LoadIndex +=  10;
						b1.setClickable(true);
						Activate an = new Activate(context);
						adapter = new ArticleAdapter(getActivity(), R.layout.screen_list, imageArry);
						adapter.clear();
						listView.setAdapter(adapter);
						// Without a network no request is sent and a cancelable dialog asks the
						// user to retry, but LoadIndex has already moved ahead by 10.
						if (an.checkNetwork()) 
						{
							LOADnewArticles lmt = new LOADnewArticles(0);
							String serverURL2 ="http://media-host.example/yoga/getlist.php";
							lmt.execute(serverURL2);
							  
						}
						else{
							 AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
								builder1.setMessage("Turn on internet/Wifi and Retry");
								builder1.setCancelable(true);
								builder1.setPositiveButton( "..OK..",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
											}
								});
								AlertDialog alert11 = builder1.create();
								alert11.show();
							}						
						}
						
							
					
				});
				// Setting the listener made b2 clickable; it stays off until b1 resets the paging.
				b2.setClickable(false);
		// Scroll events are passed on only when the host activity implements the callbacks
		// interface.
		if (parentActivity instanceof ObservableScrollViewCallbacks) {
			scrollView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
			
		}
		}
		catch(Exception e){
			
		}
		return view;
	}
	/**
	 * Refreshes the adapter and redraws the visible rows on each empty message; any exception
	 * during the refresh is swallowed.
	 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		try{  
            adapter.notifyDataSetChanged();
            listView.invalidateViews();
      }
            catch(Exception e){

      }
        }  
		};
		/**
		 * Paging offset that LOADnewArticles sends as the request field; b1 resets it to 0, and
		 * each b2 press adds 10.
		 */
		public static int LoadIndex = 0;
		
		/**
		 * Downloads one image on a background thread, then stores it in its Article as PNG bytes
		 * on the UI thread.
		 */
		static class LoadArticleImage  extends AsyncTask<String, Void, Bitmap> 
	    {
	    	Article picture;
	    	int index = 0;
	    	 
	        public LoadArticleImage (int position){
				index = position;
				
			}
	        public LoadArticleImage (Article picture)
	        {
	        	
	            this.picture = picture;
	        }

	        @Override
	        protected Bitmap doInBackground(String... urls)
	        {
	            return download_Image(urls[0]);
	        }

	        @Override
	        protected void onPostExecute(Bitmap result)
	        {
	        	try{
	    	           // A failed download gives null, which leaves the row without an image and
	    	           // sends no refresh.
	    	           if( result !=  null ){
	        			ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    	            // Re-encoding turns the bitmap into a byte array the Article can hold; PNG
	    	            // is lossless, so the quality value of 100 has no effect.
	    	            result.compress(Bitmap.CompressFormat.PNG, 100, stream);
	    	            byte[] byteArray = stream.toByteArray();
	    	               picture.setImage(byteArray);
	    	               handler.sendEmptyMessage(0);
	    	           }
		}
		catch(Exception e){
		}
	        }
			
	        /**
	         * Returns null on any failure, such as a malformed URL, a connection error or data
	         * BitmapFactory cannot decode.
	         */
	        private Bitmap download_Image(String url) {
	            Bitmap bmp =null;
	            try{
	                URL imageUrl = new URL(url);
	                HttpURLConnection con = (HttpURLConnection)imageUrl.openConnection();
	                InputStream is = con.getInputStream();
	                bmp = BitmapFactory.decodeStream(is);
	                
	            }
	            catch(Exception e){}
	            return bmp ;
	        }
	    }
		
		
		/**
		 * If fewer rows are shown than Global.CurrentNewarticleNumber, reloads at the current
		 * LoadIndex, or shows a retry dialog when offline; otherwise it reports that no new
		 * article was found.
		 */
		static Handler handlerLoadArticles = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Global.CurrentoldarticleNumber = asp.getOldarticlenum(AllInServicePref_files.PrefFileArticleNum);
				// The saved count read just above is overwritten at once, so the comparison uses
				// the list's row count.
				Global.CurrentoldarticleNumber = listView.getCount();
				 if(Global.CurrentoldarticleNumber<Global.CurrentNewarticleNumber){
					 Activate an = new Activate(context);
						if (an.checkNetwork()) 
						{
							LOADnewArticles lmt = new LOADnewArticles(0);
							String serverURL2 ="http://content-host.example/yoga/getlist.php";
							lmt.execute(serverURL2);
							  
						}
						else{
							 AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
								builder1.setMessage("Turn on internet/Wifi and Retry");
								builder1.setCancelable(true);
								builder1.setPositiveButton( "..OK..",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
											}
								});
								AlertDialog alert11 = builder1.create();
								alert11.show();
							} 
				 }
				 else{
					
					 Global.Msg_Toast("No New Article found", context);
					 
				 }
				
			}
              };
              
              
              
        /**
         * Stores the list's row count in Global.CurrentoldarticleNumber like handlerLoadArticles,
         * but never starts a load.
         */
        static  Handler handlerArticlesCheck = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Global.CurrentoldarticleNumber = asp.getOldarticlenum(AllInServicePref_files.PrefFileArticleNum);
					Global.CurrentoldarticleNumber = listView.getCount();
					 if(Global.CurrentoldarticleNumber<Global.CurrentNewarticleNumber){
						 
					 }
					
				}
        	};
	static class LOADnewArticles extends AsyncTask<String, TextView, Void> {
		private final HttpClient Client = new DefaultHttpClient();
		private String Content;
		/**
		 * Stays null when the request succeeds; onPostExecute parses the reply only in that case.
		 */
		private String Error = null;
		
		 String [] language = {"Kannada","Hindi","English","Others" };
		int lang =0;
		
		/**
		 * Built when the task is constructed, so context must already have been set by
		 * onCreateView.
		 */
		private ProgressDialog Dialog = new ProgressDialog(context);
		
		public LOADnewArticles(int language) {
			
			lang = language;
		}
		
		
		@Override
		protected void onPreExecute() {
			Dialog.setMessage("processing..");
			Dialog.show();
		}
		@Override
		protected Void doInBackground(String... urls) {
			try {
				HttpPost httppost = new HttpPost(urls[0]);
				
				
				// The form carries a single field, request, holding LoadIndex as text; for
				// example, after b1 and two b2 presses it is 20.
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(20); 
						nameValuePairs.add(new BasicNameValuePair("request", String.valueOf(LoadIndex)));
						
						
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					// BasicResponseHandler returns the body as a string and throws a
					// ClientProtocolException subtype on any status of 300 or above, which the
					// first catch handles.
					Content = Client.execute(httppost, responseHandler);
				} catch (ClientProtocolException e) {
					Error = e.getMessage();
					// After cancel, onCancelled runs instead of onPostExecute.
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
			Dialog.dismiss();			 
			if (Error == null) {
				try
				{
					JSONObject jsonResponse = new JSONObject(Content);
			        // optJSONArray returns null when list is missing, and the length call then
			        // throws into the empty catch, so no rows are added.
			        JSONArray jsonMainNode = jsonResponse.optJSONArray("list");
			        int lengthJsonArr = jsonMainNode.length();  
			        Article picture ;
			       
			        
			    for(int i=0; i < lengthJsonArr; i++) 
			    {
			            JSONObject jsonChildNode;
			            
			        	
			            jsonChildNode = jsonMainNode.getJSONObject(i);
			                    
			            //Storing each json item in variable
			            String id = jsonChildNode.optString("id");
						String title = jsonChildNode.optString("title");
						String subtitle = jsonChildNode.optString("subtitle");
						String url = jsonChildNode.optString("url");
			            
			            // Row numbers restart at 1 for each page, so the third item of every page
			            // becomes Article 3.
			            picture = new Article(i+1);
			            picture._ID = id;	
			            picture.setName(title);
			            picture.setsubtitle(subtitle);
			            picture.setUrl(url);
			            
						 if(firstload ==1 && i == 0){
							t1.setText("Articles : "+ picture._ID);
						}		
							imageArry.add(picture);
						
			        	 LoadArticleImage op = new LoadArticleImage(picture);
			        	 // The image name is the trimmed id plus .jpg, so an id of " 12 " fetches
			        	 // 12.jpg from the images folder.
			        	 String serverURL="http://media-host.example/yoga/articles/images/"+id.trim();
			                 op.execute(serverURL+".jpg");
			                 
			               // Refreshing once per row shows text before its image; each image that
			               // arrives triggers another refresh.
			               handler.sendEmptyMessage(0); 
			       
			    }
					
				}
					catch(Exception e)
					{
						
					}
				
			}
		}

	}

		public static int ch = 0;
		public static int cht = 1 ;
		/**
		 * Preference helper the two check handlers use to read the saved article count.
		 */
		static AllInServicePref_files asp = new AllInServicePref_files(context);
		
	
	int registered = 0;
	Activity parentActivity;


	

}
