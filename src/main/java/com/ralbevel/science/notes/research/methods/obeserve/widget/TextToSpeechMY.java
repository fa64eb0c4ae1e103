/*
 * Wraps a TextToSpeech engine that it creates itself and listens to. Once the engine reports
 * success it sets US English, and failures are only logged. Speaking either replaces the current
 * speech or queues after it, pause stops everything, and destroy shuts the engine down.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class TextToSpeechMY implements TextToSpeech.OnInitListener{
	
	private TextToSpeech textToSpeech;

    public TextToSpeechMY(Context context){
        textToSpeech=new TextToSpeech(context, this);
        // 0.5 is half the normal speaking rate; it is set at construction, before the engine has
        // reported start-up.
        textToSpeech.setSpeechRate(0.5f);
      }

	@Override
	public void onInit(int status) {
		 if (status == TextToSpeech.SUCCESS) {
             // On missing or unsupported language data the error is only logged, and the engine
             // keeps its default language.
             int result = textToSpeech.setLanguage(Locale.US);
             if (result == TextToSpeech.LANG_MISSING_DATA
                     || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                 Log.e("error", "This Language is not supported"); 
             } 
         } else Log.e("error", "Initilization Failed!");          
		
	}
	
	public void pause(){
		// stop drops the utterance being spoken and everything queued, so nothing is left to
		// resume.
		textToSpeech.stop();}
	public void destroy()
	{
		textToSpeech.shutdown();
	}

	public void convertTextToSpeech(String text) {
		// If text is null or empty, speak a default prompt instead.
		if (null == text || "".equals(text)) {
			text = "Please give some input.";
		}
		// QUEUE_FLUSH replaces anything being spoken or queued with this text.
		textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}
	public void convertTextToSpeechADD(String text) {
		// If text is null or empty, speak a default prompt instead.
		if (null == text || "".equals(text)) {
			text = "Relax";
		}
		// QUEUE_ADD plays this text after whatever is already queued.
		textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
	}
}
