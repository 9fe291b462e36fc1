// Stand-in for the mobile ads SDK: a banner size in dp, a standard 50 dp high at the width asked.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
