// Stand-in for Play Games' games client; it keeps the popup view in Games' shared record.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {

    /**
     * Shows no popups; only records the view.
     */
    public void setViewForPopups(View view) {
        Games.popupView = view;
    }
}
