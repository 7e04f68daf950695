/*
 * Holds shared keys for data passed between pages, SharedPreferences entries and common flags,
 * plus one numeric limit, all as compile-time constants in one object. Every caller reads the same
 * spelling, so changing a value here changes the stored or passed key everywhere.
 */
package com.calrorio.base.tools.obj

object BaseConstant {
    // Activity 页面跳转携带数据
    const val BUNDLE = "bundle"
    const val TEMPLATE = "template"
    const val TITLE = "title"
    const val DATA = "data"
    const val TYPE = "type"
    const val FATHER_NODE = "father_node"
    const val POSITION = "position"
    const val SELECT_PIC_RESULT = "resultList"
    const val MAKE_FINISH_PIC_RESULT = "makeFinishPicList"

    // 会员中心
    const val IS_SHORTCUT_VIP = "isShortcutVip" //快捷登录前往vip 页面

    // Sp
    const val SP_IS_GUIDE = "isGuide" //是否引导过
    const val SP_IS_AGREE_USERAGREEMENT = "isAgreeUserAgreement" // 是否同意用户相关协议
    const val SP_IS_GESTURE_OPERATION = "isGestureOperation" // 图片预览相关
    const val SP_HOME_FUNCTION_LIST = "home_function_list" // 首页常用功能列表
    const val SP_HOME_RECOMMEND_LIST = "home_recommend_list" // 首页推荐列表
    /**
     * The old and new steel tube lists have distinct keys, so the two lists are stored apart even
     * though they share a description.
     */
    const val STEEL_TUBE_OLD_LIST = "steel_old_list" // 钢管长度列表
    const val STEEL_TUBE_NEW_LIST = "steel_new_list" // 钢管长度列表
    const val SP_OPERATES_FUNCTION_LIST = "operates_function_list" // 常用功能列表

    // 通用
    const val IS_CHECKED = "isChecked" //通用是否选中
    const val IS_SHOW_AIGC_SERVICE = "isShowAigcService" //通用是否显示Aigc 功能

    const val IS_RETAKE = "is_retake" //是否重拍

    /**
     * This is the only Int here; every other member is a String key.
     */
    const val PDF_MAX_COUNT = 30 // PDF图片合并最大数量

    const val SELECT_FUNCTION_ID = "select_function_id"
}
