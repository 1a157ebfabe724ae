/*
 * Holds the launch helper and the provider URI that the tests share, plus a test that prints what
 * one launch produced: the application class, the theme name, the licence message, the menu titles
 * and the Muzei rows.
 */
package com.ixvalor.atom.iconpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: Robolectric plays Android, which launches the app, then Muzei, which asks for art. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * ContentResolver.query returns null when no provider is registered under this authority, so
     * the queries here depend on it matching the app's provider.
     */
    static final Uri MUZEI = Uri.parse("content://com.ixvalor.atom.iconpack.muzei");

    /** Starts the package's launcher activity as Android would. */
    static MainActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the licence check has already run when the
        // activity is returned. The cast fails if the launcher activity is not a MainActivity.
        return (MainActivity) Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void launch() throws Exception {
        MainActivity activity = start();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Theme: " + activity.getResources().getResourceEntryName(activity.getThemeResId()));
        // This assumes a licence dialog was shown, which happens only when isDebug() returns
        // false.
        System.out.println("Licence: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) System.out.println("Menu: " + menu.getItem(i).getTitle());
        // Columns 0, 1 and 2 are title, byline and persistent_uri, in the provider's order. A new
        // cursor starts before the first row, so moveToNext visits every row.
        try (Cursor rows = activity.getContentResolver().query(MUZEI, null, null, null, null)) {
            while (rows.moveToNext()) System.out.println("Muzei: " + rows.getString(0) + " by " + rows.getString(1) + ", " + rows.getString(2));
        }
    }
}
