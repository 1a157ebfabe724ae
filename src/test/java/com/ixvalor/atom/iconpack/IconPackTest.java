/*
 * Runs the icon pack's launcher activity under Robolectric through Launch.start() and checks what
 * the user would see: the theme chosen from the default preferences, the licence dialog chosen by
 * the recorded installer, the donation toast, and the rows a content query on Launch.MUZEI
 * returns. The Muzei test serves the wallpapers JSON from a local HTTP server on port 8080 and
 * changes the served body between two queries.
 */
package com.ixvalor.atom.iconpack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.Menu;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
    private static MainActivity startInstalledBy(String installer) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The installer has to be recorded before start(), because the licence check reads it
        // during onCreate.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), installer);
        return Launch.start();
    }

    @Test
    public void startAppliesThemeFromSettings() throws Exception {
        MainActivity activity = Launch.start();
        assertEquals(MyApplication.class, activity.getApplication().getClass());
        // With no saved preferences, both flags read false, so onCreate sets the default theme.
        assertEquals(R.style.MyApp_Default, activity.getThemeResId());
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("amoled", true).putBoolean("material_you", true).commit();
        // onCreate picks the amoled Material You theme only when SDK_INT is 31 or higher;
        // otherwise it falls back to the amoled theme. This assertion therefore needs a test SDK
        // of at least 31.
        assertEquals(R.style.MyApp_Default_Amoled_MaterialYou, Launch.start().getThemeResId());
    }

    @Test
    public void licenceCheckRefusesAndClosesTheActivity() throws Exception {
        // The Amazon installer fails the first check only while the app's amazonInstallsEnabled()
        // returns false.
        startInstalledBy("com.amazon.venezia");
        assertEquals("It was not installed from an allowed store.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        MainActivity activity = startInstalledBy("com.android.vending");
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The licence server did not accept this copy.", shadowOf(refusal).getMessage());
        assertFalse(shadowOf(refusal).isCancelable());
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers the button click through a posted message, so the looper must run
        // before finish() is called.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newLicenseCheckerDestroysThePreviousOne() throws Exception {
        MainActivity activity = Launch.start();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // getLicenseChecker() builds a new checker on every call and stores it as the one that
        // onDestroy destroys.
        PiracyChecker previous = activity.getLicenseChecker();
        assertFalse(shown.isShowing());
        activity.getLicenseChecker();
        previous.start();
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void donationAnswersUnpaid() throws Exception {
        MainActivity activity = Launch.start();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Item 0 exists only when getBillingEnabled() is true, because onCreateOptionsMenu adds
        // "Donate" only then.
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals("Nothing was bought: billing is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void muzeiGetsARowPerWallpaper() throws Exception {
        // The body sits in a one-element array so the handler lambda sees the change made at the
        // second query. org.json accepts the single-quoted strings.
        String[] json = {"[{'name': 'A', 'author': 'B', 'url': 'C'}, {'name': 'D', 'author': 'E', 'url': 'F'}]"};
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            byte[] body = json[0].getBytes();
            // The declared length equals the body length, so the client reads exactly the body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ContentResolver muzei = RuntimeEnvironment.getApplication().getContentResolver();
            try (Cursor rows = muzei.query(Launch.MUZEI, null, null, null, null)) {
                // Two JSON objects give two rows, and the last one holds D, E and F under title,
                // byline and persistent_uri.
                assertEquals(2, rows.getCount());
                rows.moveToLast();
                assertEquals("D", rows.getString(rows.getColumnIndex("title")));
                assertEquals("E", rows.getString(rows.getColumnIndex("byline")));
                assertEquals("F", rows.getString(rows.getColumnIndex("persistent_uri")));
            }
            // This entry has no author, so getString throws JSONException and the provider returns
            // an empty cursor, not a partial one.
            json[0] = "[{'name': 'A'}]";
            try (Cursor rows = muzei.query(Launch.MUZEI, null, null, null, null)) {
                assertEquals(0, rows.getCount());
            }
        } finally {
            // stop(0) releases port 8080 at once, so a later test can bind it again.
            server.stop(0);
        }
    }
}
