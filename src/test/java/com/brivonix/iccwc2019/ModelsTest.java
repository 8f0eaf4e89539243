/*
 * Plain JUnit checks of the two model classes, with no Android runtime. A null string is refused
 * with a message naming the parameter, and equals, hashCode and toString follow every field.
 */
package com.brivonix.iccwc2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brivonix.iccwc2019.model.ScheduleModel;
import com.brivonix.iccwc2019.model.TeamsModel;

import org.junit.Test;

public class ModelsTest {
   /**
    * Only the stadium varies, so two fixtures that differ must differ by that field alone.
    */
   private static ScheduleModel fixture(String stadium) {
      return new ScheduleModel(7, "D", "England", "India", "ENG", "IND", "10:30", "Day", stadium);
   }

   @Test
   public void constructorsRefuseANullStringByName() {
      // Only dn is null, so the message must name dn; TeamsModel is checked the same way with
      // teamShrt.
      IllegalArgumentException schedule = assertThrows(IllegalArgumentException.class,
            () -> new ScheduleModel(1, "D", "A", "B", "A", "B", "T", null, "S"));
      assertTrue(schedule.getMessage(), schedule.getMessage().endsWith("parameter dn"));
      IllegalArgumentException team = assertThrows(IllegalArgumentException.class, () -> new TeamsModel(1, "India", null));
      assertTrue(team.getMessage(), team.getMessage().endsWith("parameter teamShrt"));
   }

   @Test
   public void modelsCompareHashAndPrintByValue() {
      assertEquals(fixture("Oval"), fixture("Oval"));
      assertEquals(fixture("Oval").hashCode(), fixture("Oval").hashCode());
      assertNotEquals(fixture("Oval"), fixture("Lord's"));
      assertEquals("ScheduleModel(sno=7, date=D, teamA=England, teamB=India, teamAShrt=ENG, teamBShrt=IND, time=10:30, dn=Day, stadium=Oval)",
            fixture("Oval").toString());
      assertEquals(new TeamsModel(2, "India", "IND"), new TeamsModel(2, "India", "IND"));
      assertNotEquals(new TeamsModel(2, "India", "IND"), new TeamsModel(3, "India", "IND"));
      // The expected hash folds the fields in order, starting from sno: (2 * 31 + hash of "India")
      // * 31 + hash of "IND".
      assertEquals((2 * 31 + "India".hashCode()) * 31 + "IND".hashCode(), new TeamsModel(2, "India", "IND").hashCode());
      assertEquals("TeamsModel(sno=2, team=India, teamShrt=IND)", new TeamsModel(2, "India", "IND").toString());
   }
}
