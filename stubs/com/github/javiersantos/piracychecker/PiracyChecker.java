/*
 * Stand-in for the PiracyChecker library and the licence server behind it, neither of which a
 * registry we reach serves. start() checks the installer, patcher apps and third-party stores as it
 * is told to, then asks the licence server stand-in, which always refuses. The first failing check
 * is shown in a dialog whose button closes the activity.
 */
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

public class PiracyChecker {
    private static final String GOOGLE_PLAY = "com.android.vending";
    private static final String AMAZON_APPSTORE = "com.amazon.venezia";
    private static final String PATCHER = "com.chelpus.lackypatch";
    private static final String THIRD_PARTY_STORE = "cm.aptoide.pt";

    private final Activity activity;
    private final String licenseKey;
    private final boolean checkLPF;
    private final boolean checkStores;
    private final boolean amazonInstallsEnabled;
    private boolean destroyed;
    private AlertDialog dialog;

    public PiracyChecker(Activity activity, String licenseKey, boolean checkLPF, boolean checkStores,
                         boolean amazonInstallsEnabled) {
        this.activity = activity;
        this.licenseKey = licenseKey;
        this.checkLPF = checkLPF;
        this.checkStores = checkStores;
        this.amazonInstallsEnabled = amazonInstallsEnabled;
    }

    public void start() {
        if (destroyed) return;
        dialog = new AlertDialog.Builder(activity)
                .setTitle("This copy is not licensed")
                .setMessage(failure())
                .setCancelable(false)
                .setPositiveButton("Close", (shown, which) -> activity.finish())
                .show();
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null) dialog.dismiss();
    }

    private String failure() {
        PackageManager packages = activity.getPackageManager();
        String installer = packages.getInstallerPackageName(activity.getPackageName());
        if (!GOOGLE_PLAY.equals(installer) && !(amazonInstallsEnabled && AMAZON_APPSTORE.equals(installer))) {
            return "It was not installed from an allowed store.";
        }
        if (checkLPF && installed(packages, PATCHER)) return "A patcher app is installed.";
        if (checkStores && installed(packages, THIRD_PARTY_STORE)) return "A third-party store is installed.";
        return licenseServer(licenseKey);
    }

    private static boolean installed(PackageManager packages, String name) {
        try {
            packages.getPackageInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The licence server's stand-in: it accepts no key. */
    private static String licenseServer(String key) {
        return "The licence server did not accept this copy.";
    }
}
