package com.torsanex.EggGame;

import android.content.Context;

public final class AppContextHolder {
    /**
     * Null until EggActivity.onCreate stores the application context. submitScore reads it.
     */
    public static Context appContext;
}
