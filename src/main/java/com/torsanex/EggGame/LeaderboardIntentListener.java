/*
 * Launches the leaderboard screen returned by the Play Games task, with request code 9004, which
 * it shares with the achievements screen.
 */
package com.torsanex.EggGame;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

final class LeaderboardIntentListener implements OnSuccessListener {
     final EggActivity activity;

     LeaderboardIntentListener(EggActivity activity) {
          this.activity = activity;
     }

     @Override
     public final void onSuccess(Object result) {
          this.activity.startActivityForResult((Intent) result, 9004);
     }
}
