/*
 * Keeps four app settings (launch count, rated flag, more-app count and sales-promotion flag) in
 * the ConfigFile text file when CSDCard reports the card present, and otherwise in the private
 * SharedPreferences store named pref. Each getter and setter makes that choice on its own at every
 * call, so the two stores are never merged. A value saved while the card was absent is not seen
 * once it is present, and the reverse.
 */
package com.norritec.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

public class Pref {
	
	/**
	 * Returns the stored launch count, or 1 when nothing is stored yet; on the card the value must
	 * be saved with the int type word to be read back.
	 */
	static int Get_launchCount(Context context)
	{
		int launchCount;
		int DefaultValue=1;
		String strKey="LaunchCount";
		
		
		// The file sits in the CreditCardVerifier folder of the external storage root, the same
		// path Set_launchCount writes, so reads see earlier writes.
		String strFullConfigFile=Environment.getExternalStorageDirectory().toString() + "/CreditCardVerifier/config.txt";	//for datafile 

		if ( CSDCard.isSDExist() )
		{		
			launchCount=ConfigFile.GetValue_Int(context, strFullConfigFile, strKey, DefaultValue);
		}
		else
		{
			// Mode 0 is Context.MODE_PRIVATE, so only this app reads the pref store.
			SharedPreferences settings = context.getSharedPreferences("pref", 0);
			
			launchCount=settings.getInt(strKey, DefaultValue);
		}
		return launchCount;
	}
	
	static void Set_launchCount(Context context, int launchCount )
	{
		String strKey="LaunchCount";

		String strFullConfigFile=Environment.getExternalStorageDirectory().toString() + "/CreditCardVerifier/config.txt";	//for datafile

		if ( CSDCard.isSDExist() )
		{	
			ConfigFile.SetValue_int(context, strFullConfigFile, strKey, launchCount);	
		}	
		else
		{
			SharedPreferences settings = context.getSharedPreferences("pref", 0);
			
			// commit writes synchronously, and its boolean result is ignored.
			settings.edit().putInt(strKey, launchCount).commit();
		}
		
	}
	
	/**
	 * Returns false until true is stored under RateApp.
	 */
	static boolean Get_RatedApp(Context context)
	{
		boolean bRateApp;
		String strKey="RateApp";
		boolean DefaultValue=false;
		
		String strFullConfigFile=Environment.getExternalStorageDirectory().toString() + "/CreditCardVerifier/config.txt";	//for datafile

		if ( CSDCard.isSDExist() )
		{	
			bRateApp=ConfigFile.GetValue_boolean(context, strFullConfigFile, strKey, DefaultValue);		
		}
		else
		{
			SharedPreferences settings = context.getSharedPreferences("pref", 0);
			
			bRateApp=settings.getBoolean(strKey, DefaultValue);			
		}
		
		return bRateApp;		
	}
	
	public static void Set_RatedApp(Context context, boolean bRateApp)
	{
		String strKey="RateApp";
		
		
		String strFullConfigFile=Environment.getExternalStorageDirectory().toString() + "/CreditCardVerifier/config.txt";	//for datafile

		if ( CSDCard.isSDExist() )
		{	
			ConfigFile.SetValue_boolean(context, strFullConfigFile,strKey, bRateApp);	
		}
		else
		{
			SharedPreferences settings = context.getSharedPreferences("pref", 0);
			settings.edit().putBoolean(strKey,bRateApp).commit();
		}
	}
	
	/**
	 * Uses the key MoreappCount with the same default of 1 and the same two stores as the launch
	 * count.
	 */
	public static int Get_MoreAppCount(Context context)
	{
		int launchCount;
		int DefaultValue=1;
		String strKey="MoreappCount";

		
		String strFullConfigFile=Environment.getExternalStorageDirectory().toString() + "/CreditCardVerifier/config.txt";	//for datafile 

		if ( CSDCard.isSDExist() )
		{		
			launchCount=ConfigFile.GetValue_Int(context, strFullConfigFile, strKey, DefaultValue);
		}
		else
		{
			SharedPreferences settings = context.getSharedPreferences("pref", 0);
			
			launchCount=settings.getInt(strKey, DefaultValue);
		}
		return launchCount;
	}
	
	public static void Set_MoreAppCount(Context context, int launchCount )
	{
		String strKey="MoreappCount";

		
		String strFullConfigFile=Environment.getExternalStorageDirectory().toString() + "/CreditCardVerifier/config.txt";	//for datafile

		if ( CSDCard.isSDExist() )
		{	
			ConfigFile.SetValue_int(context, strFullConfigFile, strKey, launchCount);	
		}
		else
		{
			SharedPreferences settings = context.getSharedPreferences("pref", 0);
			
			settings.edit().putInt(strKey, launchCount).commit();
		}
		
	}	
	
	/**
	 * Returns true until false is stored under ShowSalesPromotion.
	 */
	public static boolean Get_ShowSalesPromption(Context context)
	{
		boolean bShow;
		String strKey="ShowSalesPromotion";
		boolean DefaultValue=true;
		// Unlike the other settings, the file path comes from CGlobal's app folder rather than the
		// fixed external-storage path; Set_ShowSalesPromption builds it the same way.
		String strFullConfigFile=CGlobal.getInstance().getSD_AppFolder() + "/config.txt";
		
		if ( CSDCard.isSDExist() )
		{	
			bShow=ConfigFile.GetValue_boolean(context, strFullConfigFile, strKey, DefaultValue);		
		}
		else
		{
			SharedPreferences settings = context.getSharedPreferences("pref", 0);
			
			bShow=settings.getBoolean(strKey, DefaultValue);			
		}
		
		return bShow;		
	}
	
	public static void Set_ShowSalesPromption(Context context, boolean bShow )
	{
		String strKey="ShowSalesPromotion";
		String strFullConfigFile=CGlobal.getInstance().getSD_AppFolder() + "/config.txt";

		if ( CSDCard.isSDExist() )
		{	
			ConfigFile.SetValue_boolean(context, strFullConfigFile,strKey, bShow);	
		}
		else
		{
			SharedPreferences settings = context.getSharedPreferences("pref", 0);
			
			settings.edit().putBoolean(strKey, bShow).commit();
		}
		
	}	
}
