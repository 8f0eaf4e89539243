package com.brivonix.iccwc2019.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value class for one fixture. equals, hashCode and toString all cover the same nine fields, so a
 * field added to one must be added to all three. sno orders the schedule list, and dayNight holds
 * the "DN" field as text.
 */
public final class ScheduleModel {
   private int sno;
   private String date;
   private String teamA;
   private String teamB;
   private String teamAShrt;
   private String teamBShrt;
   private String time;
   private String dayNight;
   private String stadium;

   public final int getSno() {
      return this.sno;
   }

   public final String getDate() {
      return this.date;
   }

   public final String getTeamAShrt() {
      return this.teamAShrt;
   }

   public final String getTeamBShrt() {
      return this.teamBShrt;
   }

   public final String getStadium() {
      return this.stadium;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference returns true at once. Otherwise sno is compared by value and each
      // string through Intrinsics.areEqual.
      if(this != other) {
         if(other instanceof ScheduleModel) {
            ScheduleModel model = (ScheduleModel)other;
            if(this.sno == model.sno && Intrinsics.areEqual(this.date, model.date) && Intrinsics.areEqual(this.teamA, model.teamA) && Intrinsics.areEqual(this.teamB, model.teamB) && Intrinsics.areEqual(this.teamAShrt, model.teamAShrt) && Intrinsics.areEqual(this.teamBShrt, model.teamBShrt) && Intrinsics.areEqual(this.time, model.time) && Intrinsics.areEqual(this.dayNight, model.dayNight) && Intrinsics.areEqual(this.stadium, model.stadium)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Polynomial in 31 over the fields in declaration order. A null field adds 0, and int
      // overflow wraps silently. With sno 2 and every string null, the result is 2·31^8 =
      // 1705782074882, which wraps to 680058370.
      int hash = this.sno * 31;
      String value = this.date;
      int next = (hash + (value != null?value.hashCode():0)) * 31;
      value = this.teamA;
      hash = (next + (value != null?value.hashCode():0)) * 31;
      value = this.teamB;
      next = (hash + (value != null?value.hashCode():0)) * 31;
      value = this.teamAShrt;
      hash = (next + (value != null?value.hashCode():0)) * 31;
      value = this.teamBShrt;
      next = (hash + (value != null?value.hashCode():0)) * 31;
      value = this.time;
      hash = (next + (value != null?value.hashCode():0)) * 31;
      value = this.dayNight;
      next = (hash + (value != null?value.hashCode():0)) * 31;
      value = this.stadium;
      return next + (value != null?value.hashCode():0);
   }

   @Override
   public String toString() {
      // The label "dn" matches the name passed in the constructor, not the field dayNight.
      return "ScheduleModel(sno=" + this.sno + ", date=" + this.date + ", teamA=" + this.teamA + ", teamB=" + this.teamB + ", teamAShrt=" + this.teamAShrt + ", teamBShrt=" + this.teamBShrt + ", time=" + this.time + ", dn=" + this.dayNight + ", stadium=" + this.stadium + ")";
   }

   /**
    * Every string argument goes to Intrinsics.checkParameterIsNotNull with its name before any field
    * is set.
    */
   public ScheduleModel(int sno, String date, String teamA, String teamB, String teamAShrt, String teamBShrt, String time, String dayNight, String stadium) {
      Intrinsics.checkParameterIsNotNull(date, "date");
      Intrinsics.checkParameterIsNotNull(teamA, "teamA");
      Intrinsics.checkParameterIsNotNull(teamB, "teamB");
      Intrinsics.checkParameterIsNotNull(teamAShrt, "teamAShrt");
      Intrinsics.checkParameterIsNotNull(teamBShrt, "teamBShrt");
      Intrinsics.checkParameterIsNotNull(time, "time");
      Intrinsics.checkParameterIsNotNull(dayNight, "dn");
      Intrinsics.checkParameterIsNotNull(stadium, "stadium");
      this.sno = sno;
      this.date = date;
      this.teamA = teamA;
      this.teamB = teamB;
      this.teamAShrt = teamAShrt;
      this.teamBShrt = teamBShrt;
      this.time = time;
      this.dayNight = dayNight;
      this.stadium = stadium;
   }
}
