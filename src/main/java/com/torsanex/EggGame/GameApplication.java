/*
 * Application subclass whose onCreate adds nothing beyond the platform's default setup.
 */
package com.torsanex.EggGame;

import android.app.Application;

public class GameApplication extends Application {

    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
