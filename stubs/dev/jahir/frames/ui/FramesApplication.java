/*
 * Stand-in for the Frames library's FramesApplication, which no registry we reach serves: an
 * Application whose subclasses give citrus().
 */
package dev.jahir.frames.ui;

import android.app.Application;

public abstract class FramesApplication extends Application {
    public abstract void citrus();
}
