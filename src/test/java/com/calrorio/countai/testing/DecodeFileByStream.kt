package com.calrorio.countai.testing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNativeBitmapFactory
import java.io.File

/**
 * NATIVE graphics' BitmapFactory, with decodeFile reading through a stream: the framework's own
 * decodeFile closes a raw FileDescriptor, which Robolectric cannot do on this JVM without
 * `--add-opens java.base/java.io`.
 */
@Implements(BitmapFactory::class, callNativeMethodsByDefault = true)
class DecodeFileByStream : ShadowNativeBitmapFactory() {
    companion object {
        @JvmStatic
        @Implementation
        fun decodeFile(pathName: String, opts: BitmapFactory.Options?): Bitmap? =
            File(pathName).takeIf { it.exists() }?.inputStream()?.use { BitmapFactory.decodeStream(it, null, opts) }
    }
}
