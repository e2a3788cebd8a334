/*
 * Declares the Room database holding LocationLogEntity rows and hands out one shared instance,
 * built on first use from the application context. Callers reach the table through locationLogDao.
 */
package com.evsatro.room.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evsatro.application.RunFastApplication
import com.evsatro.room.dao.LocationLogDao
import com.evsatro.room.entity.LocationLogEntity

/**
 * The location log database; LocationLogDataBase_Impl is its Room implementation.
 */
@Database(entities = [LocationLogEntity::class], version = 1, exportSchema = false)
abstract class LocationLogDataBase : RoomDatabase() {

    abstract fun locationLogDao(): LocationLogDao

    companion object {
        const val DB_NAME = "location_log.db"

        @Volatile
        private var instance: LocationLogDataBase? = null

        /**
         * The one database of the app, opened on first use.
         */
        @JvmStatic
        fun getInstance(): LocationLogDataBase =
            instance ?: synchronized(this) {
                // Double-checked locking: the volatile read skips the lock once the database
                // exists, and the second check under the lock keeps two first callers from
                // building two databases.
                instance ?: Room.databaseBuilder(
                    RunFastApplication.instance, LocationLogDataBase::class.java, DB_NAME
                ).build().also { instance = it }
            }
    }
}
