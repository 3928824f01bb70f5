/*
 * Checks the key-value config file and the Pref wrapper built on it. Every test starts with
 * storage mounted and the config path in the app's external folder. Values are written and read
 * back through typed setters and getters, the raw file text is compared to pin the line format,
 * and unmounting shows Pref falling back to SharedPreferences.
 */
package com.norritec.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private String config;

    @Before
    public void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Computed after mounting, in case the folder path depends on storage state.
        config = CGlobal.getInstance().getSD_AppFolder() + "/config.txt";
    }

    @Test
    public void typedValuesRoundTripThroughNewConfigFile() throws Exception {
        // The first write creates the file.
        ConfigFile.SetValue_int(ctx, config, "LaunchCount", 2);
        // A value containing '=' and ',' must come back whole, so neither character may split the
        // stored value.
        ConfigFile.SetValue_string(ctx, config, "Name", "a=b,c");
        ConfigFile.SetValue_boolean(ctx, config, "Flag", true);
        ConfigFile.SetValue_long(ctx, config, "Big", 3000000000L);
        ConfigFile.SetValue_float(ctx, config, "Ratio", 1.5f);

        assertEquals(2, ConfigFile.GetValue_Int(ctx, config, "LaunchCount", 1));
        assertEquals("a=b,c", ConfigFile.GetValue_String(ctx, config, "Name", ""));
        assertTrue(ConfigFile.GetValue_boolean(ctx, config, "Flag", false));
        assertEquals(3000000000L, ConfigFile.GetValue_long(ctx, config, "Big", 0));
        assertEquals(1.5f, ConfigFile.GetValue_float(ctx, config, "Ratio", 0), 0);
        byte[] bytes = Files.readAllBytes(new File(config).toPath());
        // The file starts with FF FE, the UTF-16 little-endian byte order mark.
        assertEquals((byte) 0xff, bytes[0]);
        assertEquals((byte) 0xfe, bytes[1]);
    }

    @Test
    public void rewriteInPlaceAndDeleteKeepOtherKeys() {
        ConfigFile.SetValue_int(ctx, config, "A", 1);
        ConfigFile.SetValue_string(ctx, config, "B", "x");
        ConfigFile.SetValue_int(ctx, config, "A", 5);
        // Each line is key=type,value ending in CRLF. Rewriting A changes its line in place and
        // keeps B after it.
        assertEquals("A=int,5\r\nB=string,x\r\n", ConfigFile.LoadTextFile(ctx, config).toString());

        assertTrue(ConfigFile.DeleteKey(ctx, config, "A"));
        // Deleting a key that is not there returns false.
        assertFalse(ConfigFile.DeleteKey(ctx, config, "A"));
        assertEquals("B=string,x\r\n", ConfigFile.LoadTextFile(ctx, config).toString());
    }

    @Test
    public void wrongTypeOrMissingKeyGivesDefault() {
        ConfigFile.SetValue_string(ctx, config, "B", "7");
        // B is stored as a string, so reading it as an int gives the default even though "7" would
        // parse.
        assertEquals(9, ConfigFile.GetValue_Int(ctx, config, "B", 9));
        assertEquals(9, ConfigFile.GetValue_Int(ctx, config, "Missing", 9));
        // The type must match for a boolean too, otherwise the default comes back.
        assertTrue(ConfigFile.GetValue_boolean(ctx, config, "B", true));
    }

    @Test
    public void prefUsesConfigFileWhenMountedAndSharedPreferencesWhenNot() {
        // Mounted storage sends these writes to the config file.
        Pref.Set_launchCount(ctx, 4);
        Pref.Set_ShowSalesPromption(ctx, false);
        assertEquals(4, Pref.Get_launchCount(ctx));
        assertFalse(Pref.Get_ShowSalesPromption(ctx));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Once unmounted, Pref reads SharedPreferences, which hold nothing yet, so the defaults 1
        // and true come back.
        assertEquals(1, Pref.Get_launchCount(ctx));
        assertTrue(Pref.Get_ShowSalesPromption(ctx));
        Pref.Set_RatedApp(ctx, true);
        Pref.Set_MoreAppCount(ctx, 6);
        SharedPreferences prefs = ctx.getSharedPreferences("pref", 0);
        assertTrue(prefs.getBoolean("RateApp", false));
        // The preference key is spelled MoreappCount.
        assertEquals(6, prefs.getInt("MoreappCount", 0));
        assertTrue(Pref.Get_RatedApp(ctx));
        assertEquals(6, Pref.Get_MoreAppCount(ctx));
    }

    @Test
    public void moreAppShowsOnEveryFourthCall() {
        StringBuilder calls = new StringBuilder();
        // Each call advances a stored counter.
        for (int i = 0; i < 9; i++) calls.append(Util.IsShowMoreApp(ctx) ? 'Y' : '.');
        // True on the 3rd call and then on every 4th call after it, at indexes 2 and 6.
        assertEquals("..Y...Y..", calls.toString());
    }
}
