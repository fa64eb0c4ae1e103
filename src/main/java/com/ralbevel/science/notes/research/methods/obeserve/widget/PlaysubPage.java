/*
 * Plays a looping raw audio track chosen by row number idp, with play, pause and exit buttons, a
 * seek bar for the music stream volume and a banner. onCreateView sets the shared context and
 * calls playItNow before any listener is attached, so the buttons act on the player built for that
 * row. Only idp is saved, and it is read back before the track is chosen.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.main.AllInServicePref_files;
import com.ralbevel.science.notes.research.methods.main.BannerAdListenerBig;

public class PlaysubPage extends BaseFragment {
	Activity parentActivity;
	/**
	 * Row number that picks the raw track; 1 unless the constructor or saved state gives another.
	 */
	int idp=1;
	int myLastVisiblePos;

	Button b1,b2,bpl,bpa,bexit;

	 /**
	  * Used when the system restores the fragment; onCreateView then takes the saved row.
	  */
	 public PlaysubPage()
	 {
	 }
	 public PlaysubPage(int idplay)
	 {
		  this.idp=idplay;
		  
	 }
	
	 
	/**
	 * Static and shared by every instance; onCreateView sets it before playItNow reads it.
	 */
	static  Context context;
	
	static ListView listView;
	 public static int ch=0;
		public static int cht=1;
		/**
		 * Created once when the class is initialized and shared by every instance.
		 */
		static AllInServicePref_files prefFiles = new AllInServicePref_files(context);
		
		static Handler handlerLoadArticles = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			    
			   
			}
		};
			  
		 static Handler handlerArticlesCheck = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					
				}
			};
			 int registered = 0;
	private MediaPlayer mp;
	/**
	 * Every value of v reaches the default branch; it releases the current player, if there is
	 * one, before a new one is created from the raw track of row v (music1 for row 1).
	 */
	public void playItNow(int v) {

		switch (v) {
		default:
			if (mp != null)
				mp.release();
		}
		// Row 3 looks up the raw resource "music3"; getIdentifier returns 0 when no such resource
		// exists, and MediaPlayer.create returns null when it cannot build a player.
		mp = MediaPlayer.create(context, context.getResources().getIdentifier("music" + v, "raw", context.getPackageName()));
	}
	  
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("idp", idp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The restored row replaces the constructor's value before playItNow picks the track.
		if (savedInstanceState != null)
			idp = savedInstanceState.getInt("idp");
		View view = inflater.inflate(R.layout.playfragment_scrollview, container, false);
		final ObservableScrollView scrollView = (ObservableScrollView) view
				.findViewById(R.id.scroll);
		parentActivity = getActivity();
		scrollView.setTouchInterceptionViewGroup((ViewGroup) parentActivity
				.findViewById(R.id.container));
		 context = getActivity();
		// Must follow the context assignment above, since playItNow resolves the resource through
		// context.
		playItNow(idp);
		
		 // Any exception in the setup below is caught and ignored, and the view is still returned.
		 try{
		
		 bpl = (Button) view.findViewById(R.id.buttonplay);
         bpa = (Button) view.findViewById(R.id.buttonpause);
         bexit = (Button) view.findViewById(R.id.buttonexit);
	
		
         BannerAdListenerBig.Banner(getActivity().getBaseContext() ,view);  
		
		 initControls(context,view);  
         
         
         
         
         bpl.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                     // After a pause, start continues from the paused position; looping makes the
                     // track restart when it reaches its end.
                     mp.start();
                     mp.setLooping(true);
             }
     });
   
     bpa.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
                 // Pausing keeps the position, so the next play resumes from the same point.
                 mp.pause();

         }
     });
     
     
     bexit.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
                 // Finishes the host activity and calls onDestroy directly so the player is
                 // released at once.
                 parentActivity.finish();
        	 onDestroy();
         }
     });
				
				// Scroll callbacks are attached only when the host activity implements the
				// interface.
				if (parentActivity instanceof ObservableScrollViewCallbacks) {
					scrollView
							.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
				}
		
		 }
		 catch(Exception e){}
		return view;
	}
	private SeekBar volumeSeekbar = null;
	private AudioManager audioManager = null;
	private void initControls(final Context context,View view)
	{ 
	    try
	    {               parentActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                       // The bar's range and position come from the music stream's maximum and
                       // current volume index, and the volume keys drive the same stream.
                       volumeSeekbar = (SeekBar)view.findViewById(R.id.seekBar1);
                       audioManager = (AudioManager)
                       context.getSystemService(Context.AUDIO_SERVICE);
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
                                   // Flag 0 changes the volume without showing the system volume
                                   // panel.
                                   audioManager.setStreamVolume(
                                   AudioManager.STREAM_MUSIC, progress, 0);
                                  }

                       });

	    }catch(Exception e)
	    {
	                    e.printStackTrace();
	    }
	}
 
	

	@Override
	public void onDestroy() {
		// Releases the player built for this row, if one exists, before the fragment goes away.
		if (mp != null)
			mp.release();
		super.onDestroy();
	}

}
