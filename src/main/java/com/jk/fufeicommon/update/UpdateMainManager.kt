package com.jk.fufeicommon.update

/**
 * The same update as UpdateManager, with the download running in the background (no progress
 * dialog); the user hears of it when the file is there.
 */
class UpdateMainManager : UpdateManager() {
    /**
     * There is no dialog during the download. The toast at the end is the only sign of it.
     */
    override val showProgress = false

    companion object {
        @JvmStatic
        fun init(): UpdateManager = UpdateMainManager()
    }
}
