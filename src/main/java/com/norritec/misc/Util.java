/*
 * Static helpers: a network check, launch counters that decide when to offer the rating and
 * more-apps prompts, path and extension splitting at the last slash or dot, and number parsing
 * that falls back to a default. It also provides a stream file copy, a media-scanner call, and the
 * app name with its version. The prompt methods read and write counts through Pref, so their
 * results depend on counts saved by earlier calls.
 */
package com.norritec.misc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.norritec.creditcardverifier.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Util {
	
	
	/**
	 * True only when the system reports an active default network that is connected;
	 * getActiveNetworkInfo returns null when there is none.
	 */
	public static boolean IsInternetAvailable(Context context)
	{
		boolean hasConnection = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		hasConnection =  activeNetwork != null && activeNetwork.isConnected();

		return hasConnection;
	}
	
	/**
	 * For an unrated app, a count that is not a multiple of
	 * CMyConst.RATE_PROMPT_EVERY_LAUNCH_COUNT is increased and saved with no prompt. At a multiple
	 * the count is left alone and the prompt is requested if the network is up, so every call asks
	 * again until RateDialog_Usercancelled moves the count past. Once the app is rated, the count
	 * never changes.
	 */
	public static boolean IsShowRateDialog(Context context)
	{
		boolean bShowDialog=false;
		String TAG="Util:";
		boolean bInternet=Util.IsInternetAvailable(context);		//check internet
		boolean bRateApp=Pref.Get_RatedApp(context);				//check rated or not
		int lanunchCnt=Pref.Get_launchCount(context);
		
		Log.v(TAG,"bRate="+bRateApp+" launchCnt="+lanunchCnt);
		
		if ( bRateApp == false )		//not rated , increase lanuchcnt
		{	
			if ( (lanunchCnt % CMyConst.RATE_PROMPT_EVERY_LAUNCH_COUNT ) != 0)	//cnt =1,2 pass ; cnt=3,6,,not pass
			{	
				lanunchCnt++;
				Pref.Set_launchCount(context, lanunchCnt);
			}
			else
			{		
				if ( bInternet ==true )
				{
					bShowDialog=true;	
				}				
			}
		}
		return bShowDialog;
		
	}	
	
	/**
	 * Moves the launch count one past the multiple that stopped it, so IsShowRateDialog resumes
	 * counting toward the next multiple.
	 */
	public static void RateDialog_Usercancelled(Context context)
	{
		String TAG="Util:";
		int lanunchCnt=Pref.Get_launchCount(context);
		
		lanunchCnt++;
		Pref.Set_launchCount(context, lanunchCnt);
		
		Log.v(TAG,"rate dialog cancel , launchCnt="+lanunchCnt);
	}
	
	/**
	 * Text after the last dot, so a.tar.gz gives gz; with no dot the result is empty.
	 */
	public static String GetFileExtension(String strFilename)
	{
		String strExt="";
		int idx=strFilename.lastIndexOf(".");
		if ( idx!=-1)
		{
			strExt=strFilename.substring(idx+1);
		}
		return strExt;
	}
	
	/**
	 * a.tar.gz gives a.tar; a name with no dot is returned whole.
	 */
	public static String GetFileNameWOExtension(String strFilename)
	{
		String filenameWOExt=strFilename;
		int idx=strFilename.lastIndexOf(".");
		if ( idx!=-1)
		{
			filenameWOExt=strFilename.substring(0,idx);
		}
		return filenameWOExt;
	}
	
	/**
	 * Text after the last slash, so /sdcard/a.txt gives a.txt; with no slash the result is empty,
	 * not the whole name.
	 */
	public static String GetFilenameFromPathname(String strPathname)
	{
		String strFilename="";
		int pos = strPathname.lastIndexOf("/");             
        if (pos != -1) 
        {
        	strFilename = strPathname.substring(pos+1 , strPathname.length());
        }		
		return strFilename;		
	}
	
	/**
	 * Text before the last slash, so /sdcard/app/config.txt gives /sdcard/app; ConfigFile builds
	 * its config.tmp path from this.
	 */
	public static String GetPathFromFullPathname(String strFilename)
	{
		String strPath="";
		int idx= strFilename.lastIndexOf("/");
		if (idx != -1)
		{
			strPath = strFilename.substring(0 , idx);
		}			
		return strPath;
	}	
	
	/**
	 * The overload is chosen by the default's type; text outside the int range, such as
	 * 3000000000, throws NumberFormatException and yields the default.
	 */
	public static int TryParse(String strInput, int iDefault) 
	{
        int iReturn=iDefault;
        try
        {
            iReturn = Integer.parseInt(strInput);
        }
        catch (NumberFormatException e)
        {
        }
        return iReturn;
    }
	
	public static long TryParse(String strInput, long lDefault) 
	{
        long lReturn=lDefault;
        try
        {
        	lReturn = Long.parseLong(strInput);
        }
        catch (NumberFormatException e)
        {
        }
        return lReturn;
    }	
	
	public static float  TryParse(String strInput, float  fDefault) 
	{
		float fReturn=fDefault;
        try
        {
        	fReturn = Float.parseFloat(strInput);
        }
        catch (NumberFormatException e)
        {
        }
        return fReturn;
    }	
	
	
	
	/**
	 * Copies in 1024-byte chunks, replacing any existing destination; returns 0 on success and -1
	 * when either file cannot be opened or an I/O error occurs.
	 */
	public static int CopyFile_Stream(File fileSrc, File fileDst)
	{
		int iRet=-1;
		try (InputStream in = new FileInputStream(fileSrc);
		     OutputStream out = new FileOutputStream(fileDst))		//both close on every path
		{
		    byte[] buf = new byte[1024];
		    int len;
		    while ((len = in.read(buf)) > 0)
		    {
		        out.write(buf, 0, len);
		    }
		    return 0;
		} 
		catch (FileNotFoundException e) 
		{			
			e.printStackTrace();
		} 
		catch (IOException e) 
		{		
			e.printStackTrace();
		}
	    return iRet;
	}
	
	/**
	 * Asks the media scanner to index the given paths, passing null MIME types so each type is
	 * inferred from the file extension; the listener only logs each path and its URI.
	 */
	public static void callMediaScanner(Context context, String files[])
	{  	MediaScannerConnection.scanFile(context, files, null,
		   new MediaScannerConnection.OnScanCompletedListener() 
		   {
		   	public void onScanCompleted(String path, Uri uri) 
		   	{
		    	Log.i("scanner", "scanned" + path + ":");
		    	Log.i("scanner", "->uri=" + uri);
			}
		});
	}	 
	
	/**
	 * Increments and saves the more-app count before testing it, so the default of 1 becomes 2 on
	 * the first call. Returns true whenever the new count is a multiple of
	 * CMyConst.SHOW_MOREAPP_COUNT.
	 */
	public static boolean IsShowMoreApp(Context context) 
	{
		int lanunchCnt=Pref.Get_MoreAppCount(context);
		lanunchCnt++;
		
		Pref.Set_MoreAppCount(context, lanunchCnt);
		
		if ( (lanunchCnt % CMyConst.SHOW_MOREAPP_COUNT ) == 0 )	//cnt =4,8,12
		{		
			return true;
		}		
		return false;
		
	}	
	
	/**
	 * Joins the app_name string and the package's version name with no separator; if the package
	 * lookup fails, the name alone is returned.
	 */
	public static String get_app_with_version(Context context)
	{
		String app_ver = "";

		try 
		{
     		app_ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			
		}	    

	    return context.getString(R.string.app_name) + "" + app_ver;
	}
	
	
}
