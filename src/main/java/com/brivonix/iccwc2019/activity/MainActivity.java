/*
 * Hosts the app's main screen: a toolbar, a navigation drawer that swaps the schedule and teams
 * fragments into main_container, a banner ad and two interstitial ads. onCreate builds everything
 * in a fixed order: layout, action bar, ad SDK init, drawer toggle, nav listener, the schedule
 * fragment, then the ads. The first interstitial shows itself five seconds after it loads, through
 * scheduleAdShow and AdShowTask on a Handler. The exit interstitial is shown only from
 * onBackPressed. Every view lookup in the class goes through findCachedView, which shares one
 * id-to-view map.
 */
package com.brivonix.iccwc2019.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brivonix.iccwc2019.R;
import com.brivonix.iccwc2019.fragment.ScheduleFragment;
import com.brivonix.iccwc2019.fragment.TeamsFragment;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
   /**
    * Created in setupInterstitialAd and read through getInterstitialAd, which throws while it is
    * still null.
    */
   private InterstitialAd interstitialAd;
   /**
    * Created in setupExitAd from onCreate, so onBackPressed throws if it runs before that.
    */
   private InterstitialAd exitInterstitialAd;
   /**
    * Map from boxed view id to View, created on the first findCachedView call.
    */
   private HashMap viewCache;

   /**
    * Static accessor used by the anonymous listener. Intrinsics throws an uninitialized-property
    * error when the field is null, so this never returns null.
    */
   public static final InterstitialAd getInterstitialAd(MainActivity activity) {
      InterstitialAd ad = activity.interstitialAd;
      if(ad == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      return ad;
   }

   // Shows the ad five seconds from now.
   private final void postAdShow(InterstitialAd ad) {
      (new Handler()).postDelayed(new AdShowTask(ad), 5000L);
   }

   /**
    * Static bridge that lets the listener in setupInterstitialAd reach the private postAdShow.
    */
   public static final void scheduleAdShow(MainActivity activity, InterstitialAd ad) {
      activity.postAdShow(ad);
   }

   private final void showAd(InterstitialAd ad) {
      ad.show();
   }

   /**
    * Replaces whatever fragment is in main_container with a new ScheduleFragment, both from
    * onCreate and from the drawer.
    */
   private final void showScheduleFragment() {
      Fragment fragment = new ScheduleFragment();
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.main_container, fragment);
      transaction.commit();
   }

   private final void showTeamsFragment() {
      Fragment fragment = new TeamsFragment();
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.main_container, fragment);
      transaction.commit();
   }

   /**
    * The listener shows the slot on its callback. On failure it sets View.GONE so an empty banner
    * takes no space.
    */
   private final void loadBannerAd() {
      AdRequest request = (new AdRequest.Builder()).build();
      ((AdView)this.findCachedView(R.id.mainactivity_ad_main)).loadAd(request);
      AdView bannerView = (AdView)this.findCachedView(R.id.mainactivity_ad_main);
      Intrinsics.checkExpressionValueIsNotNull(bannerView, "mainactivity_ad_main");
      bannerView.setAdListener(new AdListener() {
         @Override
         public void onAdLoaded() {
            AdView adView = (AdView)MainActivity.this.findCachedView(R.id.mainactivity_ad_main);
            Intrinsics.checkExpressionValueIsNotNull(adView, "mainactivity_ad_main");
            adView.setVisibility(View.VISIBLE);
            super.onAdLoaded();
         }

         @Override
         public void onAdFailedToLoad(int errorCode) {
            AdView adView = (AdView)MainActivity.this.findCachedView(R.id.mainactivity_ad_main);
            Intrinsics.checkExpressionValueIsNotNull(adView, "mainactivity_ad_main");
            adView.setVisibility(View.GONE);
         }
      });
   }

   /**
    * Builds the on-open interstitial from the ad unit string ad_interstitial_0 and starts loading
    * it. When a load finishes, the listener reads the field back through getInterstitialAd and
    * queues the show five seconds later, so the ad appears once per successful load.
    */
   private final void setupInterstitialAd() {
      this.interstitialAd = new InterstitialAd(this);
      this.interstitialAd.setAdUnitId(this.getString(R.string.ad_interstitial_0));
      AdRequest request = (new AdRequest.Builder()).build();
      this.interstitialAd.loadAd(request);
      this.interstitialAd.setAdListener(new AdListener() {
         @Override
         public void onAdLoaded() {
            super.onAdLoaded();
            MainActivity.scheduleAdShow(MainActivity.this, MainActivity.getInterstitialAd(MainActivity.this));
         }
      });
   }

   /**
    * Builds a second interstitial for the same ad unit. Its listener does nothing on load, so the
    * ad waits until onBackPressed finds it loaded.
    */
   private final void setupExitAd() {
      this.exitInterstitialAd = new InterstitialAd(this);
      this.exitInterstitialAd.setAdUnitId(this.getString(R.string.ad_interstitial_0));
      AdRequest request = (new AdRequest.Builder()).build();
      this.exitInterstitialAd.loadAd(request);
      this.exitInterstitialAd.setAdListener(new ExitAdListener());
   }

   /**
    * Every item, known or not, ends with drawer.closeDrawer and returns true. Java allows default before
    * nav_teams, and the last case needs no break.
    */
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      switch (item.getItemId()) {
         case R.id.nav_schedule:
            this.showScheduleFragment();
            break;
         default:
            break;
         case R.id.nav_teams:
            this.showTeamsFragment();
      }

      DrawerLayout drawer = (DrawerLayout)this.findCachedView(R.id.drawer_layout);
      drawer.closeDrawer(GravityCompat.START);
      return true;
   }

   // Looks views up by id once and keeps them for later calls.
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // The id is boxed to an Integer key. A null from findViewById is stored, but get returns
      // null again on the next call, so a missing view is looked up every time.
      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * When drawer.isDrawerOpen is true, only the drawer call runs and the back press goes no further.
    * Otherwise the exit ad is used only when exitAd.isLoaded() is true, and super.onBackPressed runs
    * either way.
    */
   @Override
   public void onBackPressed() {
      DrawerLayout drawer = (DrawerLayout)this.findCachedView(R.id.drawer_layout);
      if(drawer.isDrawerOpen(GravityCompat.START)) {
         drawer.closeDrawer(GravityCompat.START);
      } else {
         InterstitialAd exitAd = this.exitInterstitialAd;
         if(exitAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAdExit");
         }

         if(exitAd.isLoaded()) {
            this.showAd(exitAd);
         }

         super.onBackPressed();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main);
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
      // The ad SDK is initialized with the admob_app_id string before any ad is requested at the
      // end of onCreate.
      MobileAds.initialize(this, this.getString(R.string.admob_app_id));
      DrawerLayout drawerLayout = (DrawerLayout)this.findCachedView(R.id.drawer_layout);
      Toolbar toolbar = (Toolbar)this.findCachedView(R.id.toolbar);
      ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
      drawerLayout.addDrawerListener(toggle);
      // syncState sets the toolbar's drawer icon to match the drawer's current open or closed
      // state.
      toggle.syncState();
      ((NavigationView)this.findCachedView(R.id.nav_view)).setNavigationItemSelectedListener(this);
      ((NavigationView)this.findCachedView(R.id.nav_view)).setCheckedItem(R.id.nav_schedule);
      // The schedule fragment is shown at start to match nav_schedule being checked on the line
      // above.
      this.showScheduleFragment();
      this.loadBannerAd();
      this.setupInterstitialAd();
      this.setupExitAd();
   }
}
