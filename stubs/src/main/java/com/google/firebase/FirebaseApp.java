// Stand-in for Firebase's app: there is no Firebase project to start.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    public static void initializeApp(Context context) {
        Log.i("FirebaseApp", "initializeApp");
    }
}
