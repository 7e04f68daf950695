/*
 * Holds only the status code of a server reply.
 */
package com.jk.fufeicommon.bean

class FufeiCommonBaseBean {
    var code: Int = 0
}
