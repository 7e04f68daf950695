/*
 * Hashes a file or UTF-8 text with MD5 and renders the 16-byte digest as lowercase hex.
 */
package com.calrorio.base.tools.utils

import java.io.File
import java.security.MessageDigest

object MD5ToolsUtil {
    /**
     * 文件内容的 MD5，32 位小写十六进制
     */
    fun getFileMD5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            // Reads 8 KB at a time until read returns -1, so a large file is never held whole in
            // memory.
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return hex(digest.digest())
    }

    /**
     * 字符串 (UTF-8) 的 MD5，32 位小写十六进制
     */
    fun getMD5(text: String): String =
        hex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))

    /**
     * %02x keeps leading zeros, so byte 0x0a gives "0a" and every digest is 32 characters.
     */
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
