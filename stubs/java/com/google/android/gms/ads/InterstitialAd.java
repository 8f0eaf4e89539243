/*
 * A load always succeeds one main-loop turn later and show only logs, whereas the library fetches
 * and displays the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ads service's full-screen ad: a load reports success to its listener on the
 * main thread, after which isLoaded is true; show only logs, under the tag
 * "InterstitialAd", that the ad of its unit id was shown.
 */
public final class InterstitialAd {
   private String adUnitId;
   private AdListener listener;
   private boolean loaded;

   public InterstitialAd(Context context) {
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   public void loadAd(AdRequest request) {
      new Handler(Looper.getMainLooper()).post(() -> {
         this.loaded = true;
         if(this.listener != null) {
            this.listener.onAdLoaded();
         }
      });
   }

   public boolean isLoaded() {
      return this.loaded;
   }

   public void show() {
      Log.i("InterstitialAd", "shown " + this.adUnitId);
   }
}
