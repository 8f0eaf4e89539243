/*
 * Maps a team's short code to a flag drawable id through the single shared instance.
 */
package com.brivonix.iccwc2019.util;

import kotlin.jvm.internal.Intrinsics;

import com.brivonix.iccwc2019.R;

public final class CountryFlags {
   public static final CountryFlags instance = new CountryFlags();

   public final int getFlagResource(String country) {
      // A null country throws here before the switch is reached.
      Intrinsics.checkParameterIsNotNull(country, "country");
      // Matching is exact and case-sensitive: "IND" gives R.drawable.india, while "ind" or any
      // unknown code falls to dummyflag.
      switch (country) {
         case "AFG":
            return R.drawable.afghanisthan;
         case "SL":
            return R.drawable.srilanka;
         case "ENG":
            return R.drawable.england;
         case "SA":
            return R.drawable.southafrica;
         case "WIN":
            return R.drawable.westindies;
         case "AUS":
            return R.drawable.australia;
         case "BAN":
            return R.drawable.bangladesh;
         case "NZ":
            return R.drawable.newzealand;
         case "PAK":
            return R.drawable.pakistan;
         case "IND":
            return R.drawable.india;
         default:
            return R.drawable.dummyflag;
      }
   }

   /**
    * Private, so instance stays the only object.
    */
   private CountryFlags() {
   }
}
