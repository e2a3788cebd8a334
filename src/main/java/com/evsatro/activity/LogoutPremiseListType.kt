/*
 * Captures the generic List<LogoutPremise> type so Gson can deserialize JSON arrays into it.
 */
package com.evsatro.activity

import com.google.gson.reflect.TypeToken
import com.evsatro.model.LogoutPremise

internal class LogoutPremiseListType: TypeToken<List<LogoutPremise>>()
