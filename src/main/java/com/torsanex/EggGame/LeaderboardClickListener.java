/*
 * Handles the leaderboard button: when signed in, it submits the current total and then opens the
 * leaderboard screen through LeaderboardIntentListener; otherwise it starts the sign-in path
 * again.
 */
package com.torsanex.EggGame;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

final class LeaderboardClickListener implements View.OnClickListener {
     final EggActivity activity;

     LeaderboardClickListener(EggActivity activity) {
          this.activity = activity;
     }

     @Override
     public final void onClick(View view) {
          if (activity.isSignedIn()) {
               // A zero total is not submitted from here, so an empty session posts no score on
               // this click.
               if (activity.totalEggs != 0) {
                    activity.submitScore("LEADERBOARD_ID_PLACEHOLDER", activity.totalEggs);
               }

               LeaderboardsClient client = Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
               client.getLeaderboardIntent("LEADERBOARD_ID_PLACEHOLDER").addOnSuccessListener(new LeaderboardIntentListener(activity));
          } else {
               // 0 lets SignInFailureListener fall back to the interactive screen.
               activity.signInState = 0;
               activity.signIn();
          }

     }
}
