// Stand-in for Facebook's access token. Nobody signs in here, so the current token stays null
// unless a test sets one.
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    /**
     * Returns only what a test set; Facebook's loads a cached token.
     */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public boolean isExpired() {
        // True at the expiry instant too; Facebook's only after it.
        return !new Date().before(expires);
    }

    public String getToken() {
        return token;
    }
}
