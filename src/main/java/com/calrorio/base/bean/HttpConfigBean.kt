/*
 * Holds mutable HTTP settings, all nullable, defaulting to empty strings, locale en and port 9999.
 */
package com.calrorio.base.bean

class HttpConfigBean(
    var baseUrl: String? = "", var imageUrl: String? = "",
    var local: String? = "en", var serverPort: Int? = 9999,
    var isAllowOffline: Boolean? = false, var ext: String? = ""
)
