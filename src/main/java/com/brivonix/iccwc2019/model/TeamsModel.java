package com.brivonix.iccwc2019.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same pattern as ScheduleModel over three fields. equals and hashCode must keep using the same
 * set. sno orders the team list, and teamShrt holds the "TeamShrt" field.
 */
public final class TeamsModel {
   private int sno;
   private String team;
   private String teamShrt;

   public final int getSno() {
      return this.sno;
   }

   public final String getTeam() {
      return this.team;
   }

   public final String getTeamShrt() {
      return this.teamShrt;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof TeamsModel) {
            TeamsModel model = (TeamsModel)other;
            if(this.sno == model.sno && Intrinsics.areEqual(this.team, model.team) && Intrinsics.areEqual(this.teamShrt, model.teamShrt)) {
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
      // With sno 2 and both strings null, this gives (2·31 + 0)·31 + 0 = 1922. Overflow wraps.
      int hash = this.sno * 31;
      String value = this.team;
      int next = (hash + (value != null?value.hashCode():0)) * 31;
      value = this.teamShrt;
      return next + (value != null?value.hashCode():0);
   }

   @Override
   public String toString() {
      return "TeamsModel(sno=" + this.sno + ", team=" + this.team + ", teamShrt=" + this.teamShrt + ")";
   }

   /**
    * Both strings go through Intrinsics.checkParameterIsNotNull before assignment.
    */
   public TeamsModel(int sno, String team, String teamShrt) {
      Intrinsics.checkParameterIsNotNull(team, "team");
      Intrinsics.checkParameterIsNotNull(teamShrt, "teamShrt");
      this.sno = sno;
      this.team = team;
      this.teamShrt = teamShrt;
   }
}
