/*
 * Opens the more-apps screen the way the main screen does and checks its title, section headers,
 * item count, first row and tap behaviour. It also tests the flat-position lookup directly.
 * Headers are read back by building every row through the adapter and keeping the names whose
 * header block is visible, which is the same rule the adapter uses to draw them.
 */
package com.norritec.more_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.creditcardverifier.MainActivity;
import com.norritec.creditcardverifier.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {

    /** Taps More Apps on the main screen and opens the screen it starts. */
    private static Activity_moreapp openFromMainScreen() {
        MainActivity main = MainActivityTest.launch();
        MainActivityTest.tap(main, "More Apps");
        // Reads the intent the main screen started instead of following it, so it can be passed to
        // a freshly built activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_moreapp.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_moreapp.class, intent).setup().get();
    }

    /** Section headers as the list shows them, in order. */
    private static List<String> headers(Activity_moreapp activity) {
        ListView lv = activity.findViewById(R.id.moreapp_lv);
        ListAdapter adapter = lv.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so no header state carries
            // over between positions.
            View row = adapter.getView(i, null, lv);
            if (row.findViewById(R.id.ll_section).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.findViewById(R.id.tv_sectionname)).getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void moreAppsListsEnglishSectionsUnderTheGivenTitle() {
        Activity_moreapp activity = openFromMainScreen();
        // Launched from the main screen, the action bar shows the developer title that the main
        // app supplied.
        assertEquals(activity.getString(com.norritec.creditcardverifier.R.string.MORE_APP_DEVELOPER),
                activity.getActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Sports", "Finance", "Electronics", "Data Logger", "Utilities", "Game", "Misc.", "Maths"),
                headers(activity));
        ListView lv = activity.findViewById(R.id.moreapp_lv);
        // The default list holds 19 apps spread over these 8 sections.
        assertEquals(19, lv.getAdapter().getCount());
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("My Sports Tracker", ((TextView) first.findViewById(R.id.moreapp_title)).getText().toString());
        assertEquals(R.drawable.moreapp_sportstracker,
                shadowOf(((ImageView) first.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

        // With no extras the default title shows, and the list still has the same 8 headers as the
        // English list.
        Activity_moreapp plain = Robolectric.buildActivity(Activity_moreapp.class).setup().get();
        assertEquals(plain.getString(R.string.MOREAPP_MORE_APP), plain.getTitle().toString());
        assertEquals(8, headers(plain).size());

        // EN_APP set to false adds sections that the English list omits, which moves a different
        // name into fourth place.
        Intent all = new Intent(RuntimeEnvironment.getApplication(), Activity_moreapp.class).putExtra("EN_APP", false);
        assertEquals("香港", headers(Robolectric.buildActivity(Activity_moreapp.class, all).setup().get()).get(3));
    }

    @Test
    public void tappingAnAppOpensItsStorePageOrToasts() {
        Activity_moreapp activity = openFromMainScreen();
        ListView lv = activity.findViewById(R.id.moreapp_lv);
        // Row 3 of the flat list must open that app's store page.
        shadowOf(lv).performItemClick(3);
        assertEquals("market://details?id=com.sampledev.easyexpense",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Now no store app resolves, so tapping row 0 shows a toast instead of starting anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(lv).performItemClick(0);
        assertEquals(activity.getString(R.string.MOREAPP_CANNOT_LAUNCH_GOOGLE_PLAY), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void indexPathRunsAcrossSections() {
        ArrayList<MoreAppSection> sections = new ArrayList<>();
        // Two sections of 2 and 3 apps give flat positions 0 to 4.
        for (int size : new int[]{2, 3}) {
            MoreAppSection section = new MoreAppSection("s");
            ArrayList<MoreAppData> apps = new ArrayList<>();
            for (int i = 0; i < size; i++) apps.add(new MoreAppData(0, "a", "d", "u"));
            section.Set_MoreAppArray(apps);
            sections.add(section);
        }
        // Position 2 is past the first section's two apps, so it maps to the second section's
        // first row.
        IndexPath ip = MoreAppSection.GetIndexPath(sections, 2);
        assertEquals(1, ip.section);
        assertEquals(0, ip.row);
        ip = MoreAppSection.GetIndexPath(sections, 4);
        assertEquals(1, ip.section);
        assertEquals(2, ip.row);
        // Position 5 equals the total count, so it lies past the end and gives null.
        assertNull(MoreAppSection.GetIndexPath(sections, 5));
    }
}
