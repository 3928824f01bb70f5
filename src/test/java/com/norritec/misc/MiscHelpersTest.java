/*
 * Exercises the shared file, parsing, conversion and network helpers one at a time, each against a
 * temporary folder or the test runtime's external storage. Each assertion pins one return value or
 * error code, including the empty and failing cases, so a change in a helper's contract shows up
 * here first.
 */
package com.norritec.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MiscHelpersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sdCardStateFoldersListingDeleteAndRename() throws Exception {
        // Read-only storage counts as not present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(CSDCard.isSDExist());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(CSDCard.isSDExist());
        // The relative path is resolved under the external storage root, and nested folders are
        // created in one call.
        assertTrue(CSDCard.createDirIfNotExists("CreditCardVerifier/sub"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CreditCardVerifier/sub").isDirectory());

        File dir = tmp.newFolder();
        File old = new File(dir, "old.txt"), mid = new File(dir, "mid.txt"), recent = new File(dir, "new.txt");
        // Files are created out of age order, so the expected order can only come from
        // modification times.
        for (File f : new File[]{mid, recent, old}) assertTrue(f.createNewFile());
        old.setLastModified(1000000L);
        mid.setLastModified(2000000L);
        recent.setLastModified(3000000L);
        // Sorted newest first.
        assertArrayEquals(new String[]{"new.txt", "mid.txt", "old.txt"},
                CSDCard.getDirectoryList_Array_LastModifiSorted(dir.getPath()));
        // A folder that does not exist gives an empty array, not null.
        assertEquals(0, CSDCard.getDirectoryList_Array_LastModifiSorted(dir + "/made").length);
        // A path to a plain file also gives an empty array.
        assertEquals(0, CSDCard.getDirectoryList_Array_LastModifiSorted(old.getPath()).length);

        String moved = dir + "/moved.txt";
        // An existing target blocks the rename and returns its own code.
        assertEquals(CMyConst.ERROR_DST_FILE_ALREADY_EXIST, CSDCard.RenameFile(old.getPath(), mid.getPath()));
        assertEquals(CMyConst.ERROR_SUCCESS, CSDCard.RenameFile(old.getPath(), moved));
        assertTrue(CSDCard.IsSDFile_Exist_FullPath(moved));
        // The source is gone after the move, so a second rename reports a missing source.
        assertEquals(CMyConst.ERROR_SRC_FILE_NOT_EXIST, CSDCard.RenameFile(old.getPath(), dir + "/x.txt"));
        assertTrue(CSDCard.Delete_File(moved));
        // Delete returns false once the file no longer exists.
        assertFalse(CSDCard.Delete_File(moved));
    }

    @Test
    public void utilFileNamesParsingCopyAndNetwork() throws Exception {
        assertEquals("txt", Util.GetFileExtension("a.b.txt"));
        // No dot gives an empty extension.
        assertEquals("", Util.GetFileExtension("noext"));
        assertEquals("a.b", Util.GetFileNameWOExtension("a.b.txt"));
        assertEquals("c.txt", Util.GetFilenameFromPathname("/a/b/c.txt"));
        // A name with no slash gives an empty string, not the name itself.
        assertEquals("", Util.GetFilenameFromPathname("c.txt"));
        assertEquals("/a/b", Util.GetPathFromFullPathname("/a/b/c.txt"));
        // The overload follows the default's type, and an unparsable string returns the default.
        assertEquals(7, Util.TryParse("x", 7));
        // Parses past the int range because the long overload is chosen.
        assertEquals(3000000000L, Util.TryParse("3000000000", 0L));
        assertEquals(2.5f, Util.TryParse("2.5", 0f), 0);

        File src = tmp.newFile();
        Files.write(src.toPath(), new byte[3000]);
        File dst = new File(tmp.getRoot(), "copy");
        // Returns 0 on success, and every byte is copied.
        assertEquals(0, Util.CopyFile_Stream(src, dst));
        assertEquals(3000, dst.length());
        // A missing source returns -1.
        assertEquals(-1, Util.CopyFile_Stream(new File(tmp.getRoot(), "missing"), dst));

        Context ctx = RuntimeEnvironment.getApplication();
        // The test runtime starts with an active network.
        assertTrue(Util.IsInternetAvailable(ctx));
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Util.IsInternetAvailable(ctx));
    }

    @Test
    public void globalConversionsSliceAndFolders() {
        CGlobal g = CGlobal.getInstance();
        // Surrounding spaces are trimmed before parsing.
        assertEquals(2.5, g.tryConvertString_toDouble(" 2.5 "), 0);
        // Unparsable text gives 0.
        assertEquals(0, g.tryConvertString_toDouble("abc"), 0);
        assertEquals(42, g.tryConvertString_toInteger(" 42 "));
        // A value above the int range also gives 0 instead of throwing.
        assertEquals(0, g.tryConvertString_toInteger("3000000000"));

        String[] values = new String[14];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(i);
        float[] f = new float[12];
        // Indexes 2 to 13 are inclusive, which makes 12 values for a 12-slot array, so f[0] is "2"
        // and f[11] is "13".
        g.ExtractArray_toFloat(Arrays.asList(values), 2, 13, f);
        assertEquals(2f, f[0], 0);
        assertEquals(13f, f[11], 0);
        float[] untouched = new float[12];
        // Indexes 0 to 10 are only 11 values, so nothing is written.
        g.ExtractArray_toFloat(Arrays.asList(values), 0, 10, untouched);
        // Index 14 is past the last index (13), so this range is also rejected and the array stays
        // all zero.
        g.ExtractArray_toFloat(Arrays.asList(values), 3, 14, untouched);
        assertArrayEquals(new float[12], untouched, 0);

        // The app folder is always CreditCardVerifier under the external storage root.
        assertEquals(Environment.getExternalStorageDirectory() + "/CreditCardVerifier", g.getSD_AppFolder());
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(),
                g.getPrivateFolder(RuntimeEnvironment.getApplication()));
    }
}
