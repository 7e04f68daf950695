package com.calrorio.base.tools.utils

import com.google.gson.Gson

// 全局共享的 Gson 实例
var gson = Gson()
