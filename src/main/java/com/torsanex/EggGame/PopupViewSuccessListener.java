/*
 * Runs after a successful silent sign-in and tells Play Games to draw its popups, such as unlock
 * notices, over this activity's content view.
 */
package com.torsanex.EggGame;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.OnSuccessListener;

final class PopupViewSuccessListener implements OnSuccessListener {
     final EggActivity activity;

     PopupViewSuccessListener(EggActivity activity) {
          this.activity = activity;
     }

     @Override
     public final void onSuccess(Object result) {
          // Checked again because the popup client is built from the last signed-in account, which
          // must be present.
          if (activity.isSignedIn()) {
               GamesClient gamesClient = Games.getGamesClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
               View decorView = activity.getWindow().getDecorView();
               gamesClient.setViewForPopups(decorView.findViewById(android.R.id.content));
          }

     }
}
