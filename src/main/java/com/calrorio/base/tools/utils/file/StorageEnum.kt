/*
 * Lists the storage locations with a numeric code and a descriptive path text.
 * FileUtil.getStorePath resolves real directories from the constant alone and never reads path.
 */
package com.calrorio.base.tools.utils.file

/**
 * 文件保存类型枚举
 */
public enum class StorageEnum(var code: Int, var path: String) {
    /** 内部存储的files目录(推荐) 设备在恢复出厂设置后，会清除文件  */
    STORAGE_DATA_FILES(1, "/data/data/package/name/files"),

    /** 内部存储的cache目录  */
    STORAGE_DATA_CACHE(2, "/data/data/package/name/cache"),

    /** 外部存储的Android安卓目录(推荐) 设备在恢复出厂设置后，会清除文件 在卸载时 这些目录下的所有内容都将删除  */
    STORAGE_SDCARD_ANDROID_FILES(3, "/sdcard/Android/packagename/files"),
    /**
     * The external cache directory, which getStorePath may resolve to an empty string.
     */
    STORAGE_SDCARD_ANDROID_CACHE(4, "/sdcard/Android/packagename/cache"),

    /** 外部存储的根目录  */
    STORAGE_SDCARD(5, "/sdcard"),

    /** 外部存储的共享媒体目录 */
    STORAGE_SDCARD_MEIDA(6, "DCIM、Picture、Music等共享媒体目录"),

    /** 系统分区  */
    STORAGE_SYSTEM(7, "/system");
}
