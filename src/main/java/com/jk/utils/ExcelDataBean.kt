package com.jk.utils

/**
 * One row of the sheet ExcelUtils reads: columns 0–1 the group and sub-group names, 3–7 the
 * texts, 8 the "key：value" lines as an ordered map.
 */
class ExcelDataBean {
    var name: String = ""
    var child_name: String = ""
    var application: String = ""
    var description: String = ""
    var content1: String = ""
    var content2: String = ""
    var content3: String = ""
    /**
     * LinkedHashMap keeps the lines in sheet order.
     */
    var map: MutableMap<String, String> = LinkedHashMap()
}
