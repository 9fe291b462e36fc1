// Stand-in for the mobile ads SDK: the callback an ad tells when it is dismissed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
