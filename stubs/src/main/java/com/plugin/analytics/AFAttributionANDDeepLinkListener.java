// Stand-in for the analytics SDK's attribution listener.
package com.plugin.analytics;

import java.util.Map;

public interface AFAttributionANDDeepLinkListener {
    void onConversionDataSuccess(String isFB, String fbCampID, Map<String, Object> conversionData);

    void onConversionDataFail(String errorStr);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String attributionFailureStr);
}
