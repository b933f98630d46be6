// Stand-in for Google sign-in, which can't be reached from here. It starts signed out; only
// signInForTest, which nothing in the app calls, signs an account in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {
    static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /**
     * The options are ignored here; the real client is configured by them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** Signs the given account in, or signs out with null. For tests only. */
    public static void signInForTest(GoogleSignInAccount signedIn) {
        account = signedIn;
    }
}
