package com.calrorio.base.tools.extend

/**
 * 未初始化标识
 */
object UninitializedValue
