// Stand-in for the ad service's large banner, which can't be had here: it shows no ad and does nothing else.
package com.ralbevel.science.notes.research.methods.main;

import android.content.Context;
import android.view.View;

public class BannerAdListenerBig
{
	public static void Banner(Context context, View view)
	{
	}
}
