package com.brivonix.iccwc2019;

/**
 * Names for the views of activity_main that MainActivity looks up.
 */
public final class ResourceIds {
   public static final class ViewIds {
      public static final int drawer_layout = R.id.drawer_layout;
      public static final int toolbar = R.id.toolbar;
      public static final int nav_view = R.id.nav_view;
      public static final int mainactivity_ad_main = R.id.mainactivity_ad_main;
   }
}
