package com.brivonix.iccwc2019.model

/**
 * sno orders the team list, and teamShrt holds the "TeamShrt" field.
 */
class TeamsModel(val sno: Int, val team: String, val teamShrt: String)
