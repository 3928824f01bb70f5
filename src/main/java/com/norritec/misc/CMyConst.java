/*
 * Compile-time constants shared across the app. They cover the external-storage folder and file
 * names, the logging tag, prompt counts, build flags, and the status codes returned by
 * CSDCard.RenameFile.
 */
package com.norritec.misc;

public class CMyConst
{
    public final static  boolean  DEBUG_RELEASE = false;


    public final static boolean b_ENGLISH_APP = true;
    /**
     * CSDCard.createDirIfNotExists and CGlobal.getSD_AppFolder resolve this name under the
     * external storage root, and MainActivity joins it with SZ_CONFIG_FILE.
     */
    public final static String SZ_SDCARD_FOLDER = "CreditCardVerifier"; //folder name on sdcard for data saving
    public final static int SHOW_MOREAPP_COUNT = 4;
    public final static String TAG = "credit";
    public final static int RATE_PROMPT_EVERY_LAUNCH_COUNT = 3;
    /**
     * Success is zero and every failure code is negative, so a RenameFile result can be tested
     * with result < 0.
     */
    public final static int ERROR_SUCCESS = 0;
    public final static int ERROR_SRC_FILE_NOT_EXIST = -1;
    public final static int ERROR_DST_FILE_ALREADY_EXIST = -2;
    public final static int ERROR_RENAME_FAILED = -3;

    public final static String PRO_VER_PACKAGE_NAME = "com.example.timer555calculatorpro";

    public final static boolean bPRO_VERSION = false;

    public final static String SZ_CONFIG_FILE = "config.txt";
    public final static String SZ_PREF_FILE = "pref";

    //licensing
    public final static int iMAX_PT_FOR_LITE_VER = 10;

    //json file URL
    public final static String strWebURL1 = "http://appfiles.example/uploads/6/7/6/9/6769822/discount.json";
    public final static String strWebURL2 = "http://appfiles-mirror.example/discount.json";
    public final static String strWebJSONFile = "discount.json";
    public final static String strPrivateJSONFile = "discount.json";

}
