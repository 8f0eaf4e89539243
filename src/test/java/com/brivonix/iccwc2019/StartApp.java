/*
 * Runs as a JUnit test so that Robolectric can host the real activity, then reports what a user
 * would see. NATIVE graphics mode makes draw produce real pixels, so the PNG shows the layout.
 * rowText is shared with ListsTest to turn a row into text.
 */
package com.brivonix.iccwc2019;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivonix.iccwc2019.activity.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part, as the README's start command runs it: launches MainActivity as the launcher
 * would, lets the schedule load from the folder that -Dfirestore.data names, prints the rows on
 * screen and writes a PNG of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
   @Test
   public void start() throws Exception {
      // An explicit MAIN/LAUNCHER intent, as a home-screen tap sends.
      Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
      MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
      // Two seconds lets the posted load callbacks run before the rows are read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      RecyclerView list = activity.findViewById(R.id.schedule_list);
      for(int i = 0; i < list.getChildCount(); i++) {
         System.out.println("row " + i + ": " + rowText(list.getChildAt(i)));
      }
      View window = activity.getWindow().getDecorView();
      // The bitmap takes the decor view's laid-out size; a width or height of zero would make
      // createBitmap throw.
      Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
      window.draw(new Canvas(bitmap));
      // The path is relative to the working directory, and opening the stream fails if the target
      // folder does not exist.
      File png = new File("target/start.png").getAbsoluteFile();
      try(FileOutputStream out = new FileOutputStream(png)) {
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screenshot: " + png);
   }

   /**
    * Walks the view tree depth first: an AdView gives "[ad] ", a TextView its text plus a space,
    * and a group its children's text in order. For a row of TextViews D1, ENG, SA and S1 it
    * returns "D1 ENG SA S1 ", which callers trim.
    */
   static String rowText(View view) {
      if(view instanceof AdView) {
         return "[ad] ";
      }
      if(view instanceof TextView) {
         return ((TextView)view).getText() + " ";
      }
      StringBuilder text = new StringBuilder();
      // The instanceof test in the loop condition ends the loop at once for a view that is not a
      // group, so such a view yields an empty string.
      for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++) {
         text.append(rowText(((ViewGroup)view).getChildAt(i)));
      }
      return text.toString();
   }
}
