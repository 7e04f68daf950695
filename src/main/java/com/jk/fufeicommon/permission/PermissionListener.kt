package com.jk.fufeicommon.permission

/**
 * requestResultIsRefuse is not called when everything was granted, including when nothing had to
 * be asked.
 */
interface PermissionListener {
    /** Every asked permission and whether it is granted. */
    fun requestResult(map: Map<String, Boolean>)

    /**
     * Called after requestResult when some were denied: each denied permission and whether it is
     * refused for good ("don't ask again"), so only the settings page can grant it.
     */
    fun requestResultIsRefuse(map: Map<String, Boolean>)
}
