/*
 * Plain holder for three extra text values: company, length and details.
 */
package com.calrorio.countai.db

//扩展字段
class ExtensionFieldModel {
    var company: String = ""
    var length: String = ""
    var details: String = ""
}
