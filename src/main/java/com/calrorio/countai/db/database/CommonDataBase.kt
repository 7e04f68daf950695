/*
 * Declares the Room database, which holds only the CountDB table at schema version 1 and does not
 * export its schema.
 */
package com.calrorio.countai.db.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.calrorio.countai.db.CountDBModel
import com.lib.data.impl.room.dao.SessionDataDao

@Database(
    entities = arrayOf(
        CountDBModel::class
    ),
    version = 1,
    exportSchema = false
)
abstract class CommonDataBase : RoomDatabase(){

    abstract fun sessionDao(): SessionDataDao
}
