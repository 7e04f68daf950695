package com.calrorio.base.tools.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    /**
     * AES-128 key of the encrypted answers; the real key is not part of the source.
     */
    private const val KEY = "YOUR_AES_KEY_16B"

    /**
     * Decrypts Base64 text (AES/ECB/PKCS5Padding) to UTF-8 text; null when it is not such text.
     */
    fun decrypt(data: String): String? = try {
        // ECB with PKCS5 padding must match how the answers were encrypted; no IV is used.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The key is the UTF-8 bytes of KEY; AES needs 16, 24 or 32 bytes, otherwise init throws
        // and decrypt gives null.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES"))
        String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    } catch (e: Exception) {
        logger.error("解密失败", e)
        null
    }
}
