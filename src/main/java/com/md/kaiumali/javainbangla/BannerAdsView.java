/*
 * Wraps an AdMob adaptive banner shown inside a given FrameLayout. The builder stores the context,
 * container and window manager. A load call then creates a new AdView for either the production
 * unit or a test unit, puts it in the container as its only child, sizes it from the container's
 * width and requests an ad. resumeAd, pauseAd and destroyAd pass lifecycle events to the most
 * recent AdView and do nothing before the first load.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;

class BannerAdsView {

    private String mProductionBannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    private WindowManager mWindowManager;
    private AdView mAdView;
    private FrameLayout mAdContainer;
    private Context mContext;

    private BannerAdsView(Context context, FrameLayout frameLayout, WindowManager windowManager) {
        mContext = context;
        mAdContainer = frameLayout;
        mWindowManager = windowManager;
    }

    static BannerAdsView BannerBuilder(Context context, FrameLayout frameLayout, WindowManager windowManager) {
        return new BannerAdsView(context, frameLayout, windowManager);
    }

    void loadProductionBannerAd() {
        loadBanner(mProductionBannerAdUnitId);
    }

    /**
     * The test device id is registered globally with MobileAds before loading, so it applies to
     * this request and to later ones.
     */
    void loadTestBannerAd() {
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(
                Collections.singletonList("#012345678")
        ).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        loadBanner("ca-app-pub-3940256099942544/9214589741");
    }

    /**
     * removeAllViews drops any earlier banner from the container, so only the newest AdView is
     * shown and held in mAdView.
     */
    private void loadBanner(String bannerAdUnitId) {

        mAdView = new AdView(mContext);
        mAdView.setAdUnitId(bannerAdUnitId);

        mAdContainer.removeAllViews();
        mAdContainer.addView(mAdView);
        // The size is set after the view is added; getAdSize reads the container's width, not the
        // AdView's.
        mAdView.setAdSize(getAdSize());

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = mWindowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = mAdContainer.getWidth();

        // Container not laid out yet: fall back to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, which the adaptive size call expects; for example, 1080 px at
        // density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for the current orientation from this dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    void resumeAd() {
        if (null != mAdView) mAdView.resume();
    }

    void pauseAd() {
        if (null != mAdView) mAdView.pause();
    }

    void destroyAd() {
        if (null != mAdView) mAdView.destroy();
    }

}
