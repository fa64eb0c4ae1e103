package com.ralbevel.science.notes.research.methods.main;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Article counts shared by the articles tab and CheckForNewArticles, and helpers that read images
 * and text from the app's assets and resources.
 */
public class Global
{
	public static int CurrentNewarticleNumber = 0;
	public static int CurrentoldarticleNumber = 0;

	/**
	 * The bytes of the image asset at path, or null when it can't be read.
	 */
	public static byte[] getBitmapFromAsset(Context context, String path)
	{
		try
		{
			return readAll(context.getAssets().open(path));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * The bytes of the image resource id, or null when it can't be read.
	 */
	public static byte[] getBitmapFromDrawable(Context context, int id)
	{
		try
		{
			return readAll(context.getResources().openRawResource(id));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * The text of the asset at path, or null when there is no such asset.
	 */
	public static String loadAssetTextAsString(Context context, String path)
	{
		try
		{
			return new String(readAll(context.getAssets().open(path)), "UTF-8");
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static void Msg_Toast(String msg, Context context)
	{
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}
}
