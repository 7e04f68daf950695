package com.jk.fufeicommon.permission

/**
 * requestResultIsRefuse comes after requestResult, and only when nothing was granted.
 */
interface StorePermissionListener {
    /** Every asked permission and whether it is granted. */
    fun requestResult(map: Map<String, Boolean>)

    /** None was granted and at least one is refused for good. */
    fun requestResultIsRefuse()
}
