// Stand-in for the ad network's config listener.
package com.adListener;

public interface ConfigConstantListener {
    void onConfigConstantReceived();
}
