/*
 * Opens web content for the game: external URLs in the system browser after a format check, local
 * HTML files either in the system browser or through TQWebAdapter, and in-game pages through
 * TQWebAdapter with or without pinch zoom. Every path except opening a local file in-game does
 * nothing while the static mcontext is null.
 */
package com.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.TQFramework.TQWebAdapter;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebManage
{
	public static Context mcontext = null;

	private static final String TAG = "WebManage";

	public static void openWeb(String strUrl)
	{
		// A string that fails CheckUrl is ignored without logging.
		if(mcontext != null && CheckUrl(strUrl) )
		{
			Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
			try
			{
				mcontext.startActivity(urlIntent);
				Log.d( TAG, "open url: " + strUrl );
			}
			catch(ActivityNotFoundException exep)
			{
				// No installed app can handle the URL; the failure is only logged.
				Log.e(TAG, exep.getMessage());
			}
		}
	}

	public static void openLocalWeb(String sFilePath, String sTitle, boolean bSysWebBrowser )
	{
		if(bSysWebBrowser)
		{
			if(mcontext != null)
			{
				Intent it = new Intent(Intent.ACTION_VIEW);
				// The path becomes a file Uri typed as text/html so an HTML viewer handles it.
				Uri uri = Uri.fromFile(new File(sFilePath));
				it.setDataAndType(uri, "text/html");       

				mcontext.startActivity(it);

				Log.d( TAG, "open local web: " + sFilePath );
			}
		}
		else
		{
			Log.d( TAG, "open local web: " + sFilePath );
			TQWebAdapter.sharedInstance().openLocalWebWithFullPath(sFilePath, sTitle);
		}
	}

	public static void openGameWeb( String strUrl, String strTitle )
	{
		if(mcontext != null)
		{	
			// 游戏web
			TQWebAdapter.sharedInstance().openWeb( strUrl, strTitle, false);
		}
	}
	
	public static void openGameWebWithScale( String strUrl, String strTitle )
	{
		if(mcontext != null)
		{	
			// 游戏web 支持双指缩放
			TQWebAdapter.sharedInstance().openWeb( strUrl, strTitle, true);
		}
	}

	//检查URL
	private static boolean CheckUrl(String urlString)
	{
		String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		Pattern patt = Pattern.compile(regex);
		Matcher matcher = patt.matcher(urlString);
		return matcher.matches();
	}

}
