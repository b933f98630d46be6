/*
 * Starts the Play Games achievements screen delivered by the intent task, with request code 9004,
 * the same code the leaderboard screen uses.
 */
package com.torsanex.EggGame;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

 final class AchievementIntentListener implements OnSuccessListener {
     final EggActivity activity;

     AchievementIntentListener(EggActivity activity) {
          this.activity = activity;
     }

     @Override
     public final void onSuccess(Object result) {
          this.activity.startActivityForResult((Intent) result, 9004);
     }
}
