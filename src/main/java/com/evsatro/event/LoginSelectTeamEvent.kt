package com.evsatro.event

/**
 * The team picked on the team list, handed back to the login screen.
 */
class LoginSelectTeamEvent(val teamName: String, val loginName: String)
