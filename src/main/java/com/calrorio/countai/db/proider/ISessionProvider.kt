/*
 * Contract for reading, inserting, updating and deleting CountDBModel records; SessionProviderImpl
 * backs it through the shared Room database.
 */
package com.calrorio.countai.db.proider

import com.calrorio.countai.db.CountDBModel

interface ISessionProvider {

    //查询通过ID查询
    fun querySessionId(sessionId: Int): CountDBModel?

    //查询全部
    fun queryAll(): List<CountDBModel>

    //插入数据
    fun insert(sessionBean: CountDBModel): Boolean

    //更新List信息
    fun updateList(list: List<CountDBModel>): Int

    //更新信息对象
    fun update(model: CountDBModel): Int

    //删除指定对象
    fun delete(models: List<CountDBModel>): Int

}
