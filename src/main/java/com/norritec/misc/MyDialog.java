/*
 * Static helper that opens a plain alert with a caller-supplied title and message; passing a null
 * listener to the OK button means pressing it only closes the dialog.
 */
package com.norritec.misc;

import android.app.AlertDialog;
import android.content.Context;

public class MyDialog
{
    /**
     * Shows a dialog with title, message and an OK button that closes it.
     */
    public static void MessageBox(Context context, String title, String msg)
    {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }
}
