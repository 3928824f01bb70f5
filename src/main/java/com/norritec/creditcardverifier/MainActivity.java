/*
 * Single screen that reads a card number from CardNum_Edit and rejects anything not 16 characters
 * long after trimming. Otherwise it shows the CVisa.IsValid result in a custom dialog with a yes
 * or no icon. onCreate sets the layout and toolbar, binds the edit field through GetViews, and
 * makes the app folder on external storage when it is mounted. It may then show a rate prompt, and
 * it asks the media scanner to index the config file path. The options menu sends the about item
 * to a dialog showing the app name and version.
 */
package com.norritec.creditcardverifier;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.menu.CMenu;
import com.norritec.misc.CMyConst;
import com.norritec.misc.CSDCard;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Util;

public class MainActivity extends AppCompatActivity
{

    EditText CardNum_Edit;
    /**
     * Holds the activity itself so the anonymous listeners below can pass it where a Context is
     * needed.
     */
    Context context = this;

    /**
     * Must run after setContentView, since findViewById searches the inflated layout;
     * OnBtnVerify_Click relies on the field it sets.
     */
    public void GetViews()
    {
        CardNum_Edit = findViewById(R.id.CardNum_Edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        GetViews();

        // The folder is made only when storage reports mounted; otherwise startup goes on without
        // it.
        if (CSDCard.isSDExist() == true)
        {
            CSDCard.createDirIfNotExists(CMyConst.SZ_SDCARD_FOLDER);
        }

        // Because the dialog is cancelable, dismissing it with back or an outside touch calls
        // neither button handler.
        if (Util.IsShowRateDialog(context) == true)  //show rate dialog when needed
        {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int whichbutton)
                                {
                                    CMenu.Rate(context);
                                }
                            }
                    )
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int whichbutton)
                                {
                                    Util.RateDialog_Usercancelled(context);
                                }
                            }
                    )
                    .setCancelable(true).show();
        }

        //refresh media scanner on config file path
        String sPath2 = Environment.getExternalStorageDirectory().toString() + "/" + CMyConst.SZ_SDCARD_FOLDER + "/" + CMyConst.SZ_CONFIG_FILE;
        Util.callMediaScanner(context, new String[]{sPath2, sPath2});



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Items other than about go to the base class, whose result reports whether they were
        // handled.
        boolean ret = true;
        if (item.getItemId() == R.id.menu_about)
        {
            About_handler();
        }
        else
        {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    public void OnBtnVerify_Click(View v)
    {
        // Trimming first keeps leading and trailing spaces out of the 16-character check; inner
        // spaces still count, and IsValid then reports the number invalid.
        String cardNum = CardNum_Edit.getText().toString().trim();

        // Only the length is checked here; non-digit characters are left to IsValid, which returns
        // false for them.
        if (cardNum.length() != 16)
        {
            MyDialog.MessageBox(context, "Warning", getString(R.string.INPUT_LENGTH_16));
        }
        else
        {
            boolean bValid = CVisa.IsValid(cardNum);

            String msg = "The credit card number is " + ((bValid) ? "valid" : "invalid");
            MyIconDialogBox(msg, (bValid) ? R.mipmap.icon_yes : R.mipmap.icon_no);
        }
    }

    public void About_handler()
    {
        MyDialog.MessageBox(context, "About", Util.get_app_with_version(context));
    }

    public void MyIconDialogBox(String msg, int icon_id)
    {
        LayoutInflater inflater = getLayoutInflater();

        // Inflated with a null parent because the dialog, not an existing view group, will host
        // the view.
        View myview = inflater.inflate(R.layout.dialog_messagebox, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Message");
        builder.setView(myview);
        // Not cancelable, so the dialog closes only through its OK button.
        builder.setCancelable(false);

        ImageView iv_icon = myview.findViewById(R.id.iv_icon);
        TextView tv_msg = myview.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        iv_icon.setImageResource(icon_id);

        // The empty listener still adds the button, and AlertDialog dismisses itself after any
        // button click.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
            }
        });

        AlertDialog dlg = builder.create();
        dlg.show();
    }

    public void OnBtnMoreApp_Click(View v)
    {
        CMenu.MoreApp(context);
    }

}
