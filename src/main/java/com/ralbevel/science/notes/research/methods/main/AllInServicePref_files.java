/*
 * Keeps small settings as one-byte files in the app's private storage, named by the static strings
 * here. Writers replace the file with the low 8 bits of an int and readers return the first byte;
 * CheckSaverPref turns it into a flag by comparing with ON. Every method needs the context passed
 * to the one-argument constructor.
 */
package com.ralbevel.science.notes.research.methods.main;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AllInServicePref_files
{
	Context context;
	String PrefName = "ipmpluspremium";

	public static String PrefFileArticleNum = "PrefFileArticleNum";
	public static String PrefSuperpower = "superpawer";

	public static String PrefNightMode = "NightMode";
	public static int autoCleanCheck;
	public static int lowBatteryCheck;

	public static String PrefMobileData = "PrefMobileData";

	public static String PrefWiFi = "PrefWiFi";

	/**
	 * SET and ON are both 1, so a file written with SET reads as on in CheckSaverPref.
	 */
	public static int SET = 1;
	public static int UnSET = 0;
	public static int ON = 1;

	public static String preAutoClean = "preAutoClean";
	public static String preLowBattery = "preLowBattery";
	public static String preOptimize = "preOptimize";

	public static String profile0 = "profile0";
	public static String profile1 = "profile1";
	public static String profile2 = "profile2";


	public static int ServiceUpateTime=30*60*1000;
	
	public static String IS_trial="IS_trial";

	public AllInServicePref_files()
	{

	}

	public AllInServicePref_files(Context con)
	{
		context = con;
	}

	/**
	 * Missing or empty files give false: an empty file reads -1, which is not ON.
	 */
	public boolean CheckSaverPref(String Prefpower)
	{
		boolean status = false;
		int Data = 0;
		try
		{
			FileInputStream fin = context.openFileInput(Prefpower);
			Data = fin.read();
			fin.close();
			status = (Data == ON);
		}
		catch (FileNotFoundException fnfe)
		{
			fnfe.printStackTrace();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		return status;
	}

	public void setFilePref(String preferenceFile, int mode)
	{
		try
		{
			FileOutputStream fout = context.openFileOutput(preferenceFile, Context.MODE_PRIVATE);
			try
			{
				fout.write(mode);
			}
			finally
			{
				fout.close();
			}
		}
		catch (FileNotFoundException fnfe)
		{

			fnfe.printStackTrace();
		}
		catch (IOException ioe)
		{

			ioe.printStackTrace();
		}
	}

	/**
	 * Calls CheckSaverPref on PrefFileArticleNum and discards the returned flag.
	 */
	public void callAllinonPowersaver()
	{
		CheckSaverPref(PrefFileArticleNum);

	}

	/**
	 * Returns 0 when the file is missing, so that case looks the same as a stored 0; an empty file
	 * gives -1. Errors are swallowed without logging.
	 */
	public int getOldarticlenum(String Prefpower)
	{
		int Data = 0;
		try
		{
			FileInputStream fin = context.openFileInput(Prefpower);
			Data = fin.read();
			fin.close();
		}
		catch (FileNotFoundException fnfe)
		{

		}
		catch (IOException ioe)
		{

		}
		catch (Exception e)
		{

		}
		return Data;
	}

	public void setNewArticlenum(String preferenceFile, int mode)
	{
		try
		{
			FileOutputStream fout = context.openFileOutput(preferenceFile, Context.MODE_PRIVATE);
			try
			{
				// Only the low byte is stored: 260 reads back as 4 through getOldarticlenum.
				fout.write(mode);
			}
			finally
			{
				fout.close();
			}
		}
		catch (FileNotFoundException fnfe)
		{

			fnfe.printStackTrace();
		}
		catch (IOException ioe)
		{

			ioe.printStackTrace();
		}
	}
}
