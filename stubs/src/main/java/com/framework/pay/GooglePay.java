// Stand-in for the pay SDK over Google Play billing and the maker's pay server: nothing is
// ever paid or owned, there is no pay server, and each call is written to the log.
package com.framework.pay;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;

public class GooglePay {
    private static OnPayListener listener;

    private static void log(String call) {
        Log.i("GooglePay", call);
    }

    public static void setPayListener(OnPayListener payListener) {
        listener = payListener;
    }

    public static void initPaySDK(Activity activity) {
        log("initPaySDK");
    }

    public static void useCnServer() {
        log("useCnServer");
    }

    public static void destroy() {
        log("destroy");
    }

    public static void payForProductWithId(String productId, String payId) {
        log("payForProductWithId " + productId + " " + payId);
        if (listener != null) {
            listener.onPayFailed(productId);
        }
    }

    public static void consumePurchase(String purchaseJson) {
        log("consumePurchase " + purchaseJson);
    }

    public static JSONArray getOwnedProducts() {
        log("getOwnedProducts");
        return new JSONArray();
    }

    public static boolean supportSubs() {
        return false;
    }

    public static String getServerData() {
        return "";
    }

    public static void requestServerData() {
        log("requestServerData");
        if (listener != null) {
            listener.onSeverConfigDataFailed("no_server", "no pay server");
        }
    }

    /**
     * The store lists the products asked for, in-app ones first.
     */
    public static void requestProducts(ArrayList<String> inappIds, ArrayList<String> subsIds) {
        ArrayList<String> products = new ArrayList<>(inappIds);
        products.addAll(subsIds);
        listProducts(products);
    }

    public static void requestGoogleProducts(ArrayList products, String groupIndex) {
        listProducts(products);
    }

    private static void listProducts(ArrayList products) {
        log("requestProducts " + products);
        if (listener != null) {
            listener.onRequestProducts(products);
        }
    }
}
