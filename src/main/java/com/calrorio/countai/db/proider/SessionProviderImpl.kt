/*
 * Implements ISessionProvider by passing each call straight to the session DAO of the shared
 * commonDataBase, adding small result handling only for insert and delete.
 */
package com.calrorio.countai.db.proider

import com.calrorio.countai.db.CountDBModel
import com.calrorio.countai.db.database.commonDataBase

class SessionProviderImpl: ISessionProvider {

    override fun querySessionId(sessionId: Int): CountDBModel? {
        return commonDataBase.sessionDao().querySessionId(sessionId)
    }

    override fun queryAll(): List<CountDBModel>{
        return commonDataBase.sessionDao().queryAll()
    }

    override fun insert(sessionBean: CountDBModel): Boolean {
        // A returned row id of -1 counts as failure; any other id is success.
        return commonDataBase.sessionDao().insert(sessionBean) != -1L
    }

    override fun updateList(list: List<CountDBModel>): Int {
        return commonDataBase.sessionDao().updateList(list)
    }

    override fun update(model: CountDBModel): Int {
        return commonDataBase.sessionDao().updateData(model)
    }

    override fun delete(models: List<CountDBModel>): Int {
        // An empty list returns 0 without reaching the DAO.
        if (models.isEmpty()){
            return 0
        }
        return commonDataBase.sessionDao().deleteList(models)
    }

}
