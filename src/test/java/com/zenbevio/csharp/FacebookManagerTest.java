/*
 * Drives FacebookManager with a fresh activity for each test and controls the login state through
 * AccessToken.setCurrentAccessToken. It checks which path loginFacebook takes for no token, a
 * valid token and an expired one. In every path the result reaches Unity on the object and method
 * that the caller named. It also checks that onActivityResult is forwarded and how printKeyHash
 * encodes the signing certificate.
 */
package com.zenbevio.csharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {
    /**
     * This is the payload Unity gets when login does not produce a profile; every case in this
     * test ends with it.
     */
    private static final String FAILED = "{\"photoUrl\":null,\"isLoginSuccess\":false,\"id\":null,\"token\":null}";

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity, and
     * FacebookManager.init runs again.
     */
    private final UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

    @Test
    public void loginWithoutTokenLogsInAndSendsTheResultToTheNamedObject() {
        AccessToken.setCurrentAccessToken(null);
        assertFalse(FacebookManager.isLogin());
        FacebookManager.loginFacebook("Profile", "OnLogin");
        // With no token, login should ask for the email and public_profile read permissions.
        assertEquals(Arrays.asList("logInWithReadPermissions [email, public_profile]"), Logs.of("LoginManager"));
        assertTrue(Logs.unity().contains("Profile.OnLogin: " + FAILED));
        // The result is forwarded through the activity with its code unchanged; RESULT_OK is -1.
        game.onActivityResult(64206, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("onActivityResult 64206 -1"), Logs.of("CallbackManager"));
    }

    @Test
    public void unexpiredTokenGoesStraightToTheProfileRequest() {
        // A token that expires in 60 seconds still counts as logged in, so login skips
        // LoginManager and asks the Graph "me" endpoint for id, name, email and picture.
        AccessToken.setCurrentAccessToken(new AccessToken("t1", new Date(System.currentTimeMillis() + 60_000)));
        assertTrue(FacebookManager.isLogin());
        FacebookManager.loginFacebook("Profile", "OnLogin");
        assertEquals(Arrays.asList("me Bundle[{fields=id,name,email,picture}]"), Logs.of("GraphRequest"));
        assertEquals(Arrays.asList(), Logs.of("LoginManager"));
        assertTrue(Logs.unity().contains("Profile.OnLogin: " + FAILED));
    }

    @Test
    public void expiredTokenLogsInAgainAndLogOutClearsTheToken() {
        // A token that expired one millisecond ago counts as logged out, so login runs again,
        // exactly once.
        AccessToken.setCurrentAccessToken(new AccessToken("t1", new Date(System.currentTimeMillis() - 1)));
        FacebookManager.loginFacebook("Menu", "OnFacebook");
        assertEquals(1, Logs.of("LoginManager").size());
        assertTrue(Logs.unity().contains("Menu.OnFacebook: " + FAILED));
        FacebookManager.logOut();
        assertEquals(null, AccessToken.getCurrentAccessToken());
    }

    @Test
    public void keyHashIsTheBase64Sha1OfTheSignature() throws Exception {
        // A Signature built from the hex string "0102" holds two bytes; "SHA" names SHA-1 in Java.
        Signature signature = new Signature("0102");
        // Robolectric's mutable package info lets the test set the signatures that printKeyHash
        // reads through the package manager.
        PackageInfo info = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName());
        info.signatures = new Signature[] {signature};
        byte[] sha1 = MessageDigest.getInstance("SHA").digest(signature.toByteArray());
        // The expected hash is the standard Base64 of the SHA-1 digest followed by a newline.
        assertEquals(Base64.getEncoder().encodeToString(sha1) + "\n", FacebookManager.printKeyHash(game));
    }
}
