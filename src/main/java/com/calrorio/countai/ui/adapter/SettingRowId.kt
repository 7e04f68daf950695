/*
 * Keys carried by each Row, which let click callbacks tell rows apart without using their
 * displayed titles.
 */
package com.calrorio.countai.ui.adapter

enum class SettingRowId {
    SUBSCRIPTION_MANAGEMENT,
    PRIVACY_POLICY,
    USER_AGREEMENT,
    SYSTEM_COLOR,
    RATE_US,
    CURRENT_VERSION,
    HISTORY_LOGIN
}
