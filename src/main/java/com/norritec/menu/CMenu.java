/*
 * Static helpers for menu actions. Rate opens the app's store page through a market: URI and marks
 * the app as rated, and MoreApp starts Activity_moreapp with extras that flag English apps and set
 * its title.
 */
package com.norritec.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norritec.creditcardverifier.R;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Pref;
import com.norritec.more_app.Activity_moreapp;

public class CMenu
{

    //rate our app
    public static void Rate(Context context)
    {
        final Uri uri;
        uri = Uri.parse("market://details?id=" + context.getPackageName());
        final Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);

        try
        {
            // The rated flag is stored before launching, so it stays set even when no store app is
            // found and the error dialog shows instead.
            Pref.Set_RatedApp(context,true);
            context.startActivity(gotoMarket);
        }
        catch (final ActivityNotFoundException e)
        {
            MyDialog.MessageBox(context,context.getString(R.string.app_name),context.getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY));
        }
    }

    //more english apps
    public static void MoreApp(Context context)
    {
        final Intent intent = new Intent(context, Activity_moreapp.class);
        final Bundle bundle = new Bundle();


        // EN_APP and TITLE are the extra keys handed to Activity_moreapp through the intent.
        bundle.putBoolean("EN_APP", true);
        bundle.putString("TITLE", context.getString(R.string.MORE_APP_DEVELOPER));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
