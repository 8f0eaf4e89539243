/*
 * Shows one team's fixtures by hosting a ScheduleFragment that is handed every extra of the
 * starting intent as its arguments. The "team" extra becomes the window title.
 */
package com.brivonix.iccwc2019.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.brivonix.iccwc2019.fragment.ScheduleFragment;

/**
 * One team's fixtures: the schedule list, kept to the matches of the "teamShrt" extra, under the
 * "team" extra as title.
 */
public final class TeamMatchesActivity extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setTitle(this.getIntent().getStringExtra("team"));
      // On recreation the fragment manager restores the fragment it already holds, so adding one
      // again here would stack a second list over it.
      if(savedInstanceState == null) {
         Fragment fragment = new ScheduleFragment();
         fragment.setArguments(this.getIntent().getExtras());
         this.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
      }
   }
}
