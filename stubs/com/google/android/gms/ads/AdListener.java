package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the service is not served here): only the callback the
 * app overrides.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
