package com.evsatro.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One app log record for the log service; date (yyyy-MM-dd) lets old records be deleted.
 */
class LogEvent {
    var event: String = ""
    var eventData: String = ""
    var time: String = ""
    var timestamp: Long = 0
    var platform: String = ""
    var version: String = ""
    var build: String = ""
    var os: String = ""
    var phone: String = ""
    var bundleId: String = ""
    var user: String = ""
    var date: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * The fields as the log service's key/value contents.
     */
    fun toMap(): Map<String, String> = mapOf(
        "event" to event,
        "eventData" to eventData,
        "time" to time,
        "timestamp" to timestamp.toString(),
        "platform" to platform,
        "version" to version,
        "build" to build,
        "os" to os,
        "phone" to phone,
        "bundleId" to bundleId,
        "user" to user,
        "date" to date
    )
}
