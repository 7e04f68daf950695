/*
 * Builds the single app-wide Room database in a room folder under the app root path when DBCommon
 * is first used.
 */
package com.calrorio.countai.db.database

import androidx.room.Room

import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.countai.MyApplication

import java.io.File

/**
 *
 * 通用数据存储
 */
object DBCommon {

    /**
     * Read only during init, so changing it afterwards has no effect.
     */
    var dbName = "data.db"

    @Volatile
    lateinit var commonDataBase: CommonDataBase

    init {
        instance()
    }

    private fun instance(): CommonDataBase{
        val file = File(FileCommonUtils.getRootPath(), "room")
        if (!file.exists()) {
            file.mkdir()
        }
        val dbFile = File(file, dbName)
        // Lock and isInitialized check prevent rebuilding an existing instance.
        synchronized(CommonDataBase::class.java){
            if (!::commonDataBase.isInitialized){
                // Main-thread queries are allowed, so provider calls may block the UI thread.
                commonDataBase =  Room.databaseBuilder(
                    MyApplication.application!!.applicationContext,
                    CommonDataBase::class.java,
                    dbFile.absolutePath
                )
                    .allowMainThreadQueries()
                    .build()
            }
        }
        return commonDataBase
    }
}
