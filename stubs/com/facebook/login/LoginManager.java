// Stands in for Facebook login (com.facebook.login): logs in with the account the device holds,
// read through AccountManager, and fails (null) without one. Reaches no network.
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class LoginManager {

    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The device's first account, or null when the device holds none. */
    public LoginResult logIn(Context context) {
        Account[] accounts = AccountManager.get(context).getAccounts();
        if (accounts.length == 0) {
            return null;
        }
        return new LoginResult(accounts[0].name);
    }
}
