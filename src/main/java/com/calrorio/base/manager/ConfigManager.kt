/*
 * Keeps the HTTP config in memory and stores it as JSON in config/config under data-files storage.
 * The first access to the object loads the file through init. saveConfig updates memory before
 * writing, and readConfig overwrites the in-memory value.
 */
package com.calrorio.base.manager

import com.calrorio.base.bean.HttpConfigBean
import com.calrorio.base.tools.utils.JsonUtils
import com.calrorio.base.tools.utils.logger
import com.calrorio.base.tools.utils.file.FileUtil
import com.calrorio.base.tools.utils.file.StorageEnum
import java.io.File

object ConfigManager {

    var httpConfigBean: HttpConfigBean? = null


    init {
        httpConfigBean = readConfig()
    }

    fun saveConfig(httpConfigBean: HttpConfigBean) {
        this.httpConfigBean = httpConfigBean
        // If the directory or file cannot be created, the write is skipped, but the new config
        // stays in memory.
        FileUtil.createFileDir(StorageEnum.STORAGE_DATA_FILES, "config")
            ?.let { dir ->
                FileUtil.createFile(dir.path, "config")?.also { file ->
                    FileUtil.writeFile(file = file, content = JsonUtils.toJson(httpConfigBean))
                }
            }
    }


    fun readConfig(): HttpConfigBean? {
        // This path is built by hand, so it must match the names saveConfig passes to FileUtil.
        val file = File("${FileUtil.getStorePath(StorageEnum.STORAGE_DATA_FILES)}/config/config")
        val config = if (file.exists()) {
            try {
                JsonUtils.fromJson(jsonStr = FileUtil.readFile(file), HttpConfigBean::class.java)
            } catch (e: Exception) {
                logger.error("\u6587\u4ef6\u89e3\u6790\u5f02\u5e38",e)
                null
            }
        } else {
            logger.error("\u8bfb\u53d6\u914d\u7f6e\u6587\u4ef6\u4e0d\u5b58\u5728")
            null
        }
        // A missing or unparsable file resets the cached config to null.
        httpConfigBean = config
        return config
    }
}
