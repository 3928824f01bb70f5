/*
 * Boots whichever activity the manifest marks as launcher inside the test runtime, then prints its
 * title and every visible text view to standard output. The first screen can be inspected this way
 * without a device. The launcher class comes by name from the launch intent and is built through
 * its full lifecycle before its decor view is walked recursively.
 */
package com.norritec.creditcardverifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: Robolectric, the host here, starts the activity that the manifest names as
 * launcher, and this prints what its window shows. Run with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher intent, so the activity is chosen by the
        // manifest and not named in this code.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class does not extend Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the window holds real
        // laid-out views before printing.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Window of " + launcher.getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown() also checks every ancestor, so text inside a hidden container is skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, which tells empty inputs apart from
            // labels.
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // Depth-first and in child order, so the output follows the layout's nesting from top to
        // bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
