package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's listener: a() is called when an ad has loaded, onAdFailedToLoad
 * when none could be; both do nothing unless overridden.
 */
public abstract class AdListener {
   public void a() {
   }

   public void onAdFailedToLoad(int errorCode) {
   }
}
