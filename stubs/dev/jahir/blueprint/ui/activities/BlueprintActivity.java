/*
 * Stand-in for the Blueprint library's BlueprintActivity, which no registry we reach serves: it
 * applies the pack's theme from the user's settings, runs the licence check unless in debug, and
 * offers a donation whose billing stand-in always answers unpaid.
 */
package dev.jahir.blueprint.ui.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.github.javiersantos.piracychecker.PiracyChecker;

public abstract class BlueprintActivity extends Activity {
    private PiracyChecker checker;

    public abstract int defaultTheme();

    public abstract int amoledTheme();

    public abstract int defaultMaterialYouTheme();

    public abstract int amoledMaterialYouTheme();

    public abstract boolean isDebug();

    public abstract boolean getBillingEnabled();

    public abstract boolean checkLPF();

    public abstract String getLicKey();

    public abstract boolean checkStores();

    public abstract boolean amazonInstallsEnabled();

    public abstract void citrus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        boolean amoled = settings.getBoolean("amoled", false);
        if (settings.getBoolean("material_you", false) && Build.VERSION.SDK_INT >= 31) {
            setTheme(amoled ? amoledMaterialYouTheme() : defaultMaterialYouTheme());
        } else {
            setTheme(amoled ? amoledTheme() : defaultTheme());
        }
        super.onCreate(savedInstanceState);
        if (!isDebug()) getLicenseChecker().start();
    }

    public PiracyChecker getLicenseChecker() {
        checker = new PiracyChecker(this, getLicKey(), checkLPF(), checkStores(), amazonInstallsEnabled());
        return checker;
    }

    public void destroyChecker() {
        if (checker != null) checker.destroy();
    }

    @Override
    protected void onDestroy() {
        destroyChecker();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getBillingEnabled()) menu.add("Donate");
        return true;
    }

    /** The billing service's stand-in: no purchase goes through. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item argument is ignored, so every menu item gets this toast, unlike the real
        // activity, which acts on the chosen item.
        Toast.makeText(this, "Nothing was bought: billing is not available", Toast.LENGTH_LONG).show();
        return true;
    }
}
