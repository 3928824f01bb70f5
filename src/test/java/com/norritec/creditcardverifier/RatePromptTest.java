/*
 * Relaunches the main screen repeatedly and watches for the rate-this-app prompt, checking when it
 * appears and what each button does. Whether the user has rated is stored in the external config
 * file when storage is mounted and in SharedPreferences otherwise. Each launch clears the recorded
 * dialogs first, so a null result means that launch showed no prompt.
 */
package com.norritec.creditcardverifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.norritec.misc.CGlobal;
import com.norritec.misc.ConfigFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Launches the app and returns the rate dialog, or null when none shows. */
    private AlertDialog launchForRateDialog() {
        // Without this reset, a prompt from an earlier launch would still be the latest dialog.
        ShadowAlertDialog.reset();
        MainActivity activity = MainActivityTest.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) return null;
        // Any dialog shown at launch must be the rate prompt, with the app name as its title and
        // the rate text as its message.
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.RATE_DESC), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main thread, such as starting the store page or
        // saving the flag, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launch counting means launches 3 and 6 prompt. Declining on 3 still allows 6. Accepting on 6
     * stops every later prompt.
     */
    @Test
    public void everyThirdLaunchAsksUntilRatedInConfigFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertNull(launchForRateDialog());
        assertNull(launchForRateDialog());
        press(launchForRateDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(launchForRateDialog());
        assertNull(launchForRateDialog());
        press(launchForRateDialog(), AlertDialog.BUTTON_POSITIVE);

        // The accept button must start a market intent for this package.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.norritec.creditcardverifier", market.getDataString());
        String config = CGlobal.getInstance().getSD_AppFolder() + "/config.txt";
        // With storage mounted, the rated flag lands in config.txt under key RateApp.
        assertTrue(ConfigFile.GetValue_boolean(app, config, "RateApp", false));
        for (int i = 0; i < 3; i++) assertNull(launchForRateDialog());
    }

    @Test
    public void okWithoutStoreAppSaysSoAndStaysRatedInPreferences() {
        // Starting an activity that nothing resolves now throws, which stands in for a device with
        // no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launchForRateDialog();
        launchForRateDialog();
        press(launchForRateDialog(), AlertDialog.BUTTON_POSITIVE);

        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        // The failed store launch is reported in a follow-up dialog.
        assertEquals(app.getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY), shadowOf(message).getMessage().toString());
        // With storage not set to mounted, the flag goes to SharedPreferences "pref", and it is
        // still marked rated even though the store never opened.
        assertTrue(app.getSharedPreferences("pref", 0).getBoolean("RateApp", false));
        // The app folder is never made when storage is not mounted.
        assertFalse(new java.io.File(CGlobal.getInstance().getSD_AppFolder()).exists());
    }

    @Test
    public void noNetworkNoPrompt() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Four launches cover the third launch, which would prompt when online.
        for (int i = 0; i < 4; i++) assertNull(launchForRateDialog());
    }
}
