/*
 * Ad listener for the exit interstitial, whose load callback only forwards to AdListener.
 */
package com.brivonix.iccwc2019.activity;

import com.google.android.gms.ads.AdListener;

public final class ExitAdListener extends AdListener {
   ExitAdListener() {
   }

   @Override
   public void onAdLoaded() {
      super.onAdLoaded();
   }
}
