package com.jk.fufeicommon.bean

class FufeiCommonPayH5Bean {
    var code: Int = 0
}
