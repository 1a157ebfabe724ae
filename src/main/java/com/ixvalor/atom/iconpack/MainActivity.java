/*
 * Configures the Blueprint activity by overriding its hooks. It supplies style resources for the
 * default, AMOLED and Material You theme variants, reports debug off and billing on, and returns
 * false from checkLPF, checkStores and amazonInstallsEnabled.
 */
package com.ixvalor.atom.iconpack;

import com.github.javiersantos.piracychecker.PiracyChecker;

import dev.jahir.blueprint.ui.activities.BlueprintActivity;

public final class MainActivity extends BlueprintActivity {
    /**
     * Public final and set once in the constructor, so getBillingEnabled returns true for the
     * whole life of the activity.
     */
    public final boolean billingEnabled;

    public MainActivity() {
        billingEnabled = true;
    }

    @Override
    public int defaultTheme() {
        return R.style.MyApp_Default;
    }

    @Override
    public int amoledTheme() {
        return R.style.MyApp_Default_Amoled;
    }

    @Override
    public int defaultMaterialYouTheme() {
        return R.style.MyApp_Default_MaterialYou;
    }

    @Override
    public int amoledMaterialYouTheme() {
        return R.style.MyApp_Default_Amoled_MaterialYou;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean getBillingEnabled(){
        return billingEnabled;
    }

    @Override
    public boolean checkLPF() {
        return false;
    }

    @Override
    public PiracyChecker getLicenseChecker() {
        // destroyChecker runs on every call, before the superclass builds the checker that is
        // returned.
        destroyChecker();
        return super.getLicenseChecker();
    }

    @Override
    public String getLicKey(){
        return "YOUR_LICENSE_KEY";
    }

    @Override
    public boolean checkStores() {
        return false;
    }

    @Override
    public boolean amazonInstallsEnabled() {
        return false;
    }

    @Override
    public void citrus() {}
}
