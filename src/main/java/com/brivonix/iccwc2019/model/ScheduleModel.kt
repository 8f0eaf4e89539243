package com.brivonix.iccwc2019.model

/**
 * sno orders the schedule list, and dayNight holds the "DN" field as text.
 */
class ScheduleModel (val sno: Int, val date: String, val teamA: String, val teamB: String, val teamAShrt: String, val teamBShrt: String, val time: String, val dayNight: String, val stadium: String)
