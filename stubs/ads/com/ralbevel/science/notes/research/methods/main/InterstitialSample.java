// Stand-in for the ad service's full-screen ad, which can't be had here: it shows no ad and does nothing else.
package com.ralbevel.science.notes.research.methods.main;

import android.app.Activity;
import android.content.Context;

public class InterstitialSample
{
	public static void FullScreenAds(Context context, Activity activity)
	{
	}
}
