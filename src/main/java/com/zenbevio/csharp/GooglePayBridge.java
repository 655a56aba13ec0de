/*
 * Bridges Google Play billing, wrapped by the GooglePay class, to the Unity game: purchases,
 * product queries, server shop config and recovery of owned orders. setPayLisenter installs a
 * single listener that forwards each outcome to SDKMessenger in Unity. Server-config and product
 * requests each get one automatic retry after 3 seconds on a soft failure, and the retry budget is
 * reset to 1 whenever the game starts a new request. The last product list and group index are
 * kept so the retry can resend them, and the price list text is cached for getMoneyLocalData.
 */
package com.zenbevio.csharp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.framework.pay.GooglePay;
import com.framework.pay.OnPayListener;
import com.framework.pay.Product;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePayBridge {
	public static String resultData = "";
	/**
	 * toString of the latest non-empty product list; empty until one arrives.
	 */
	public static String localMoneyStr = "";
	static Activity mContext;
	public static int payListenerFuncId = -1;
	/**
	 * Product list from the last requestGoogleProducts call, reused by the retry timer.
	 */
	private static ArrayList<Product> productsList;
	private static String groupIndex = "";

	public static void initPaySdk(Activity activity){
		GooglePay.initPaySDK(activity);
		mContext = activity;
	}

	public static void destroy(){
		GooglePay.destroy();
	}

	public static void useCnServer(){
		GooglePay.useCnServer();
	}

	public static void purchaseProductWithIndentifier(String product_id, String payId){
		GooglePay.payForProductWithId(product_id, payId);
	}

	public static void searchAllProduct(){
		// Runs on a new thread rather than the caller's, and the returned orders are not used
		// here.
		new Thread(new Runnable() {
			public void run() {
				GooglePay.getOwnedProducts();
			}
		}).start();
	}

	public static void replenishOrderLogic(){
		new Thread(new Runnable() {
			public void run() {
				JSONArray orderList = GooglePay.getOwnedProducts();
				// Owned orders are sent to OnReplenishOrderLogic as a JSON array string.
				UnityPlayer.UnitySendMessage("SDKMessenger","OnReplenishOrderLogic",orderList.toString());
			}

		}).start();
	}

	public static String getSeverShopConfig(){
		return GooglePay.getServerData();
	}

	/**
	 * One-shot retry timers. Once cancelled and set to null they are never recreated, so no further
	 * retries are scheduled for the rest of the process.
	 */
	private static Timer serverDataTimer = new Timer();
	private static Timer productTimer = new Timer();
	/**
	 * Retries left for the current request. Each request call resets it to 1, so at most one
	 * automatic retry follows each request.
	 */
	public static int repeatRequestProductsCount = 1;
	public static int repeatRequestServerDataCount = 1;

	public static void setPayLisenter(){
		GooglePay.setPayListener(new OnPayListener() {

			@Override
		    public void onPaySuccess(final String resultInfo) {
		         UnityPlayer.UnitySendMessage("SDKMessenger", "OnPurchaseComplete", resultInfo);
		    }
		     
		    @Override
		    public void onPayFailed(String msg) {
		         UnityPlayer.UnitySendMessage("SDKMessenger", "OnPurchaseFail", msg);
		         
		    }

		    @Override
		    public void onPayCancel() {
		         UnityPlayer.UnitySendMessage("SDKMessenger", "OnPurchaseCancel", "");
		    }
		    
		    @Override
		    public void onSeverConfigDataSuccess(final String data){
		    	try {
		    		// Success cancels the timer and drops it, so later soft failures schedule
		    		// nothing for the rest of the process.
		    		if(serverDataTimer != null) serverDataTimer.cancel();
		    		serverDataTimer = null;
		    		UnityPlayer.UnitySendMessage("SDKMessenger", "OnPurchaseConfigDataSucess", data);
				} catch (Exception e) {
				    
				}
		        
		    }

		    @Override
		    public void onSeverConfigDataFailed(final String errorCode, String message){
		    	try {
		    		// An empty error code counts as a soft failure: while budget remains, the
		    		// request is repeated after 3000 ms, and Unity is told nothing. A non-empty
		    		// code is reported at once and ends retries.
		    		if (TextUtils.isEmpty(errorCode)) {
						if(repeatRequestServerDataCount > 0 ){
							repeatRequestServerDataCount --;
							if(serverDataTimer != null){
								serverDataTimer.schedule(new TimerTask() {
									@Override
									public void run() {
										GooglePay.requestServerData();
									}
								 }, 3000);
							}
						}
		    		}else{
						if(serverDataTimer != null) serverDataTimer.cancel();
						serverDataTimer = null;
						UnityPlayer.UnitySendMessage("SDKMessenger", "OnPurchaseConfigDataFailed", errorCode);
		    		}
				}catch (Exception e) {
				}
		    }

		    @Override
		    public void onQuerySubsProducts(final ArrayList productList) {
		    	
		    }

		    @Override
		    public void onRequestProducts(ArrayList productList){
		    	// An empty list is retried once after 3 s with the stored productsList and
		    	// groupIndex. If the retry also returns empty, nothing is sent to Unity.
		    	if(productList.size() <= 0){
					if(repeatRequestProductsCount > 0 ){
						repeatRequestProductsCount --;
						if(productTimer != null){
							productTimer.schedule(new TimerTask() {
								@Override
								public void run() {
									GooglePay.requestGoogleProducts(productsList, groupIndex);
								}
							}, 3000);
						}
					}
		    	}else{
					// Cancelling here ends product retries for the rest of the process.
					if(productTimer != null) productTimer.cancel();
					productTimer = null;
		    		localMoneyStr = productList.toString();
		    		UnityPlayer.UnitySendMessage("SDKMessenger", "OnRequestProductsComplete", localMoneyStr);
				}
			}

			@Override
			public void onOrderUploaded() {
				
			}

			@Override
			public void onOrderUploadedFailed() {
				
			}
		 });
	}

	public static void requestServerData(){
		repeatRequestServerDataCount = 1;
		GooglePay.requestServerData();
	}

	public static void requestGoogleProducts(String shopDataStr, String group_index){
		// Each item needs string fields name, shopItemId, payId and consumable and a numeric
		// price, for example
		// [{"name":"Gems","shopItemId":"a","payId":"b","consumable":"true","price":0.99}]. The
		// catch surrounds the whole loop, so a malformed item stops parsing and keeps only the
		// items before it.
		ArrayList<Product> productsList = new ArrayList<>();
		try {
			JSONArray jsonArr = new JSONArray(shopDataStr);
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.getJSONObject(i);
				Product p = new Product(obj.getString("name"), obj.getString("shopItemId"), obj.getString("payId"), obj.getString("consumable"), obj.getDouble("price"));
				productsList.add(p);
			}
		} catch (Exception e) {
		}
		GooglePayBridge.productsList = productsList;
		GooglePayBridge.groupIndex = group_index;
		repeatRequestProductsCount = 1;
		// Stored fields are set before the request so a retry from onRequestProducts resends the
		// same list and group.
		GooglePay.requestGoogleProducts(GooglePayBridge.productsList, group_index);
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	public static void getShopMoneyLocal(String str) {
		ArrayList<String> list1 = null;
		ArrayList<String> list2 = null;
		// Expects two ";"-separated id lists joined by "&". For example, "a;b&c" gives list1 [a,b]
		// and list2 [c]. Input without "&" gives an empty list2, and parts after a second "&" are
		// ignored.
		String[] group = str.split("&");
		if(group.length >= 2){
			list1 = new ArrayList<>(Arrays.asList(group[0].split(";")));
			list2 = new ArrayList<>(Arrays.asList(group[1].split(";")));
			GooglePay.requestProducts(list1, list2);
		}else if (group.length >= 1) {
			list1 = new ArrayList<>(Arrays.asList(group[0].split(";")));
			list2 = new ArrayList<>();
			GooglePay.requestProducts(list1, list2);
		}
	}

	public static String getMoneyLocalData(){
		return localMoneyStr;
	}

	public static void setPayProcessComplete(String purchaseJson){
		try {
			JSONObject purchaseJsonObj = new JSONObject(purchaseJson);
			String token = purchaseJsonObj.getString("purchaseToken");
			String purchaseTime = purchaseJsonObj.getString("purchaseTime");
		} catch (Exception e) {
			
		}

		// consumePurchase receives the original JSON string unchanged.
		GooglePay.consumePurchase(purchaseJson);
	}

	public static boolean supportSubs(){
		return GooglePay.supportSubs();
	}

	public static void InitPay(String isCN) {
		// Only the exact string "true" selects the CN server. Initialization uses mContext, so
		// initPaySdk must have stored an activity first.
		if (isCN.equals("true")){
			useCnServer();
		}
		GooglePay.initPaySDK(mContext);
	}
}
