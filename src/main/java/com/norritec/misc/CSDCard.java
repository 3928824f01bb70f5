/*
 * Static helpers for files on external storage. They offer a mount check, folder creation relative
 * to the storage root, a listing of names sorted newest first, and delete and rename operations
 * that check existence first. Results come back as booleans or as the CMyConst status codes.
 * createDirIfNotExists takes a path relative to external storage, while the other path helpers
 * take full paths.
 */
package com.norritec.misc;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class CSDCard
{
    /**
     * Check SD card
     */
    public static boolean isSDExist()
    {
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount reports false.
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            mExternalStorageAvailable = true;
        }

        return mExternalStorageAvailable;
    }

    /**
     * create dir
     *
     * @param path folder path relative to external storage
     */
    public static boolean createDirIfNotExists(String path)
    {
        boolean ret = true;
        File file = new File(Environment.getExternalStorageDirectory(), path);
        Log.v(CMyConst.TAG, "Making folder = " + file.getAbsolutePath());
        // An existing path returns true without checking that it is a directory; mkdirs also makes
        // any missing parent folders.
        if (!file.exists())
        {
            if (!file.mkdirs())
            {
                ret = false;
                Log.e(CMyConst.TAG, "Error in mkdirs");
            }
        }
        return ret;
    }

    /**
     * Get file names in a folder, most recently modified first
     */
    public static String[] getDirectoryList_Array_LastModifiSorted(String path)
    {

        File dir = new File(path);

        // The folder is made on demand, so a new path lists as empty rather than failing.
        if (!dir.exists())
            dir.mkdirs();

        File[] FileList = dir.listFiles();
        if (FileList == null)   // not a folder, unreadable, or not made: list nothing
            FileList = new File[0];

        // sort descending
        Arrays.sort(FileList, new Comparator<File>()
        {
            @Override
            public int compare(File arg0, File arg1)
            {
                int result = 0;

                // A later lastModified sorts earlier; equal times compare as 0, and since
                // Arrays.sort on objects is stable, such files keep their listing order.
                if (arg0.lastModified() > arg1.lastModified())
                {
                    result = -1;
                }
                else if (arg0.lastModified() < arg1.lastModified())
                {
                    result = 1;
                }
                return result;
            }
        });

        ArrayList<String> arraylist = new ArrayList<String>();
        for (File f : FileList)
        {
            // Only bare names are returned, so a caller must join each one with path to open the
            // file.
            arraylist.add(f.getName());

        }

        return arraylist.toArray(new String[arraylist.size()]);
    }


    /**
     * Delete a file with full path
     */
    public static boolean Delete_File(String strFullPath)
    {
        boolean bResult = true;
        File file = null;

        // A missing file returns false before delete is tried, the same result as a failed delete.
        if (IsSDFile_Exist_FullPath(strFullPath) == false)
            return false;

        file = new File(strFullPath);
        bResult = file.delete();

        return bResult;
    }

    /**
     * Rename a file
     *
     * @param strOldFullPath old filename full path
     * @param strNewFilename new filename
     */
    public static int RenameFile(String strOldFullPath, String strNewFilename)
    {
        File oldFile = null;
        File newFile = null;

        // Checked in order: a missing source gives -1, an existing target -2, a failed renameTo
        // -3, otherwise 0. strNewFilename is used as a path, so a bare name resolves against the
        // working directory, not the source's folder.
        if (IsSDFile_Exist_FullPath(strOldFullPath) == false)
            return CMyConst.ERROR_SRC_FILE_NOT_EXIST;
        else if (IsSDFile_Exist_FullPath(strNewFilename) == true)
            return CMyConst.ERROR_DST_FILE_ALREADY_EXIST;

        oldFile = new File(strOldFullPath);
        newFile = new File(strNewFilename);
        if (!oldFile.renameTo(newFile))
            return CMyConst.ERROR_RENAME_FAILED;

        return CMyConst.ERROR_SUCCESS;
    }

    /**
     * Check if a file is present
     */
    public static boolean IsSDFile_Exist_FullPath(String fullPath)
    {
        File file = new File(fullPath);
        // exists is true for folders as well as files.
        return file.exists();
    }
}
