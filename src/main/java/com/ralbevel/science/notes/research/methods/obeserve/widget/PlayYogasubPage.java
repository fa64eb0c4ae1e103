/*
 * Shows the page at url in a WebView inside an observable scroll view, reads an asset text aloud
 * when play is pressed and stops it on pause, and ties a seek bar to the music stream volume. The
 * values idp, url and filename come from the constructors and go into the saved state, so
 * onCreateView gets them back after the fragment is recreated. A second seek bar follows a
 * MediaPlayer's position: initializeViews sets its range from the player's duration and calls
 * play, and play starts an updater that reposts itself every 100 ms until onDestroy removes it.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.main.AllInServicePref_files;
import com.ralbevel.science.notes.research.methods.main.BannerAdListenerBig;
import com.ralbevel.science.notes.research.methods.main.Global;

import java.util.concurrent.TimeUnit;

public class PlayYogasubPage extends BaseFragment {
	Activity parentActivity;
	int idp=1;
	/**
	 * Page loaded into the first WebView; it stays empty unless the two- or three-argument
	 * constructor set it.
	 */
	String url="";
	TextToSpeechMY speechHelper;
	 TextToSpeech textToSpeech;
		/**
		 * Static, so every instance shares the last host activity assigned in onCreateView; the
		 * play button's listener reads it.
		 */
		static  Context context;
	 /**
	  * Asset path prefix for the spoken text: filename "a" gives image/chapter/text/a.txt.
	  */
	 String textFolder="image/chapter/text/";
	 int registered = 0;
	 int myLastVisiblePos;
	 
	  /**
	   * Used when the system restores the fragment; onCreateView then takes the saved values.
	   */
	  public PlayYogasubPage()
	  {
	  }
	  public PlayYogasubPage(int idplay)
	  {
		  this.idp=idplay;
	  }
	  public PlayYogasubPage(int idplay,String url)
	 {
		  this.idp=idplay;
		  this.url=url;
	  }
	 String filename;
	  public PlayYogasubPage(String file,int idplay,String url)
	 {
		  this.idp=idplay;
		  this.url=url;
		  this.filename=file;
	  }
	Button spareButtonOne, spareButtonTwo,bpl,bpa,bexit;
	public TextView songName, duration;
	private MediaPlayer mp;
	
	
	
	static ListView listView;
	 public static int ch=0;
		public static int cht=1;
		/**
		 * Created once when the class is initialized and shared by every instance of this
		 * fragment.
		 */
		static AllInServicePref_files prefFiles = new AllInServicePref_files(context);
		
		static Handler handlerLoadArticles = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			    
			   
			}
		};
	
	/**
	 * Every value of v falls to the default branch, which only releases the current player if
	 * there is one; no new player is created here.
	 */
	public void playItNow(int v) {

		switch (v) {
		default:
			if (mp != null)
				mp.release();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the reads at the top of onCreateView, or the restored fragment
		// loses its page and text file.
		outState.putInt("idp", idp);
		outState.putString("url", url);
		outState.putString("filename", filename);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a first creation the bundle is null and the constructor values stand; after
		// recreation the saved values replace them.
		if (savedInstanceState != null) {
			idp = savedInstanceState.getInt("idp");
			url = savedInstanceState.getString("url");
			filename = savedInstanceState.getString("filename");
		}
		View view = inflater.inflate(R.layout.playyogafragment_scrollview, container, false);
		final ObservableScrollView scrollView = (ObservableScrollView) view
				.findViewById(R.id.scroll);
		parentActivity = getActivity();
		// Gives the activity's container the chance to take over scroll gestures from this scroll
		// view.
		scrollView.setTouchInterceptionViewGroup((ViewGroup) parentActivity
				.findViewById(R.id.container));
		 context = getActivity();
		
		 // Any exception in the setup below is caught and ignored, so the view is returned even if
		 // later listeners were never attached.
		 try{
			 WebView myWebView = (WebView) view.findViewById(R.id.webView1);
		   
		   	         bexit = (Button) view.findViewById(R.id.buttonexit);
		   	         bpl = (Button) view.findViewById(R.id.buttonplay);
		   	         bpa = (Button) view.findViewById(R.id.buttonpause);
		   	         
		   	         
		   	      myWebView.setWebViewClient(new WebViewClient() {
		            	
		               // Each link opens in this same WebView; returning true tells the WebView
		               // the client has handled the load.
		               public boolean shouldOverrideUrlLoading(WebView view, String url) {
		                  view.loadUrl(url);

		                  return true;
		               }
		               public void onLoadResource (WebView view, String url)
		               {
		            	   
		            	   
		               }

		               public void onPageFinished(WebView view, String url)

		               {
		            	   // These settings are set only after a page has finished loading, so
		            	   // they apply to pages loaded after the first one.
		            	   view.getSettings().setBuiltInZoomControls(true);
		            	   view.getSettings().setSupportZoom(true);
		            	   view.getSettings().setJavaScriptEnabled(true);
		               }
		               });
		   		   	myWebView.loadUrl(url);
		   		   	BannerAdListenerBig.Banner(getActivity().getBaseContext(), view);
		   		    	
		   		   	  // Needs the view and context set above, because it looks up the volume seek
		   		   	  // bar in this view.
		   		   	  initControls(context,view);
		   	         
		   	    bexit.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Finishes the host activity, then calls onDestroy directly so the
							// player and speech engines are released at once.
							parentActivity.finish();
							onDestroy();
							
						}
					});
		   	 
		   	    
		   		    
		   		  // speechHelper owns the engine that the play and pause buttons use; onDestroy
		   		  // shuts down both engines.
		   		  speechHelper = new TextToSpeechMY(parentActivity);
		   	      // This engine reports its start-up to speechHelper.onInit, which sets the
		   	      // language on speechHelper's own engine, not on this one.
		   	      textToSpeech = new TextToSpeech(parentActivity, speechHelper);
		    
		   	     bpl.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						// The text is read again on every click, from textFolder plus filename
						// plus ".txt".
						String data=Global.loadAssetTextAsString(context,textFolder+filename+".txt");
						
						// Speech is queued with flush, so pressing play again drops what is being
						// spoken and starts the text from the beginning.
						speechHelper.convertTextToSpeech(data);
						}
					});
		   	 
		   	    
		   	 bpa.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Stopping discards the queued speech, so a later play starts the text
						// over rather than resuming.
						speechHelper.pause();
					}
				});
		     
		    WebView myWebView2 = (WebView) view.findViewById(R.id.WebView2);
	       myWebView2.setVisibility(View.GONE);
				
				// Scroll callbacks are attached only when the host activity implements the
				// interface; otherwise scrolling reports to no one.
				if (parentActivity instanceof ObservableScrollViewCallbacks) {
					scrollView
							.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
				}
			}catch(Exception e){}
		
		return view;
	}
	private SeekBar volumeSeekbar = null;
	private AudioManager audioManager = null;
	private void initControls(final Context context,View view)
	{ 
	    try
	    {               parentActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                       volumeSeekbar = (SeekBar)view.findViewById(R.id.seekBar1);
                       audioManager = (AudioManager)
                       context.getSystemService(Context.AUDIO_SERVICE);
                       // The bar's range is the stream's volume index range and its position the
                       // current index, so a stream with maximum 15 gives positions 0 to 15.
                       volumeSeekbar.setMax(audioManager.getStreamMaxVolume
                       (AudioManager.STREAM_MUSIC));
                       volumeSeekbar.setProgress(audioManager.getStreamVolume
                       (AudioManager.STREAM_MUSIC));

                       volumeSeekbar.setOnSeekBarChangeListener(new
                       SeekBar.OnSeekBarChangeListener()
                       {

                                  @Override

                                  public void onStopTrackingTouch(SeekBar arg0) {
                                  }  
                                  @Override
                                  public void onStartTrackingTouch(SeekBar seekBar) {
                                  }

                                  @Override
                                  public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) 
                                  {
                                   // Runs on every progress change; flag 0 sets the volume without
                                   // showing the system volume panel.
                                   audioManager.setStreamVolume(
                                   AudioManager.STREAM_MUSIC, progress, 0);
                                  }

                       });

	    }catch(Exception e)
	    {
	                    // A failure here is only logged; the rest of the page stays usable without
	                    // the volume bar.
	                    e.printStackTrace();
	    }
	}
	

	/**
	 * Releases the player and the speech engines, then stops the 100 ms position updater.
	 */
	@Override
	public void onDestroy() {
		if (mp != null)
			mp.release();
		if (speechHelper != null)
			speechHelper.destroy();
		if (textToSpeech != null)
			textToSpeech.shutdown();
		super.onDestroy();
		// Removing the pending updater ends the 100 ms repost chain, so run no longer touches the
		// player after it is released.
		durationHandler.removeCallbacks(updateSeekBarTime);
	}

	/**
	 * Positions and durations from the player, in milliseconds, held as doubles.
	 */
	private double timeElapsed = 0, finalTime = 0;
	private int forwardTime = 2000, backwardTime = 2000;
	private Handler durationHandler = new Handler();
	private SeekBar seekbar;

	/**
	 * Needs mp to be a live player, since its duration sets the seek bar range before play starts
	 * the updater.
	 */
	public void initializeViews(View v) {
		songName = (TextView) v.findViewById(R.id.songName);
		finalTime = mp.getDuration();
		duration = (TextView) v.findViewById(R.id.songDuration);
		seekbar = (SeekBar) v.findViewById(R.id.seekBar);
		seekbar.setMax((int) finalTime);
		play();
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// The flag is set at the start and at the end of a drag and cleared after the next
			// progress change, so only the first change after each of those events seeks the
			// player.
			boolean touch=false;
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
                touch=true;
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				touch=true;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only seek when the change follows a user touch
				if(touch)
				mp.seekTo(progress);
				
				touch=false;
			}
		});
	}

	/**
	 * Moves the bar to the current position at once, then schedules the first update 100 ms later.
	 */
	public void play() {

		timeElapsed = mp.getCurrentPosition();
		seekbar.setProgress((int) timeElapsed);
		durationHandler.postDelayed(updateSeekBarTime, 100);
	}

	/**
	 * Each run reposts itself 100 ms later, so updates continue until onDestroy removes the
	 * callback.
	 */
	private Runnable updateSeekBarTime = new Runnable() {

		@Override
		@SuppressLint("NewApi")
		public void run() {
			timeElapsed = mp.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);

			// For finalTime 200000 and timeElapsed 75500 the remainder is 124500 ms, which shows
			// as "2 min, 4 sec" (124 seconds minus 120); the long casts drop fractions of a
			// millisecond.
			double timeRemaining = (finalTime - timeElapsed);
			duration.setText(String
					.format("%d min, %d sec",
							TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
							TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)
									- TimeUnit.MINUTES
											.toSeconds(TimeUnit.MILLISECONDS
													.toMinutes((long) timeRemaining))));
			durationHandler.postDelayed(this, 100);

		}
	};
}
