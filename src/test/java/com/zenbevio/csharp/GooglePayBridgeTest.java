/*
 * Runs GooglePayBridge against the billing class on the test class path, with a fresh activity and
 * the pay listener set before each test. onCreate logs one initPaySDK and sends two Unity
 * messages, so the checked slices skip those entries. Results reach Unity as SDKMessenger calls,
 * and asynchronous steps are waited for with Logs.await.
 */
package com.zenbevio.csharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GooglePayBridgeTest {
    @Before
    public void startGame() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        GooglePayBridge.setPayLisenter();
    }

    @Test
    public void initPayChoosesTheCnServerOnlyForTrue() {
        // The comparison is case sensitive. After the initPaySDK from onCreate, "TRUE" only
        // initialises again, while "true" switches to the CN server and then initialises.
        GooglePayBridge.InitPay("TRUE");
        GooglePayBridge.InitPay("true");
        assertEquals(Arrays.asList("initPaySDK", "initPaySDK", "useCnServer", "initPaySDK"), Logs.of("GooglePay"));
    }

    @Test
    public void purchaseFailsUnpaid() {
        GooglePayBridge.purchaseProductWithIndentifier("coins_100", "pay_100");
        // The purchase fails here, and Unity gets the product id, not the pay id.
        assertEquals(Arrays.asList("SDKMessenger.OnPurchaseFail: coins_100"), Logs.unity().subList(2, 3));
    }

    @Test
    public void shopMoneyLocalRequestsInappThenSubsIds() {
        // Ids before the & are split on ; and the ids after it follow, flattening "c1;c2&s1" into
        // [c1, c2, s1]; a second call replaces that list rather than adding to it.
        GooglePayBridge.getShopMoneyLocal("c1;c2&s1");
        assertEquals("[c1, c2, s1]", GooglePayBridge.getMoneyLocalData());
        GooglePayBridge.getShopMoneyLocal("c1");
        assertEquals("[c1]", GooglePayBridge.getMoneyLocalData());
        assertEquals(Arrays.asList("SDKMessenger.OnRequestProductsComplete: [c1, c2, s1]",
                "SDKMessenger.OnRequestProductsComplete: [c1]"), Logs.unity().subList(2, 4));
    }

    @Test
    public void googleProductsAreReadUpToTheFirstMalformedEntryAndAnEmptyListIsNotSent() {
        // The first entry is complete. The second has only a name, so reading stops there, and
        // only coins_100 is kept.
        GooglePayBridge.requestGoogleProducts("[{\"name\":\"Coins\",\"shopItemId\":\"1\",\"payId\":\"coins_100\","
                + "\"consumable\":\"true\",\"price\":0.99},{\"name\":\"Vip\"}]", "0");
        assertEquals("[coins_100]", GooglePayBridge.getMoneyLocalData());
        // An empty product list is not sent, so Unity has received only the first result.
        GooglePayBridge.requestGoogleProducts("[]", "0");
        assertEquals(Arrays.asList("SDKMessenger.OnRequestProductsComplete: [coins_100]"), Logs.unity().subList(2, Logs.unity().size()));
    }

    @Test
    public void payProcessCompleteConsumesTheJsonAsGivenEvenMalformed() {
        // Each string goes to consumePurchase exactly as given, even when it is not valid JSON.
        GooglePayBridge.setPayProcessComplete("{\"purchaseToken\":\"t1\",\"purchaseTime\":\"5\"}");
        GooglePayBridge.setPayProcessComplete("{broken");
        assertEquals(Arrays.asList("consumePurchase {\"purchaseToken\":\"t1\",\"purchaseTime\":\"5\"}", "consumePurchase {broken"),
                Logs.of("GooglePay").subList(1, 3));
    }

    @Test
    public void serverConfigFailureWithACodeReachesUnity() {
        // Without a server the config stays "", and Unity gets the failure code no_server.
        GooglePayBridge.requestServerData();
        assertEquals("", GooglePayBridge.getSeverShopConfig());
        assertTrue(Logs.unity().contains("SDKMessenger.OnPurchaseConfigDataFailed: no_server"));
    }

    @Test
    public void restOfPayReachesTheSdk() throws InterruptedException {
        assertFalse(GooglePayBridge.supportSubs());
        GooglePayBridge.searchAllProduct();
        // searchAllProduct and replenishOrderLogic finish on other threads, so their results are
        // waited for.
        assertNotNull(Logs.await("GooglePay", "getOwnedProducts"));
        GooglePayBridge.replenishOrderLogic();
        assertNotNull(Logs.await("Unity", "SDKMessenger.OnReplenishOrderLogic: []"));
        GooglePayBridge.destroy();
        assertTrue(Logs.of("GooglePay").contains("destroy"));
    }
}
