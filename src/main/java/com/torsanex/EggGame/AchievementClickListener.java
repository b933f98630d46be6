/*
 * Handles the achievements button: when signed in, it asks Play Games for the achievements screen
 * and AchievementIntentListener launches it; otherwise it starts the sign-in path again.
 */
package com.torsanex.EggGame;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;

final class AchievementClickListener implements View.OnClickListener {


    final EggActivity activity;

    AchievementClickListener(EggActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isSignedIn()) {
            AchievementsClient client = Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
            client.getAchievementsIntent().addOnSuccessListener(new AchievementIntentListener(activity));
        } else {
            // Resetting to 0 lets SignInFailureListener open the interactive sign-in if the silent
            // attempt fails.
            activity.signInState = 0;
            activity.signIn();
        }

    }
}
