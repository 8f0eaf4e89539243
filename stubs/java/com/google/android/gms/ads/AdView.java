/*
 * loadAd never fetches and always succeeds by posting onAdLoaded, whereas the library's banner can
 * fail.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads service's banner: an empty view whose load reports success to its listener
 * on the main thread; it fetches and draws nothing.
 */
public class AdView extends View {
   private AdListener listener;

   public AdView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void loadAd(AdRequest request) {
      new Handler(Looper.getMainLooper()).post(() -> {
         if(this.listener != null) {
            this.listener.onAdLoaded();
         }
      });
   }

   public AdListener getAdListener() {
      return this.listener;
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }
}
