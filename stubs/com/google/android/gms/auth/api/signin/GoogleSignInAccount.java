// Stand-in for Google sign-in's account: the app only checks that one is signed in.
package com.google.android.gms.auth.api.signin;

/**
 * Empty here; the real account carries id, email and name.
 */
public class GoogleSignInAccount {
}
