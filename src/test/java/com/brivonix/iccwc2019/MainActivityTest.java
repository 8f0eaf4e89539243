/*
 * Robolectric tests of MainActivity's shell: toolbar, drawer navigation, back handling and ads.
 * The fields build a fresh activity for each test, because JUnit creates a new instance per test
 * method. Time passes only as the tests idle the main looper. Interstitial shows are counted from
 * the log lines that InterstitialAd.show writes.
 */
package com.brivonix.iccwc2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brivonix.iccwc2019.activity.MainActivity;
import com.brivonix.iccwc2019.fragment.ScheduleFragment;
import com.brivonix.iccwc2019.fragment.TeamsFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
   private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
   private final NavigationView nav = activity.findViewById(R.id.nav_view);

   private void idleFor(long millis) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
   }

   // Views are not drawn here, so the drawer's closing slide is stepped by hand once it is due.
   private boolean drawerOpenAfterSlide() {
      idleFor(1000);
      drawer.computeScroll();
      idleFor(0);
      return drawer.isDrawerOpen(GravityCompat.START);
   }

   /**
    * Each show logs one line under this tag, so the count equals the number of interstitials shown
    * so far.
    */
   private int interstitialsShown() {
      return ShadowLog.getLogsForTag("InterstitialAd").size();
   }

   @Test
   public void startsWithToolbarDrawerScheduleAndBanner() {
      Toolbar toolbar = activity.findViewById(R.id.toolbar);
      // The title is set only to check that the support action bar writes through to this toolbar.
      activity.getSupportActionBar().setTitle("Fixtures");
      assertEquals("Fixtures", toolbar.getTitle());
      assertNotNull(toolbar.getNavigationIcon());
      assertTrue(nav.getMenu().findItem(R.id.nav_schedule).isChecked());
      assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ScheduleFragment);
      AdView banner = activity.findViewById(R.id.mainactivity_ad_main);
      assertEquals(View.VISIBLE, banner.getVisibility());
      // The banner's load never fails on its own here, so the failure callback is invoked
      // directly; the banner must then hide.
      banner.getAdListener().onAdFailedToLoad(3);
      assertEquals(View.GONE, banner.getVisibility());
   }

   @Test
   public void drawerItemsSwapTheFragmentAndCloseTheDrawer() {
      // Lets the startup work posted to the main looper run before navigating.
      idleFor(2000);
      // Passing false opens the drawer without animation, so it is open at once.
      drawer.openDrawer(GravityCompat.START, false);
      activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_teams));
      assertFalse(drawerOpenAfterSlide());
      assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof TeamsFragment);
      idleFor(2000);
      drawer.openDrawer(GravityCompat.START, false);
      activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_schedule));
      assertFalse(drawerOpenAfterSlide());
      assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ScheduleFragment);
   }

   @Test
   public void backClosesAnOpenDrawerElseShowsTheExitAdAndFinishes() {
      drawer.openDrawer(GravityCompat.START, false);
      // The first back only closes the open drawer. The second back, with the drawer closed, must
      // show the interstitial and finish.
      activity.onBackPressed();
      assertFalse(drawerOpenAfterSlide());
      assertFalse(activity.isFinishing());
      assertEquals(0, interstitialsShown());
      activity.onBackPressed();
      assertEquals(1, interstitialsShown());
      assertTrue(activity.isFinishing());
   }

   /**
    * Nothing is shown by 4900 ms and one ad by 5100 ms, bracketing a five-second delay after the
    * load.
    */
   @Test
   public void interstitialIsShownFiveSecondsAfterItLoads() {
      idleFor(4900);
      assertEquals(0, interstitialsShown());
      idleFor(200);
      assertEquals(1, interstitialsShown());
   }
}
