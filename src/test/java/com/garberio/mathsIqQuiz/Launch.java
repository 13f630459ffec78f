/*
 * Builds the app's launcher activity from the launch intent the package manager reports, prints
 * the label of each of the eight menu tiles, taps the tile chosen by the tile system property,
 * then builds the quiz activity that tap asked for and prints its question, four options, timer
 * and score. Views are looked up by id names resolved through R.id reflection.
 */
package com.garberio.mathsIqQuiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here, and prints what it shows; not a test, it asserts nothing.
 * Run: mvn -q test -Dtest=Launch -Dtile=3
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        // What the launcher does: ask for the package's launch intent and create the activity it names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity menu = start(launch);
        // Defaults to 1 when no tile property is set; a value that names no LL field in R.id makes
        // id() throw NoSuchFieldException.
        int tile = Integer.getInteger("tile", 1);
        System.out.println("Menu:");
        for (int n = 1; n <= 8; n++) {
            ViewGroup tileView = menu.findViewById(id("LL" + n));
            System.out.println("  " + n + ". " + ((TextView) tileView.getChildAt(0)).getText());
        }
        System.out.println("Tapping tile " + tile);
        menu.findViewById(id("LL" + tile)).performClick();
        // The shadow only records the intent the click sent, so start() has to build that activity
        // itself.
        Activity quiz = start(shadowOf(menu).getNextStartedActivity());
        System.out.println("Question: " + text(quiz, "expression"));
        System.out.println("Options: " + text(quiz, "button1") + " | " + text(quiz, "button2") + " | "
                + text(quiz, "button3") + " | " + text(quiz, "button4"));
        System.out.println("Timer: " + text(quiz, "button5") + "  Score: " + text(quiz, "button6"));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int id(String name) throws Exception {
        // Fields of R.id are static, so the field is read with a null target.
        return R.id.class.getField(name).getInt(null);
    }

    private static CharSequence text(Activity activity, String name) throws Exception {
        return ((TextView) activity.findViewById(id(name))).getText();
    }
}
