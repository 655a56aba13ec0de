/*
 * Groups ad unit identifiers, Amazon ad identifiers and a store page address as public static
 * final strings that other classes read directly.
 */
package com.zenbevio.csharp;

public class AdConsf {
    public static final String BANNERAD = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIALAD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String REWARDVIDEOAD = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    /**
     * Full web address of a Play Store app details page.
     */
    public static final String StoreUrl="https://play.google.com/store/apps/details?id=com.wordgame.puzzle.resort.story";

    //AMAZON_AD
    public static final String AMAZONAPPID = "";
    public static final String AMAZONBANNERID = "";
    public static final String AMAZONINTERID = "";

}
