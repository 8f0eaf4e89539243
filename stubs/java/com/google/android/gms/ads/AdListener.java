/*
 * Lacks the library listener's onAdOpened and onAdClosed callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's listener: onAdLoaded is called when an ad has loaded, onAdFailedToLoad
 * when none could be; both do nothing unless overridden.
 */
public abstract class AdListener {
   public void onAdLoaded() {
   }

   public void onAdFailedToLoad(int errorCode) {
   }
}
