/*
 * Builds a screen that lists other apps in named sections, where tapping an entry opens its store
 * page. onCreate first reads the EN_APP and TITLE extras. It then calls each Add_*_section method
 * in a fixed order. Each of those methods fills a local list through Add_App_Ex, which applies the
 * English-only filter and builds the market URL, and appends its section to appSectionList only if
 * entries remain. MoreAppListAdapter shows that same list. The click listener turns a flat list
 * position back into a section and row before it launches the view intent.
 */
package com.norritec.more_app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class Activity_moreapp extends Activity {

    /**
     * The field initializer runs while the activity is being constructed, so this holds the
     * activity itself. The anonymous click listener uses it for startActivity and for the Toast.
     */
    Context context = this;
    MoreAppListAdapter adapter = null;
    /**
     * Overwritten on every tap, so it only ever holds the most recently tapped entry.
     */
    MoreAppData selectedApp;
    /**
     * Add_App_Ex reads this each time an entry is added, so it must be set before any section
     * method runs. onCreate sets it first for that reason.
     */
    boolean m_bEngOnlyApp;
    String strTitle = "";
    /**
     * Shared by the adapter and the click listener. Sections appear in the order they are added,
     * and tapped positions are resolved against this same list, so the two must stay in step.
     */
    ArrayList<MoreAppSection> appSectionList = new ArrayList<MoreAppSection>();

    /**
     * 加入軟體
     *
     * @param moreapplist
     * @param bEN_App     若 m_bEngOnlyApp=true, the App is only added when bEN_App is true
     * @param drawableID
     * @param strName
     * @param strDesc
     * @param strPackage
     */
    public void Add_App_Ex(ArrayList<MoreAppData> moreapplist, boolean bEN_App, int drawableID, String strName, String strDesc, String strPackage) {
        String strCommonURL = "market://details?id=";

        // Only entries passed with bEN_App false are affected by the flag. They are kept when
        // m_bEngOnlyApp is false and dropped when it is true.
        if (m_bEngOnlyApp == true) {
            // English apps only: if bEN_App is not true, the App will not be added in our list
            if (bEN_App == true) {
                moreapplist.add(new MoreAppData(drawableID, strName, strDesc, strCommonURL + strPackage));
            }
        } else {
            // m_bEngOnlyApp is false, so we show All the app.
            moreapplist.add(new MoreAppData(drawableID, strName, strDesc, strCommonURL + strPackage));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapp_activity_moreapp);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);        // 1=portrait

        Bundle b = getIntent().getExtras();
        // With no extras at all the flag stays true, which hides entries flagged false such as the
        // Hong Kong ones. An extras bundle without the EN_APP key gives false instead and shows
        // every entry.
        m_bEngOnlyApp = true;

        if (b != null) {
            // if EN_APP is not given, getBoolean returns false, so all the apps will be listed.
            m_bEngOnlyApp = b.getBoolean("EN_APP");
        }
        // If there are no extras, or TITLE is missing, strTitle becomes null and the string
        // resource below is used.
        strTitle = (b != null) ? b.getString("TITLE") : null;
        if (strTitle == null) {
            strTitle = getString(R.string.MOREAPP_MORE_APP);
        }



        // This call order sets the order of sections on screen. These calls run after the flag is
        // read because each added entry is filtered at the moment it is added.
        Add_sport_section();
        Add_finance_section();
        Add_electronics_section();
        Add_hk_section();
        Add_Logger_section();
        Add_utility_section();
        Add_game_section();
        Add_misc_section();
        Add_Math_section();

        ListView lv = findViewById(R.id.moreapp_lv);
        adapter = new MoreAppListAdapter(this, appSectionList);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.v("Listview", "select " + position);
                // position counts rows across the whole list rather than within one section.
                // GetIndexPath maps it onto appSectionList, the same list the adapter was built
                // from, to get a section index and a row inside that section's array.
                IndexPath ip = MoreAppSection.GetIndexPath(appSectionList, position);
                selectedApp = appSectionList.get(ip.section).Get_MoreAppArray().get(ip.row);

                // ACTION_VIEW on a market URI leaves the choice of handler to the system.
                Uri uri = Uri.parse(selectedApp.strURL);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // On a device where nothing can handle the market scheme, startActivity throws
                // ActivityNotFoundException. The catch shows a toast instead of letting the
                // activity crash.
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, getString(R.string.MOREAPP_CANNOT_LAUNCH_GOOGLE_PLAY), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Applied after the list is set up, using either the TITLE extra or the resource fallback.
        setTitle(strTitle);

    }

    public void Add_hk_section() {
        /* ****************************************
        Add Hong Kong section
         ******************************************/
        MoreAppSection sect_hk = new MoreAppSection("香港");
        ArrayList<MoreAppData> arr_hk = new ArrayList<MoreAppData>();

        // Both Hong Kong entries pass false, so they only appear when m_bEngOnlyApp is false. In
        // English-only mode arr_hk stays empty and the check below leaves the section out.
        Add_App_Ex(arr_hk, false, R.drawable.moreapp_octoexpense, "八達通記帳", "利用NFC技術讀取八達通儲值卡的餘額",
                "com.sampledev.octo_expense");
        Add_App_Ex(arr_hk, false, R.drawable.moreapp_hkid72, "香港身份證驗證器", "檢查香港身份證號碼是否正確", "com.sampledev.hkidverifier");

        sect_hk.Set_MoreAppArray(arr_hk);
        // An empty section is never appended, so the adapter gets no header without rows.
        if (arr_hk.size() != 0) appSectionList.add(sect_hk);
    }

    public void Add_Logger_section() {
	/*	****************
		Add data logger
	*******************/
        MoreAppSection sect_log = new MoreAppSection("Data Logger");
        ArrayList<MoreAppData> arr_log = new ArrayList<MoreAppData>();

        // All three entries pass true, so this section is shown in both modes.
        Add_App_Ex(arr_log, true, R.drawable.moreapp_gpsloggerlite72, "GPS Logger Lite", "Log gps data into SD card", "com.sampledev.gpsloggerlite");
        Add_App_Ex(arr_log, true, R.drawable.moreapp_nmeatool72, "NMEA Tools", "Log raw NMEA sentences into SD card", "com.sampledev.nmeapaserpro");
        Add_App_Ex(arr_log, true, R.drawable.moreapp_gsensordebug72, "G-Sensor Logger", "Log accelerometer data CSV file", "com.sampledev.gsensor_debug");

        sect_log.Set_MoreAppArray(arr_log);
        if (arr_log.size() != 0) appSectionList.add(sect_log);
    }

    public void Add_utility_section() {
        /* ****************************************
        Add Utility section
         ******************************************/
        MoreAppSection sect_util = new MoreAppSection("Utilities");
        ArrayList<MoreAppData> arr_util = new ArrayList<MoreAppData>();

        // The \r\n splits the description into two lines, with the warning on the second.
        Add_App_Ex(arr_util, true, R.drawable.moreapp_sesuredel, "Secure delete", "Delete files\r\n*** Deleted files CANNOT be recovered ***", "com.sampledev.securedelete");
        Add_App_Ex(arr_util, true, R.drawable.moreapp_creditcard72, "Credit Card Verifier", "To check validity of credit card number", "com.sampledev.creditcardverifier");

        sect_util.Set_MoreAppArray(arr_util);
        // Same rule as the other sections: append only when at least one entry survived the
        // filter.
        if (arr_util.size() != 0) appSectionList.add(sect_util);

    }

    public void Add_electronics_section() {
        /* ****************************************
        Add Electronice section Section
         ******************************************/
        MoreAppSection sect_ee = new MoreAppSection("Electronics");
        ArrayList<MoreAppData> arr_ee = new ArrayList<MoreAppData>();

        Add_App_Ex(arr_ee, true, R.drawable.moreapp_timer_555, "Timer 555 Calculator", "Calculate 555 astable and monostable circuit", "com.sampledev.timer555calculator");

        // Each bullet line ends with \r\n, including the last, so the finished description ends
        // with a line break.
        String strEeDesc = "Collection of basic electronic calculators\r\n";
        strEeDesc = strEeDesc + "• Resistor in series / parallel\r\n";
        strEeDesc = strEeDesc + "• Ratio R1/R2, voltage divider\r\n";
        strEeDesc = strEeDesc + "• Ohm's Law calculation\r\n";
        strEeDesc = strEeDesc + "• Star-delta conversion\r\n";
        strEeDesc = strEeDesc + "• RC charging circuit\r\n";
        strEeDesc = strEeDesc + "• RC, RL, LC Filter\r\n";
        strEeDesc = strEeDesc + "• Timer 555 circuit\r\n";
        Add_App_Ex(arr_ee, true, R.drawable.moreapp_eecalculator, "EE calculator", strEeDesc, "com.sampledev.eecalculator");

        // This first line ends with a bare \n and the second has no break. The description
        // therefore ends without a trailing newline, unlike the EE calculator one.
        String strRCDesc = "1.Calculate time constant by R and\n";
        strRCDesc += "2. Calculate cutoff frequency by resistor and capacitor values";
        Add_App_Ex(arr_ee, true, R.drawable.moreapp_rccircuit, "RC Circuit", strRCDesc, "com.sampledev.rccircuit");

        Add_App_Ex(arr_ee, true, R.drawable.moreapp_lccircuit, "LC Circuit", "Calculate resonant frequency by capacitor and inductor values", "com.sampledev.lccircuit");

        sect_ee.Set_MoreAppArray(arr_ee);
        // Every entry here passes true, so this section is never empty and is always appended.
        if (arr_ee.size() != 0) appSectionList.add(sect_ee);
    }

    public void Add_game_section() {
		/* ****************************************
		 * Add Game section
		 ******************************************/
        MoreAppSection sect_puzzle = new MoreAppSection("Game");
        ArrayList<MoreAppData> arr_puzzle = new ArrayList<MoreAppData>();

        // Both puzzle entries pass true and are listed in both modes.
        Add_App_Ex(arr_puzzle, true, R.drawable.moreapp_2048, "2048 (5x5)", "Puzzle game", "com.sampledev.number2048");
        Add_App_Ex(arr_puzzle, true, R.drawable.moreapp_puzzle65536, "65536", "Puzzle game", "com.sampledev.number65536");

        sect_puzzle.Set_MoreAppArray(arr_puzzle);
        if (arr_puzzle.size() != 0) appSectionList.add(sect_puzzle);
    }

    public void Add_sport_section() {
        /* ****************************************
        Add Sport section Section
         ******************************************/
        MoreAppSection sect_sport = new MoreAppSection("Sports");
        ArrayList<MoreAppData> arr_sport = new ArrayList<MoreAppData>();

        Add_App_Ex(arr_sport, true, R.drawable.moreapp_sportstracker, "My Sports Tracker", "Record tracks of your sports such as running, hiking, biking etc", "com.sampledev.mysportstracker");
        // The drawable name is used exactly as declared in R.
        Add_App_Ex(arr_sport, true, R.drawable.moerapp_bowling, "My Bowling", "Record bowling score or pin location in database", "com.sampledev.mybowling");
        Add_App_Ex(arr_sport, true, R.drawable.moreapp_archery, "Archery Score Keeper", "Keep track score of each session", "com.sampledev.archery");

        sect_sport.Set_MoreAppArray(arr_sport);
        if (arr_sport.size() != 0) appSectionList.add(sect_sport);
    }

    public void Add_Math_section() {
        /* ****************************************
        Add Math section
         ******************************************/
        MoreAppSection sect_math = new MoreAppSection("Maths");
        ArrayList<MoreAppData> arr_math = new ArrayList<MoreAppData>();

        // Both maths entries pass true, so this section is always present. It is added last, so it
        // shows at the bottom.
        Add_App_Ex(arr_math, true, R.drawable.moreapp_linearequation, "Linear Equations", "Solver linear equations", "com.sampledev.linearequation");
        Add_App_Ex(arr_math, true, R.drawable.moreapp_quadratic, "Quadratic Equations", "Solve quadratic equations showing real roots and complex roots", "com.sampledev.quadratic");

        sect_math.Set_MoreAppArray(arr_math);
        if (arr_math.size() != 0) appSectionList.add(sect_math);
    }

    public void Add_misc_section() {
        /* ****************************************
        Add Misc section Section
         ******************************************/
        MoreAppSection sect_misc = new MoreAppSection("Misc.");
        ArrayList<MoreAppData> arr_misc = new ArrayList<MoreAppData>();

        // Both entries pass true, so this section is kept in either mode.
        Add_App_Ex(arr_misc, true, R.drawable.moreapp_cubetimer72, "Cube Timer", "Records the time for completion of Rubik 3x3x3, 4x4x4 etc.", "com.sampledev.cubetimer");
        Add_App_Ex(arr_misc, true, R.drawable.moreapp_sdrefresh72, "SD Refresh", "Refresh files in SDCard", "com.sampledev.sdrefresh");

        sect_misc.Set_MoreAppArray(arr_misc);
        if (arr_misc.size() != 0) appSectionList.add(sect_misc);
    }

    public void Add_finance_section() {
        /* ****************************************
        Add Finance section Section
         ******************************************/
        MoreAppSection sect_finance = new MoreAppSection("Finance");
        ArrayList<MoreAppData> arr_finance = new ArrayList<MoreAppData>();

        // Starts empty, and each bullet below adds a line that ends in \r\n.
        String strEasyExpenseDesc = "";
        strEasyExpenseDesc = strEasyExpenseDesc + "• Keep tracks of income and expense\r\n";
        strEasyExpenseDesc = strEasyExpenseDesc + "• Customize income and expense categories\r\n";
        strEasyExpenseDesc = strEasyExpenseDesc + "• Report generation\r\n";
        strEasyExpenseDesc = strEasyExpenseDesc + "• Export to CSV file\r\n";
        Add_App_Ex(arr_finance, true, R.drawable.moreapp_easyexpense, "Easy Expese", strEasyExpenseDesc, "com.sampledev.easyexpense");

        sect_finance.Set_MoreAppArray(arr_finance);
        // The single finance entry passes true, so this section is always appended, second after
        // sports.
        if (arr_finance.size() != 0) appSectionList.add(sect_finance);
    }
}
