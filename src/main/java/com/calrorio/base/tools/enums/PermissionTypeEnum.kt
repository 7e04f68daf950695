/*
 * Gives each kind of permission a fixed Int code, 0 to 3.
 */
package com.calrorio.base.tools.enums

/**
 * 权限类型，type 用于在弹窗之间传递
 */
enum class PermissionTypeEnum(val type: Int) {
    CAMERA(0),
    STORAGE(1),
    LOCATION(2),
    AUDIO(3)
}
