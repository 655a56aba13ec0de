/*
 * Runs Facebook login for the Unity game and returns the result to a Unity object and method that
 * the caller names. loginFacebook records that target and creates a new CallbackManager. It then
 * either reuses a valid current access token or starts a read-permission login, whose result
 * arrives through onActivityResult. Both paths send a Graph "me" request for id and picture, and
 * loginComplete sends a JSON string with isLoginSuccess, id, photoUrl and token to the stored
 * target. Diagnostic text goes to Unity's SDKMessenger through Log.
 */
package com.zenbevio.csharp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FacebookManager {
    /**
     * Created fresh by each loginFacebook; before that, onActivityResult does nothing. The host
     * activity must forward its results here for the login outcome to reach the registered
     * callback.
     */
    public static CallbackManager callbackManager;
    public static Activity ctxt;
    /**
     * Unity target used by loginComplete. Each loginFacebook call overwrites it, so a second call
     * before the first completes also redirects the first result.
     */
    private static String className;
    private static String funName;
    public static void init(Activity context) {
        ctxt = context;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void loginFacebook(String thisClassName, String thisFunName) {
        className = thisClassName;
        funName = thisFunName;
        callbackManager = CallbackManager.Factory.create();
        //登陆处理
        Log.i("lxz--:facebook", "loginFacebook:--1");

        // A token that exists and has not expired skips the login UI and goes straight to the
        // Graph request.
        if (isLogin()) {
            Log.i("lxz--:facebook", "loginFacebook:--3");

            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            getLoginInfo(accessToken);
        } else {
            Log.i("lxz--:facebook", "loginFacebook:--2");

            // The callback is registered on each login attempt against the newly created
            // callbackManager.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    //facebook登陆成功返回
                    AccessToken accessToken = loginResult.getAccessToken();
                    getLoginInfo(accessToken);
                }
                @Override
                public void onCancel() {
                    Log("lxz--:facebook登陆取消");
                    loginComplete(false, null, null, null);
                }
                @Override
                public void onError(FacebookException exception) {
                    Log("lxz--:facebook登陆错误" + exception.toString());
                    loginComplete(false, null, null, null);
                }
            });
            // Asks for "email" and "public_profile", using the activity stored by init.
            LoginManager.getInstance().logInWithReadPermissions(ctxt, Arrays.asList("email", "public_profile"));
        }
    }

    private static void getLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                (object, response) -> {
                    if (object != null) {
                        String id = object.optString("id");
                        JSONObject picture = object.optJSONObject("picture");
                        JSONObject data = picture.optJSONObject("data");
                        String url = data.optString("url");
                        Log("lxz--:facebook登陆成功:id:" + id);
                        Log("lxz--:facebook登陆成功:picture:" + picture);
                        loginComplete(true, id, url, accessToken.getToken());
                    } else {
                        loginComplete(false, null, null, null);
                    }
                });
        Bundle parameters = new Bundle();
        // Four fields are requested, but only id and picture.data.url are passed on to Unity.
        parameters.putString("fields", "id,name,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private static void loginComplete(boolean isSuccess, String id, String url, String token) {
        // On failure the id, photoUrl and token values are null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("isLoginSuccess", isSuccess);
        map.put("id", id);
        map.put("photoUrl", url);
        map.put("token", token);
        JSONObject jsonObject = new JSONObject(map);
        String str = jsonObject.toString();

        // the result holds the access token, so only the outcome is logged
        Log.i("lxz--", "loginComplete:isLoginSuccess:" + isSuccess);

        // Sent to the class and method named in the most recent loginFacebook call.
        UnityPlayer.UnitySendMessage(className, funName, str);
  }

    public static boolean isLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Counts as logged in only when a token is present and not expired.
        return accessToken != null && !accessToken.isExpired();
    }

    /**
     * Routes text to Unity's LogInfo method rather than to logcat.
     */
    public static void Log(String str) {
        UnityPlayer.UnitySendMessage("SDKMessenger", "LogInfo", "FacebookManager.java: " + str);
    }

    /**
     * Hashes each signing certificate with SHA-1 and Base64-encodes the result, logging each one.
     * With several signatures it returns the last hash. If an error occurs before any hash, it
     * returns null. Base64.DEFAULT adds a trailing line break to the string.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            String packageName = context.getApplicationContext().getPackageName();

            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Log.e("lxz--facebook", "Package Name = " + context.getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("lxz--facebook:Key Hash=", key);
            }


        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("lxz--Name not found", e1.toString());
        }
        catch (NoSuchAlgorithmException e) {
            Log.e("lxzNo such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("lxz--Exception", e.toString());
        }
        return key;
    }

    public static void logOut() {
        // Only the SDK session is cleared; callbackManager and the stored Unity target are left as
        // they are.
        LoginManager.getInstance().logOut();
    }
}
