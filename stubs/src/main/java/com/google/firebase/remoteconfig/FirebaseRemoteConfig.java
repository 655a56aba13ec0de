// Stand-in for Firebase Remote Config: there is no Remote Config server, so a fetch fails and
// every value is the static default.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Log.i("FirebaseRemoteConfig", "fetch " + minimumFetchIntervalInSeconds);
        return new Task<>(null, new IllegalStateException("no Remote Config server"));
    }

    /**
     * Nothing was fetched, so nothing new is activated.
     */
    public Task<Boolean> activate() {
        Log.i("FirebaseRemoteConfig", "activate");
        return new Task<>(false, null);
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public double getDouble(String key) {
        return 0;
    }

    public long getLong(String key) {
        return 0;
    }
}
