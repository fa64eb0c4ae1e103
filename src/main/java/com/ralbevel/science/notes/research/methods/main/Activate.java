/*
 * Tracks a trial period with small files in the app's private storage. setInstallDate writes
 * today's date as text, getTrailDaysORIGINAL reads the trial length as one byte (writing the
 * default 10 when the file is missing), and Check_traial and getRemainingDays compare whole days
 * elapsed since the stored date with that length. Methods that use the context field need the
 * one-argument constructor.
 */
package com.ralbevel.science.notes.research.methods.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("CommitPrefEdits")
public class Activate
{
	/**
	 * 1000*60*60*24 = 86,400,000 fits in an int, so the product does not overflow before it widens
	 * to long.
	 */
	private final long ONE_DAY = 1000 * 60 * 60 * 24;
	static String InstallDate="InstallDate";
	/**
	 * Date-only pattern: a parsed date means midnight of that day in the default time zone, and
	 * elapsed days are truncated by integer division.
	 */
	@SuppressLint("SimpleDateFormat")
	private final SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd");
	String PrefName = "IPMPLUSPRO";
	String PrefTrial = "trial";
	String PrefTrialORIGINAL = "trialoriginal";
	String PrefTrialExp = "trialexp";
	String PrefTrialTimes = "trialtiems";
	String installExpired="installExpired";
	String InstallDate_file="InstallDate";
	String installExpired_file="installExpired";
	Context context;
	/**
	 * Returns the trimmed file text, or "not" on any failure. Each chunk appends the whole
	 * 1024-byte buffer, so a 10-character date comes back with 1014 trailing zero chars, which
	 * trim removes because they fall below a space.
	 */
	public static String getString_file(Context context)
	{
		String re = "not";
		try
		{
			FileInputStream fis = context.openFileInput(InstallDate);
			StringBuffer fileContent = new StringBuffer("");

			byte[] buffer = new byte[1024];

			while (fis.read(buffer) != -1)
			{
				fileContent.append(new String(buffer));
			}
			return fileContent.toString().trim();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
		return re.trim();
	}
	public Activate()
	{
		
	}
	public Activate(Context con)
	{
		context = con;
		
	}
	/**
	 * Asks for mobile only when Wi-Fi is not connected; needs the context set by the one-argument
	 * constructor.
	 */
	public boolean checkNetwork()
	{
		boolean check = false;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mWifi.isConnected())
		{
			check = true;
		}
		else
		{
			NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobile.isConnected())
			{
				check = true;
			}
			else
				check = false;
		}
		return check;


	}
	/**
	 * Returns true only while whole days since the stored date are fewer than the trial length: 3
	 * days with the default 10 gives true, 10 days gives false. A missing or unparseable date
	 * gives false.
	 */
	@SuppressWarnings("unused")
	public boolean Check_traial(Context context, Activity mA)
	{
		String installDate=getString_file(context);
		Log.e("IPMPLUS PRO","DAYS:"+installDate);
		if(!installDate.equals("not"))
		{
			try
			{
				Date oldDate = formatter.parse(installDate);
				Date currentDate = new Date();
				long diff = currentDate.getTime() - oldDate.getTime();
				long noofdays = diff / ONE_DAY;
				Log.e("IPMPLUS PRO","DAYS:"+getTrailDaysORIGINAL(context));
			return	noofdays<getTrailDaysORIGINAL(context);
			}
			catch (ParseException e1)
			{
				e1.printStackTrace();
			}
			
		}
		else
		return false;		
		return false;
	}
	
	/**
	 * Returns -2 once elapsed days reach the stored trial length, else 10 minus elapsed days, so 3
	 * days gives 7.
	 */
	public long getRemainingDays()
	{
		String installDate=getString_file(context);
		
		// stays -2 when the install date can't be read
		long noofdays = -2;
			try
			{
				Date oldDate = formatter.parse(installDate);
				Date currentDate = new Date();
				long diff = currentDate.getTime() - oldDate.getTime();
				noofdays = diff / ONE_DAY;
				
				if(noofdays>=getTrailDaysORIGINAL(context))
				{
					return -2;
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		// If parsing failed, noofdays is still -2 here and the result is 12.
		return 10-noofdays;
	}
	
	/**
	 * MODE_PRIVATE replaces any earlier content, so each call restarts the count from today.
	 */
	public void setInstallDate(Context context, Activity mA)
	{
		
		Date newdate = new Date();
		String dateString = formatter.format(newdate);
		Log.i("IPMPLUS PRO",""+dateString);
		
		try
		{
			FileOutputStream fout = context.openFileOutput(InstallDate, context.MODE_PRIVATE);
			try
			{
				fout.write(dateString.getBytes());
			}
			finally
			{
				fout.close();
			}
		}
		catch (FileNotFoundException e)
		{
			
			e.printStackTrace();
		}
		catch (IOException e)
		{
			
			e.printStackTrace();
		}
		
	}
	
	
	public void setTrailPrefDays(Context context, Activity mA, int day)
	{
		Log.e("IPMPLUSPRO", " set days =" + day);
		try
		{
			FileOutputStream fout = context.openFileOutput(PrefTrial, context.MODE_PRIVATE);
			try
			{
				// write(int) keeps only the low 8 bits, so values wrap at 256: 300 is read back as
				// 44.
				fout.write(day);
			}
			finally
			{
				fout.close();
			}
		}
		catch (FileNotFoundException e)
		{
			
			e.printStackTrace();
		}
		catch (IOException e)
		{
			
			e.printStackTrace();
		}

	}
	/**
	 * Returns the first byte as 0 to 255, -1 for an empty file, or -2 when the file can't be
	 * opened or read.
	 */
	public int getTrailDays(Context context, Activity mA)
	{
		int Data = -2;
		try
		{
			FileInputStream fin = context.openFileInput(PrefTrial);
			
			Data = (int) fin.read();
			fin.close();
			
		}
		catch (FileNotFoundException e)
		{
			
			e.printStackTrace();
		}
		catch (IOException e)
		{
			
			e.printStackTrace();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
		return Data;
	}
	
	public void setTrailPrefDaysORIGINAL(Context context,int day)
	{
		Log.e("IPMPLUSPRO", " set days =" + day);
		
		try
		{
			FileOutputStream fout = context.openFileOutput(PrefTrialORIGINAL, context.MODE_PRIVATE);
			try
			{
				fout.write(day);
			}
			finally
			{
				fout.close();
			}
		}
		catch (FileNotFoundException e)
		{
			
			e.printStackTrace();
		}
		catch (IOException e)
		{
			
			e.printStackTrace();
		}
		
	}
	public int getTrailDaysORIGINAL(Context context)
	{
		// Default length; when the file is missing this value is also written, so later reads find
		// 10.
		int Data=10;
		
		try
		{
			FileInputStream fin = context.openFileInput(PrefTrialORIGINAL);
			
			Data = (int) fin.read();
			fin.close();
			
		
			
		}
		catch (FileNotFoundException e)
		{
			
			setTrailPrefDaysORIGINAL(context,Data);
			e.printStackTrace();
		}
		catch (IOException e)
		{
			
			e.printStackTrace();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
			setTrailPrefDaysORIGINAL(context,Data);
		}
		
		return Data;
	}
	
	
	
	 
	/**
	 * Always writes the byte 2; day only appears in the log.
	 */
	public void setTrail_activateOnce(Context context, int day)
	{
		Log.e("IPMPLUSPRO", " set setTrail_activateOnce =" + day);
		try
		{
			FileOutputStream fout = context.openFileOutput(PrefTrialExp, context.MODE_PRIVATE);
			try
			{
				fout.write(2);
			}
			finally
			{
				fout.close();
			}
		}
		catch (FileNotFoundException e)
		{
			
			e.printStackTrace();
		}
		catch (IOException e)
		{
			
			e.printStackTrace();
		}

	}
	
	
	public boolean getTrail_activateOnce(Context context)
	{
		boolean status=false;
		try
		{
			FileInputStream fin = context.openFileInput(PrefTrialExp);
			
			int	Data = (int) fin.read();
			fin.close();
			// Both branches set true, so the result is false only when opening or reading the file
			// throws.
			if(Data>0)
			status=true;
			else
			status=true;	
		}
		catch (FileNotFoundException e)
		{
			
			e.printStackTrace();
		}
		catch (IOException e)
		{
			
			e.printStackTrace();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
		return status;
	}
		
}
