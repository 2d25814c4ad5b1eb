/*
 * Reads the whole response body into memory, writes it to the file at cachePath and returns true;
 * any Throwable is logged through Timber.d and returns false.
 */
package app.video.preview

import okhttp3.ResponseBody
import timber.log.Timber
import java.io.File

fun ImageVideoPreviewManager.writeResponseBodyToDisk(body: ResponseBody): Boolean {
    return try {
        val file = File(cachePath)
        val allBytes = body.byteStream().use { inputStream ->
            inputStream.readBytes()
        }
        file.writeBytes(allBytes)
        true
    } catch (exc: Throwable) {
        val msg = exc.localizedMessage ?: exc.message
        Timber.d("Error in writing response to disk: $msg}")
        false
    }
}
