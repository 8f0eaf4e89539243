/*
 * The Builder takes no options, unlike the library's.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for an ad request of the ads service; it carries nothing.
 */
public final class AdRequest {
   private AdRequest() {
   }

   public static final class Builder {
      public AdRequest build() {
         return new AdRequest();
      }
   }
}
