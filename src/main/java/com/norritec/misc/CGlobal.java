/*
 * Eagerly created singleton holding parsing and path helpers. Its string-to-number conversions
 * fall back to zero on bad input. A copier fills a twelve-slot float array from a slice of a
 * string list, and two getters return the external-storage app folder and the app's private files
 * folder.
 */
package com.norritec.misc;

import android.content.Context;
import android.os.Environment;

import java.util.List;

public class CGlobal
{
    /**
     * Built when the class loads, so getInstance needs no locking and always returns the same
     * object.
     */
    private static CGlobal instance = new CGlobal(); //create object upon class loading

    private CGlobal()
    {
    }

    public static CGlobal getInstance()
    {
        return instance;
    }


    /**
     * convert a string sub array into float array.
     */
    public void ExtractArray_toFloat(List<String> arr, int start, int end, float[] f_octopus)
    {
        int size = arr.size();

        // Any out-of-range index, or a span other than twelve, leaves f_octopus untouched with no
        // error signalled; start 3 and end 14 copy arr[3..14] into slots 0..11.
        if (start < 0 || end < 0 || start >= size || end >= size)
            return;
        int length = f_octopus.length;
        if ((length != 12) || ((end - start + 1) != 12))
            return;

        int cnt = 0;
        for (int i = start; i <= end; i++)
        {
            // Entries that fail to parse become 0f through tryConvertString_toDouble.
            f_octopus[cnt] = (float) tryConvertString_toDouble(arr.get(i));
            cnt++;
        }

    }

    /**
     * Try to convert a string to double
     */
    public double tryConvertString_toDouble(String s)
    {

        // Returns 0 when parsing fails, the same value as a parsed zero; a null s throws
        // NullPointerException from trim, which is not caught here.
        double d = 0;
        try
        {
            s = s.trim();
            d = Double.valueOf(s.trim()).doubleValue();
            System.out.println("double d = " + d);
        }
        catch (NumberFormatException nfe)
        {
            System.out.println("NumberFormatException: " + nfe.getMessage());
        }
        return d;
    }

    public int tryConvertString_toInteger(String s)
    {

        int d = 0;
        try
        {
            s = s.trim();
            // Integer.valueOf rejects decimals such as "1.5", which therefore return 0 here.
            d = Integer.valueOf(s);
            System.out.println("integer d = " + d);
        }
        catch (NumberFormatException nfe)
        {
            System.out.println("NumberFormatException: " + nfe.getMessage());
        }
        return d;
    }



    /**
     * Get folder name where app files are stored.
     */
    public String getSD_AppFolder()
    {
        return Environment.getExternalStorageDirectory().toString()+"/"+CMyConst.SZ_SDCARD_FOLDER;
    }

    public String getPrivateFolder(Context mycontext)
    {
        return mycontext.getFilesDir().getAbsolutePath();
    }

}
