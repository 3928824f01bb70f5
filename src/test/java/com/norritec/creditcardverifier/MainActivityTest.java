/*
 * Drives the main screen through the real launcher intent and checks its first-run effects, the
 * verify result dialogs and the about dialog. It also calls the card check directly. launch and
 * tap are public static so other test classes can reach the main screen the same way. Results are
 * read back from the most recent alert dialog, so each check must happen right after the action
 * that opened it.
 */
package com.norritec.creditcardverifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does. */
    public static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is no longer MainActivity, before any screen
        // assertion runs.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps the button that shows text. */
    public static void tap(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so any view whose text
        // includes the argument counts.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match only; if nothing matches, get(0) throws.
        found.get(0).performClick();
    }

    @Test
    public void startShowsMainScreenCreatesFolderAndScansConfig() {
        // The state must be mounted before launch, because the app folder and config file are set
        // up during start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = launch();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Credit Card Verifier", toolbar.getTitle().toString());
        assertTrue(activity.findViewById(R.id.CardNum_Edit).isShown());
        File root = Environment.getExternalStorageDirectory();
        assertTrue(new File(root, "CreditCardVerifier").isDirectory());
        // The config file path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(root + "/CreditCardVerifier/config.txt"));
    }

    private static AlertDialog verify(MainActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.CardNum_Edit)).setText(number);
        tap(activity, "Verify");
        // Returns the newest dialog, so it reflects this click only if the click opened one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void assertResult(AlertDialog dialog, String msg, int icon) {
        assertEquals("Message", shadowOf(dialog).getTitle().toString());
        assertEquals(msg, ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        ImageView iv = dialog.findViewById(R.id.iv_icon);
        // Checks which resource the icon was built from, telling the yes image from the no image.
        assertEquals(icon, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void verifyShowsResultOrLengthWarning() {
        MainActivity activity = launch();
        String warning = activity.getString(R.string.INPUT_LENGTH_16);

        // Luhn on 4111111111111111: the leading 4 doubled gives 8, seven doubled 1s give 14, and
        // eight plain 1s give 8, for a total of 30, which is divisible by 10. The surrounding
        // spaces must be ignored for this to pass.
        assertResult(verify(activity, " 4111111111111111 "), "The credit card number is valid", R.mipmap.icon_yes);
        // Changing only the check digit to 2 raises the total to 31, so the same number becomes
        // invalid.
        assertResult(verify(activity, "4111111111111112"), "The credit card number is invalid", R.mipmap.icon_no);
        // Fifteen digits and empty input both get the length warning instead of a result.
        for (String wrong : new String[]{"411111111111111", ""}) {
            AlertDialog dialog = verify(activity, wrong);
            assertEquals("Warning", shadowOf(dialog).getTitle().toString());
            assertEquals(warning, shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void luhnRejectsNonDigits() {
        // Called directly, the check takes exactly 16 digits.
        assertTrue(CVisa.IsValid("4012888888881881"));
        // Same length as a valid number, but the dash must be rejected rather than skipped.
        assertFalse(CVisa.IsValid("4012-88888888188"));
        assertFalse(CVisa.IsValid("401288888888188x"));
        // Seventeen characters fail even though the first sixteen are valid.
        assertFalse(CVisa.IsValid("40128888888818810"));
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_about, 0));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(dialog).getTitle().toString());
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // Pins the version name so the message check below has a known value.
        assertEquals("1.0", version);
        // Name and version are joined with no separator.
        assertEquals("Credit Card Verifier" + version, shadowOf(dialog).getMessage().toString());
    }
}
