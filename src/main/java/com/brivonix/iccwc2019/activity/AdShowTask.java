/*
 * Wraps one interstitial ad in a Runnable so a Handler can show it later.
 */
package com.brivonix.iccwc2019.activity;

import com.google.android.gms.ads.InterstitialAd;

final class AdShowTask implements Runnable {
   final InterstitialAd ad;

   @Override
   public final void run() {
      this.ad.show();
   }

   AdShowTask(InterstitialAd ad) {
      this.ad = ad;
   }
}
