/*
 * A Room DAO for CountDBModel rows in tbl_level. It adds queries, deletes and an update to what it
 * inherits from BaseDataDao.
 */
package com.lib.data.impl.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

import com.ralrerio.lib_gravity_calculation.impl.room.dao.BaseDataDao
import com.calrorio.countai.db.CountDBModel

@Dao
interface SessionDataDao : BaseDataDao<CountDBModel> {
    /**
     * Ordered by id, highest first.
     */
    @Query("SELECT * FROM tbl_level order by id DESC")
    fun queryAll(): List<CountDBModel>

    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    @Query("DELETE FROM tbl_level where id = :id")
    fun delete(id: String): Int

    @Query("DELETE FROM tbl_level")
    fun deleteAll(): Int

    /**
     * Finds the row by CountDBModel's primary key and returns how many rows changed.
     */
    @Update
    fun updateData(model: CountDBModel): Int

    @Query("SELECT * FROM tbl_level WHERE id = :sessionId")
    fun querySessionId(sessionId: Int): CountDBModel
}
