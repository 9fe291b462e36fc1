/*
 * Initializes the Mobile Ads SDK when the application process starts.
 */
package com.md.kaiumali.javainbangla;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;

public class ThisApp extends MultiDexApplication {
  @Override
  public void onCreate() {
    super.onCreate();
    MobileAds.initialize(this);
  }
}
