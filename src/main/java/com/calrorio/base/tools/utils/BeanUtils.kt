/*
 * Copies an object into another class by writing it to JSON and parsing that back through
 * JsonUtils.
 */
package com.calrorio.base.tools.utils

object BeanUtils {
    /**
     * bean 转换，过程会转为json再转为目标 bean
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T> copyBean(source: Any, target: Class<T>): T {
        return JsonUtils.fromJson(JsonUtils.toJson(source), target)
    }
}
