/*
 * Robolectric tests of the schedule and teams lists, fed from JSON files that each test writes
 * into a temporary folder, which the firestore.data property points the local store at. A test
 * writes its collection files before starting the activity, idles the main looper so posted work
 * runs, then reads the rows as text through StartApp.rowText. Flags are compared by drawable
 * constant state. The cases cover ordering by SNo, the ad row at index 1, a rebuilt view, leaving
 * a list early, load failures, one team's fixtures and the flag lookup.
 */
package com.brivonix.iccwc2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivonix.iccwc2019.activity.MainActivity;
import com.brivonix.iccwc2019.activity.TeamMatchesActivity;
import com.brivonix.iccwc2019.util.CountryFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * Set before each test, so FirebaseFirestore.collection, which reads the property on every
    * call, finds this test's folder.
    */
   @Before
   public void pointTheStoreAtTheFolder() {
      System.setProperty("firestore.data", folder.getRoot().getPath());
   }

   /**
    * Cleared afterwards, so later code falls back to the default folder stubs/data.
    */
   @After
   public void resetTheStore() {
      System.clearProperty("firestore.data");
   }

   /**
    * Writes <collection>.json as a JSON array of the given documents; with no documents the file
    * is "[]", an empty collection.
    */
   private void write(String collection, String... documents) throws Exception {
      String json = "[" + String.join(",", documents) + "]";
      Files.write(new File(folder.getRoot(), collection + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
   }

   /**
    * Date and Stadium derive from sno, so fixture(2, "WIN", "PAK") appears as the row "D2 WIN PAK
    * S2": the short codes reach the row, not the names A and B.
    */
   private static String fixture(int sno, String teamA, String teamB) {
      return "{\"SNo\":" + sno + ",\"Date\":\"D" + sno + "\",\"TeamA\":\"A\",\"TeamB\":\"B\",\"TeamAShrt\":\"" + teamA
            + "\",\"TeamBShrt\":\"" + teamB + "\",\"Time\":\"10:30\",\"DN\":\"Day\",\"Stadium\":\"S" + sno + "\"}";
   }

   private static String team(int sno, String name, String code) {
      return "{\"SNo\":" + sno + ",\"Team\":\"" + name + "\",\"TeamShrt\":\"" + code + "\"}";
   }

   /**
    * Advances the main looper's clock by two seconds, running everything posted that falls due in
    * that span.
    */
   private static void idle() {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
   }

   private static MainActivity start() {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      idle();
      return activity;
   }

   private static void openTeams(MainActivity activity) {
      NavigationView nav = activity.findViewById(R.id.nav_view);
      activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_teams));
      idle();
   }

   /**
    * Only laid-out children are read, so rows the RecyclerView has not bound are not included.
    */
   private static List<String> rows(Activity activity, int listId) {
      RecyclerView list = activity.findViewById(listId);
      List<String> rows = new ArrayList<>();
      for(int i = 0; i < list.getChildCount(); i++) {
         rows.add(StartApp.rowText(list.getChildAt(i)).trim());
      }
      return rows;
   }

   /**
    * Drawables loaded from the same resource share a constant state, so assertSame on it shows the
    * image came from that flag.
    */
   private static void assertFlag(int flag, Activity activity, int listId, int row, int imageId) {
      RecyclerView list = activity.findViewById(listId);
      ImageView image = list.getChildAt(row).findViewById(imageId);
      assertSame(activity.getResources().getDrawable(flag).getConstantState(), image.getDrawable().getConstantState());
   }

   /**
    * Documents are written in SNo order 3, 1, 2 and come back sorted, with the ad at index 1. Row
    * 0's to-image is team A's flag (ENG) and row 3's from-image is team B's (SL).
    */
   @Test
   public void scheduleShowsEveryFixtureBySNoWithTheAdAtRow1() throws Exception {
      write("iccwc2019schedule", fixture(3, "NZ", "SL"), fixture(1, "ENG", "SA"), fixture(2, "WIN", "PAK"));
      MainActivity activity = start();
      assertEquals(Arrays.asList("D1 ENG SA S1", "[ad]", "D2 WIN PAK S2", "D3 NZ SL S3"), rows(activity, R.id.schedule_list));
      assertFlag(R.drawable.england, activity, R.id.schedule_list, 0, R.id.schedule_match_to_img);
      assertFlag(R.drawable.srilanka, activity, R.id.schedule_list, 3, R.id.schedule_match_from_img);
   }

   /**
    * SNo order 2, 3, 1 comes back as England, ad, India, Sri Lanka, so India sits at index 2.
    */
   @Test
   public void teamsShowEveryTeamBySNoWithTheAdAtRow1() throws Exception {
      write("iccwc2019teams", team(2, "India", "IND"), team(3, "Sri Lanka", "SL"), team(1, "England", "ENG"));
      MainActivity activity = start();
      openTeams(activity);
      assertEquals(Arrays.asList("England", "[ad]", "India", "Sri Lanka"), rows(activity, R.id.teams_list));
      assertFlag(R.drawable.india, activity, R.id.teams_list, 2, R.id.team_flag);
   }

   /**
    * Counts the adapter's items rather than attached children, so rows that are not laid out are
    * included.
    */
   private static int itemCount(Activity activity, int listId) {
      return ((RecyclerView)activity.findViewById(listId)).getAdapter().getItemCount();
   }

   /**
    * Detach destroys the fragment's view and attach builds a new one on the same fragment
    * instance, which is what the duplicate-row check needs.
    */
   private static void reopen(MainActivity activity) {
      Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
      activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
      activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
      idle();
   }

   /**
    * Two documents plus the ad give 3 items; if the new view added its documents again, the count
    * would be 2 + 2 + 1 = 5.
    */
   @Test
   public void aListWhoseViewIsMadeAgainShowsEachRowOnce() throws Exception {
      write("iccwc2019schedule", fixture(1, "ENG", "SA"), fixture(2, "WIN", "PAK"));
      write("iccwc2019teams", team(1, "England", "ENG"), team(2, "India", "IND"));
      MainActivity activity = start();
      reopen(activity);
      assertEquals(3, itemCount(activity, R.id.schedule_list));
      openTeams(activity);
      reopen(activity);
      assertEquals(3, itemCount(activity, R.id.teams_list));
   }

   /**
    * Only 100 ms are idled between the two switches, far less than the two seconds other tests
    * allow, so the lists have not settled when the user moves on.
    */
   private static void selectScheduleThenTeamsThenSchedule() {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      NavigationView nav = activity.findViewById(R.id.nav_view);
      activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_teams));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_schedule));
      idle();
   }

   /**
    * Runs twice: first with only the schedule file, so teams fails to load, then with only the
    * teams file, so schedule fails. The test passes if neither run throws.
    */
   @Test
   public void leavingAListBeforeItLoadsDoesNotCrash() throws Exception {
      write("iccwc2019schedule", fixture(1, "ENG", "SA"));
      selectScheduleThenTeamsThenSchedule();
      new File(folder.getRoot(), "iccwc2019schedule.json").delete();
      write("iccwc2019teams", team(1, "England", "ENG"));
      selectScheduleThenTeamsThenSchedule();
   }

   private static void assertShowsError(Activity activity, int layoutId, int textId) {
      assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
      assertEquals(View.VISIBLE, activity.findViewById(layoutId).getVisibility());
      assertEquals(activity.getString(R.string.error_data_net), ((TextView)activity.findViewById(textId)).getText().toString());
   }

   /**
    * No files are written, so both reads fail, as CollectionReference fails any file it can't
    * read.
    */
   @Test
   public void aLoadFailureShowsTheErrorTextInEitherList() {
      MainActivity activity = start();
      assertShowsError(activity, R.id.empty_schedule_layout, R.id.empty_schedule_text);
      openTeams(activity);
      assertShowsError(activity, R.id.empty_teams_layout, R.id.empty_teams_text);
   }

   /**
    * Child 2 is India (England at 0, the ad at 1). Of the four fixtures, the three with IND as
    * team A or B come back sorted by SNo, with the ad at index 1.
    */
   @Test
   public void tappingATeamOpensItsFixtures() throws Exception {
      write("iccwc2019teams", team(1, "England", "ENG"), team(2, "India", "IND"));
      write("iccwc2019schedule", fixture(4, "IND", "NZ"), fixture(1, "ENG", "SA"), fixture(3, "PAK", "IND"), fixture(2, "IND", "SA"));
      MainActivity activity = start();
      openTeams(activity);
      ((RecyclerView)activity.findViewById(R.id.teams_list)).getChildAt(2).performClick();
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(TeamMatchesActivity.class.getName(), intent.getComponent().getClassName());
      assertEquals("India", intent.getStringExtra("team"));
      assertEquals("IND", intent.getStringExtra("teamShrt"));
      TeamMatchesActivity matches = Robolectric.buildActivity(TeamMatchesActivity.class, intent).setup().get();
      idle();
      assertEquals("India", matches.getSupportActionBar().getTitle());
      assertEquals(Arrays.asList("D2 IND SA S2", "[ad]", "D3 PAK IND S3", "D4 IND NZ S4"), rows(matches, R.id.schedule_list));
   }

   /**
    * The last code shows the lookup is case-sensitive: lowercase "afg" gets the dummy flag. The
    * assertion message names the failing code.
    */
   @Test
   public void countryFlagsGiveEachCodeItsFlagAndOthersTheDummy() {
      String[] codes = {"AFG", "SL", "ENG", "SA", "WIN", "AUS", "BAN", "NZ", "PAK", "IND", "afg"};
      int[] flags = {R.drawable.afghanisthan, R.drawable.srilanka, R.drawable.england, R.drawable.southafrica,
            R.drawable.westindies, R.drawable.australia, R.drawable.bangladesh, R.drawable.newzealand,
            R.drawable.pakistan, R.drawable.india, R.drawable.dummyflag};
      for(int i = 0; i < codes.length; i++) {
         assertEquals(codes[i], flags[i], CountryFlags.instance.getFlagResource(codes[i]));
      }
   }
}
