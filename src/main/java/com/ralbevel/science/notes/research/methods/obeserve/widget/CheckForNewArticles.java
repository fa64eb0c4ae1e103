/*
 * Asks a fixed server endpoint for the number of new articles on a background thread, then on the
 * UI thread stores that count in Global.CurrentNewarticleNumber and signals one of two static
 * handlers on NewArticleListViewPagerListMovieListFragment. doInBackground only fills Content or
 * Error, and onPostExecute does all parsing and signalling. The count and the handler message
 * therefore appear only after a request that succeeds and whose JSON parses. The constructor's
 * index picks which handler, if any, is signalled.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.ralbevel.science.notes.research.methods.main.AllInServicePref_files;
import com.ralbevel.science.notes.research.methods.main.Global;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Started with execute(); its String arguments are not read, because the request always goes to
 * serverURL2.
 */
public class CheckForNewArticles extends AsyncTask<String, String, Void>{
	private final HttpClient Client = new DefaultHttpClient();
	/**
	 * Raw response body, set only when the request succeeds and parsed later in onPostExecute.
	 */
	private String Content;
	private String Error = null;
	/**
	 * 0 signals handlerArticlesCheck, 1 signals handlerLoadArticles, and any other value stores
	 * the count without signalling.
	 */
	int index =0;
	String serverURL2="http://articles.example/geographyofindia/checknewaritcle.php";
	
	Context context;
	AllInServicePref_files asp;
public CheckForNewArticles(Context con,int in) { 
	context=con;
	index=in;
	asp= new AllInServicePref_files(context);
}
    protected void onPreExecute() {
    }
    protected Void doInBackground(String... urls) {
        try {
        	HttpPost httppost = new HttpPost(serverURL2); 
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(20);
            // The form body is empty, so the server gets no parameters.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body as text and throws for a status of 300 or
            // above, which lands in the ClientProtocolException branch.
            Content = Client.execute(httppost, responseHandler);
        } catch (ClientProtocolException e) {
            Error = e.getMessage();
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so a failed
            // request leaves the global count untouched.
            cancel(true);
        } catch (IOException e) {
            Error = e.getMessage();
            cancel(true);
        }
      
        catch (Exception e) {
            Error = e.getMessage();
            cancel(true);
        }
        
        return null;
    }

    /**
     * {@inheritDoc}
     */
  protected void onPostExecute(Void unused) {
        if (Error != null) {
        	
        } else {
        	
        	try {
                JSONObject jsonResponse;
                JSONArray jsonMainNode;
                
                    jsonResponse = new JSONObject(Content);
                     jsonMainNode = jsonResponse.optJSONArray("list");
                     
                     /****** The first JSON node holds the count of new articles ******/
                     JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);
                       
                     String count= jsonChildNode.optString("count");
                     
                     // Trimming lets a padded value such as " 4 " parse to 4. A missing count
                     // makes optString return an empty string, Integer.valueOf throws, and the
                     // empty catch drops it, so nothing is stored or signalled.
                     int n = Integer.valueOf(count.trim()); 
                     Global.CurrentNewarticleNumber=n;
                     if(index==0)
                     NewArticleListViewPagerListMovieListFragment.handlerArticlesCheck.sendEmptyMessage(0);
                     else if(index==1)
                         NewArticleListViewPagerListMovieListFragment.handlerLoadArticles.sendEmptyMessage(0);
                    
                } catch(Exception e){}
        	
        }

    }
      

}
