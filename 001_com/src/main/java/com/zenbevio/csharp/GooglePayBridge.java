/*
 * Connects the Unity side to the GooglePay billing wrapper. Unity calls the static methods to
 * initialize billing, request prices, buy and consume, and the listener from setPayLisenter
 * reports results back to the SDKMessenger object through UnitySendMessage. initPaySdk only stores
 * the activity, which InitPay later uses, so it must be called first. Product price data arrives
 * asynchronously through onRequestProducts and is cached in localMoneyStr for getMoneyLocalData.
 */
package com.zenbevio.csharp;

import android.app.Activity;
import android.content.Intent;

import com.framework.pay.GooglePay;
import com.framework.pay.OnPayListener;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class GooglePayBridge {

    /**
     * Set only by initPaySdk. AdsBridge.useCNServer initializes billing with its own stored
     * activity instead.
     */
    static Activity mContext;
    public static int payListenerFuncId = -1;
    public static String resultData = "";


    public static void initPaySdk(final Activity activity){
        mContext = activity;
    }

    public static void initPaySDKWithNewApi(final Activity activity) {
        GooglePay.initPaySDKWithNewApi(activity, true);
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        GooglePay.onActivityResult(requestCode, resultCode, data);
    }

    public static void destroy(){
        GooglePay.destroy();
    }
    public static void useCnServer(){
        GooglePay.useCnServer();
    }

    public static void purchaseProductWithIndentifier(String productId){
        // Passes only the id and false. The longer overload passes the subscription flag and price
        // details through unchanged.
        GooglePay.payForProduct(productId, false);
    }

    public static void purchaseProductWithIndentifier(final String productId, final boolean isSubsPurchase, final String priceCurrencyCode, final String formattedPrice
            , final float priceAmount, final float oldPriceAmount) {
        GooglePay.payForProduct(productId, isSubsPurchase, priceCurrencyCode, formattedPrice, priceAmount, oldPriceAmount);
    }

    public static void searchAllProduct(){
        // getOwnedProducts runs on a new background thread, so this returns before the query
        // finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GooglePay.getOwnedProducts();
            }
        }).start();
    }

    public static void setPayLisenter(){
        // Callbacks with empty bodies send nothing to Unity. onPayCancel sends "" because
        // UnitySendMessage takes a string argument. A throw while forwarding config data is
        // swallowed.
        GooglePay.setPayListener(new OnPayListener(){
            @Override
            public void onPaySuccess(String data) {
                UnityPlayer.UnitySendMessage("SDKMessenger","OnPurchaseComplete", data);
            }

            @Override
            public void onPayFailed(String errorCode) {
                UnityPlayer.UnitySendMessage("SDKMessenger","OnPurchaseFail", errorCode);
            }

            @Override
            public void onPayCancel() {
                UnityPlayer.UnitySendMessage("SDKMessenger","OnPurchaseCancel", "");
            }

            @Override
            public void onRequestProducts(ArrayList productInfoList) {
                // The list's toString form is both cached for getMoneyLocalData and sent to Unity,
                // so the two match after each callback.
                localMoneyStr = productInfoList.toString();
                UnityPlayer.UnitySendMessage("SDKMessenger","OnRequestProductsComplete", localMoneyStr);
            }

            @Override
            public void onConfigData(String  result) {
                try {
                    UnityPlayer.UnitySendMessage("SDKMessenger","OnPurchaseConfigDataSucess", result);
                }catch (Exception err){
                }
            }

            @Override
            public void onOrderUploaded() {
            }

            @Override
            public void onConfigDataFailed(String  error) {
            }

            @Override
            public void onOrderUploadedFailed() {
            }

            @Override
            public void onQuerySubsProducts(ArrayList productInfoList) {
            }
        });
    }

    public static String localMoneyStr = "";
    public static void getShopMoneyLocal(String strProductId) {
        // Input is in-app ids and subscription ids separated by "&", each list split on ";". For
        // example, "a;b&s1" requests [a, b] with subscriptions [s1]. Without "&", or with a
        // trailing "&" that split drops, only in-app ids are sent with an empty subscription list.
        // An empty string still yields one empty id.
        String[] products = strProductId.split("&");

        if(products.length >= 2) {
            String[] shopProductsArrayID = products[0].split(";");

            ArrayList<String> productIdList = new ArrayList<String>(Arrays.asList(shopProductsArrayID));

            String[] subscribeProductIdS = products[1].split(";");

            ArrayList<String> subscribeProductIdList = new ArrayList<String>(Arrays.asList(subscribeProductIdS));

            GooglePay.requestProducts(productIdList, subscribeProductIdList);

        } else if(products.length >= 1) {

            String[] shopProductsArrayID = products[0].split(";");

            ArrayList<String> productIdList = new ArrayList<String>(Arrays.asList(shopProductsArrayID));
            GooglePay.requestProducts(productIdList, new ArrayList<String>());
        }
    }

    public static String getMoneyLocalData() {
        // Holds "" until the first onRequestProducts callback.
        return localMoneyStr;
    }

    public static void setPayProcessComplete(String signature, String isConsume) {
        try {
            JSONObject contentDataJOB = new JSONObject(signature);
            contentDataJOB.getString("purchaseToken");
            contentDataJOB.getString("purchaseTime");
        } catch (Exception ex){
        }
        // Consumption is requested whatever the JSON lookups above found. Only the exact text
        // "true" counts, so "True" or "1" pass false.
        GooglePay.consumePurchase(signature, isConsume.equals("true"));
    }

    public static boolean supportSubs() {
        return GooglePay.supportSubs();
    }

    public static String getSeverShopConfig() {
        return GooglePay.getPayConfig();
    }

    public static void InitPay(String str) {
        // Any value other than exactly "true" leaves the server choice alone. The CN switch must
        // precede SDK init, and str must not be null.
        if(str.equals("true")) {
            GooglePayBridge.useCnServer();
        }
        // 初始化SDK
        GooglePayBridge.initPaySDKWithNewApi(mContext);

    }
}
