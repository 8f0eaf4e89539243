/*
 * initialize ignores both arguments, unlike the library's.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads service, which is not rebuilt here: it fetches and shows no ads.
 */
public final class MobileAds {
   private MobileAds() {
   }

   public static void initialize(Context context, String applicationId) {
   }
}
