/*
 * Declares shared Room insert, update and delete methods that entity DAOs inherit; inserts replace
 * conflicting rows and return row ids, while updates and deletes return affected-row counts.
 */
package com.ralrerio.lib_gravity_calculation.impl.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDataDao<in T> {

    //插入时如果已经存在,则替换原有数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(element: T): Long

    //批量插入
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<@JvmSuppressWildcards T>?):List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(element: T):Int

    /**
     * Unlike update, this uses Room's default ABORT conflict strategy.
     */
    @Update
    fun updateList(elements: List<T>): Int

    @Delete
    fun delete(element: T): Int

    @Delete
    fun deleteSome(vararg elements:T):Int

    @Delete
    fun deleteList(elements: List<T>):Int

}
