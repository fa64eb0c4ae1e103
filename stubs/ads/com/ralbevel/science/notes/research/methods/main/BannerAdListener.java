// Stand-in for the ad service's banner, which can't be had here: it shows no ad and does nothing else.
package com.ralbevel.science.notes.research.methods.main;

import android.app.Activity;
import android.content.Context;

public class BannerAdListener
{
	public static void Banner(Context context, Activity activity)
	{
	}
}
