// Stand-in for a Graph API request: without Facebook's servers the me request answers a null
// object.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        Log.i("GraphRequest", "me " + parameters);
        // Calls back at once, on this thread, with null; Facebook's calls back later.
        callback.onCompleted(null, new GraphResponse());
    }
}
