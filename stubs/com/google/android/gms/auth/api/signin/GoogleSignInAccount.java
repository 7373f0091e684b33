// Stands in for Google sign-in's account (play-services-auth): the id is the device account's name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
