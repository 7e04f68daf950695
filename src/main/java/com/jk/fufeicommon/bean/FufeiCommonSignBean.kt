/*
 * Holds only a reply's status code, like FufeiCommonBaseBean.
 */
package com.jk.fufeicommon.bean

class FufeiCommonSignBean {
    var code: Int = 0
}
