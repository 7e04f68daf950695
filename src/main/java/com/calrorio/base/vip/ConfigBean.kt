/*
 * Plain holder of two flags; VipManager.isMade reads text_trial.
 */
package com.calrorio.base.vip

data class ConfigBean(
    var vip:Boolean? = false,
    var text_trial:Boolean = false
)
