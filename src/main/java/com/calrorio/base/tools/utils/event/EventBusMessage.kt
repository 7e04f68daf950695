/*
 * A generic message that pairs a string type with an optional payload.
 */
package com.calrorio.base.tools.utils.event

open class EventBusMessage(
    //事件类型
    var type: String = "",
    //要传递的参数
    var ext: Any? = ""
    )
