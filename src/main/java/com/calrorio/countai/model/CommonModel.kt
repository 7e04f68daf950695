/*
 * Holds a mutable title, description and integer icon value, all with defaults.
 */
package com.calrorio.countai.model

class CommonModel (
    var title:String = "",
    var desc:String = "",
    var icon:Int = 0
)
