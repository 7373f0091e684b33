// Stands in for Google sign-in (play-services-auth): signs in with the account the device holds,
// read through AccountManager, and fails (null) without one. Reaches no network.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class GoogleSignIn {

    /** The device's first account, or null when the device holds none. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccounts();
        if (accounts.length == 0) {
            return null;
        }
        return new GoogleSignInAccount(accounts[0].name);
    }
}
