/*
 * Plays a looping audio track for the selected item, with seek bars for playback progress and
 * music volume; item 5 is also read aloud from a text asset. playItNow must run before
 * initializeViews, because the seek bar's range and the 100 ms update loop both read the
 * MediaPlayer it creates. The item number idp survives recreation through the saved-state bundle.
 * updateSeekBarTime reposts itself on durationHandler until onDestroy removes it, after releasing
 * the player and the speech helper.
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

/**
 * Plays content for item idp. For id 5 it reads a text asset aloud through TextToSpeech. The
 * MediaPlayer is only created when resId, the raw track of item idp, is nonzero.
 */
public class PlayClasssubPage extends BaseFragment {
	/**
	 * Set in onCreateView just before playItNow, which needs it to look up raw resources and
	 * assets.
	 */
	static Context context;
	int idp = 1 ;
	/**
	 * Folder of the text assets that are read aloud; the file name is the item number plus .txt.
	 */
	String textFolder = "image/yoga/text/";
	int resId = 0;
	/**
	 * Used when the system restores the fragment; onCreateView then takes the saved item.
	 */
	public PlayClasssubPage() {
	}
	public  PlayClasssubPage(int idplay) {
		idp = idplay ;
	}
	static ListView listView;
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

	Button b1, b2, bpl, bpa,bexit ;

	public static int ch = 0;
	public static int cht = 1;
	static AllInServicePref_files asp = new AllInServicePref_files(context);

	int myLastVisiblePos;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Restored in onCreateView, so a recreated fragment plays the same item and not the
		// default item 1.
		outState.putInt("idp", idp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			idp = savedInstanceState.getInt("idp");
		}
		final View view = inflater.inflate(
				R.layout.playclassfragment_scrollview, container, false);
		final ObservableScrollView scrollView = (ObservableScrollView) view
				.findViewById(R.id.scroll);
		parentActivity = getActivity();
		scrollView.setTouchInterceptionViewGroup((ViewGroup) parentActivity
				.findViewById(R.id.container));
		context = getActivity();
		// Runs before the controls are set up, so mp exists when initializeViews reads its
		// duration.
		playItNow(idp);
		try {
			bpl = (Button) view.findViewById(R.id.buttonplay);
			bpa = (Button) view.findViewById(R.id.buttonpause);
			bexit = (Button) view.findViewById(R.id.buttonexit);

			BannerAdListenerBig.Banner(getActivity().getBaseContext(), view);

			initControls(context,view);
			
			// Play and pause act only when a track was found, since mp is created only then; play
			// also turns looping on again.
			bpl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if ( resId != 0) {
						mp.start();
						mp.setLooping(true);
					}
				}

			});
			bpa.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ( resId != 0) {
						mp.pause();
					}

				}
			});
			
			// Finishes the host activity and calls onDestroy directly, so the player and speech
			// helper are released at once.
			bexit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					parentActivity.finish();
					onDestroy();
					
				}
			});
         initializeViews(view);
			if (parentActivity instanceof ObservableScrollViewCallbacks) {
				scrollView
						.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);

			}
			
		} catch (Exception e) {

		}
		return view;

	}
	Activity parentActivity;
	int registered = 0;
	private MediaPlayer mp;
	private SeekBar volumeSeekbar = null;
	private AudioManager audioManager = null;
	private SeekBar seekbar;
	public  TextView songName, duration;
	 private double timeElapsed = 0, finalTime = 0;
	 private int forwardTime = 2000, backwardTime = 2000;
	 private Handler durationHandler = new Handler();
	 TextToSpeech textToSpeech ;
	 TextToSpeechMY speechHelper;
	/**
	 * Ties the hardware volume keys to the music stream and mirrors that stream on volumeSeekbar:
	 * the bar's maximum is the stream's maximum, and it starts at the current level.
	 */
	private void initControls(Context context, View view) {
		try {
			parentActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			volumeSeekbar = (SeekBar) view.findViewById(R.id.seekBar1);
			audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);

			volumeSeekbar.setMax(audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			volumeSeekbar.setProgress(audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC));

			volumeSeekbar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// Flags of 0 change the volume without showing the system volume panel
							// or playing a sound.
							audioManager.setStreamVolume(
									AudioManager.STREAM_MUSIC, progress, 0);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	


	/**
	 * Releases the player and speech helper, then removes the pending update so updateSeekBarTime
	 * stops reposting itself.
	 */
	@Override
	public void onDestroy() {
	    if (mp != null) {
	    	mp.release();
	    }
	    if(speechHelper!=null){
	    	speechHelper.destroy();
	    }
	    super.onDestroy();
	    durationHandler.removeCallbacks(updateSeekBarTime);
	    
	}

	/**
	 * Sets the seek bar's range to the track length in milliseconds, then starts the progress loop
	 * through play.
	 */
	public void initializeViews(View v) {
		// SongName
		songName = (TextView) v.findViewById(R.id.songName);
		finalTime = mp.getDuration();
		duration = (TextView) v.findViewById(R.id.songDuration);
		seekbar = (SeekBar) v.findViewById(R.id.seekBar);
		// Setting the max value to seekbar to final Time
		seekbar.setMax((int) finalTime);
         play();
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Set when a drag starts or ends; the next progress change seeks the player and clears
			// the flag, so the timer's own updates do not seek.
			boolean touch = false;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				touch = true;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				touch = true;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Check if touched
				if (touch) {
					mp.seekTo(progress);
					
					touch = false;
				}

			}
		});
	}
	/**
	 * For item 5, the text asset named by idp is also read aloud; for every item, the matching raw
	 * track, if there is one, starts looping.
	 */
	public void playItNow(int v) {
		switch (v) {
		case 5:
			speechHelper=new TextToSpeechMY(this.parentActivity);
			String filepath = textFolder+idp+".txt";
			 String textToSpeak = Global.loadAssetTextAsString(context, filepath); 
			 speechHelper.convertTextToSpeech(textToSpeak);
			break;
		default:
			break;
		}
		// Any earlier player is released before a new one replaces it, made from the raw track
		// of row v (class1 for row 1); resId stays 0 when there is none.
		if (mp != null) {
			mp.release();
		}
		resId = context.getResources().getIdentifier("class" + v, "raw", context.getPackageName());
		if (resId != 0) {
			mp = MediaPlayer.create(context, resId);
			mp.start();
			mp.setLooping(true);

		}
	}

	/**
	 * Shows the current position at once and schedules the first update 100 ms later.
	 */
	public void play() {
		timeElapsed = mp.getCurrentPosition();
		seekbar.setProgress((int) timeElapsed);
		durationHandler.postDelayed(updateSeekBarTime, 100);
		
	}

	// Updates the seek bar and the remaining time shown
	private Runnable updateSeekBarTime = new Runnable() {
		@SuppressLint("NewApi")
		public void run() {
			timeElapsed = mp.getCurrentPosition();

			// Set the SeekBar progress
			seekbar.setProgress((int) timeElapsed);

			// Splits the remaining time into whole minutes and leftover seconds; for example,
			// 125,400 ms left gives 2 min and 125 - 120 = 5 sec.
			double timeRemaining = finalTime - timeElapsed;
			long minutes = TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining);
			
			long seconds = TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)
					- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
							.toMinutes((long) timeRemaining));
			
	
			 
			duration.setText(String.format("%d min, %d sec", minutes, seconds));
			// Repeat Runnable after 100 milliSeconds
			durationHandler.postDelayed(this, 100);
		}
	};
	
}
