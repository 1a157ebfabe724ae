/*
 * Application subclass that adds no behaviour: onCreate only calls the FramesApplication
 * implementation.
 */
package com.ixvalor.atom.iconpack;

import dev.jahir.frames.ui.FramesApplication;

public final class MyApplication extends FramesApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void citrus() {}
}
