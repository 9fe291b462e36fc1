package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one InterstitialAd; the action counter is static, so every instance shares it and one
 * shown ad resets it for all.
 */
class InterstitialAdsView extends AdListener {

    //test interstitial ad unit id
    private final static String mTestInterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    //production interstitial ad unit id
    private final static String mProductionInterstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private Context mContext;
    private InterstitialAd mAd;
    //number of user action to show ad
    private static int userActionLimit = 2;
    //count the number of user action
    private static int userActionTime;
    //job when ad is closed and user is done
    private Callback mCallback;

    /**
     * create test interstitial ad instance of {@link InterstitialAdsView} object
     *
     * @param context context of the calling activity
     * @return {@link InterstitialAdsView}
     */
    static InterstitialAdsView TestInterstitialBuilder(Context context) {
        // Uses the public test unit id, which serves test ads only.
        return new InterstitialAdsView(context, mTestInterstitialAdUnitId);
    }

    /**
     * create interstitial ad instance of {@link InterstitialAdsView} object
     *
     * @param context context of the calling activity
     * @return {@link InterstitialAdsView}
     */
    static InterstitialAdsView productionInterstitialBuilder(Context context) {
        return new InterstitialAdsView(context, mProductionInterstitialAdUnitId);
    }

    private InterstitialAdsView(Context context, String adUnitId) {
        mContext = context;
        mAd = new InterstitialAd(context);
        mAd.setAdUnitId(adUnitId);
        loadAd();

        // Reloads before running the callback, so the next ad starts loading as soon as this one
        // is dismissed.
        mAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAd();
                if (mCallback != null) mCallback.doJob();
            }
        });
    }

    /**
     * Skips the request while one is in flight or an ad is ready, so repeated calls never stack
     * loads.
     */
    private void loadAd() {
        if (mAd != null && !mAd.isLoading() && !mAd.isLoaded()) {
            AdRequest request = new AdRequest.Builder().build();
            mAd.loadAd(request);
        }
    }

    /**
     * show interstitial ad if counter equals({@link #userActionLimit}) is reached,
     * resets the counter variable {@link #userActionTime}
     */
    void showInterstitialAd(Callback callback) {
        // Only the latest callback is kept; onAdClosed runs this one.
        mCallback = callback;
        // With limit 2 the counter goes 0, 1, 2, so the ad is shown on every third call. If no ad
        // is loaded, the counter stays at 2 and the next call tries again.
        if (userActionTime == userActionLimit) {
            if (mAd != null && mAd.isLoaded()) {
                // doJob is not called here; it runs from onAdClosed once the ad is dismissed.
                mAd.show();
                //reset the counter
                userActionTime = 0;
            } else {
                loadAd();
                if (mCallback != null) mCallback.doJob();
            }
        } else {
            loadAd();
            userActionTime++;
            if (mCallback != null) mCallback.doJob();
        }
    }

    private void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    interface Callback {
        void doJob();
    }
}
