/*
 * Falls back from a failed silent sign-in to the interactive sign-in screen, launched with request
 * code 0.
 */
package com.torsanex.EggGame;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnFailureListener;

final class SignInFailureListener implements OnFailureListener {
    final EggActivity activity;
    final GoogleSignInClient client;

    SignInFailureListener(EggActivity activity, GoogleSignInClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only a failure while signInState is 0 opens the screen; setting 1 stops later silent
        // failures, as on the next resume, from reopening it.
        if (this.activity.signInState == 0) {
            Intent signInIntent = this.client.getSignInIntent();
            this.activity.startActivityForResult(signInIntent, 0);
            this.activity.signInState = 1;
        }
    }
}
