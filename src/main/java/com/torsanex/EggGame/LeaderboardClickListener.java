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
          EggActivity eggActivity = this.activity;
          if (eggActivity.isSignedIn()) {
               // Pushes the current total before the board is shown. A zero total is not
               // submitted.
               if (eggActivity.totalEggs != 0) {
                    eggActivity.submitScore("LEADERBOARD_ID_PLACEHOLDER", eggActivity.totalEggs);
               }

               LeaderboardsClient client = Games.getLeaderboardsClient(eggActivity, GoogleSignIn.getLastSignedInAccount(eggActivity));
               client.getLeaderboardIntent("LEADERBOARD_ID_PLACEHOLDER").addOnSuccessListener(new LeaderboardIntentListener(eggActivity));
          } else {
               // Resetting to 0 re-enables the interactive prompt. The board does not open after
               // sign-in, so the user must tap again.
               eggActivity.signInState = 0;
               eggActivity.signIn();
          }

     }
}
