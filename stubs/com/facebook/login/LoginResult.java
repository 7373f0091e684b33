// Stands in for Facebook login's result (com.facebook.login): the user id is the device account's name.
package com.facebook.login;

public class LoginResult {

    private final String userId;

    LoginResult(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
