/*
 * Serves seek-preview thumbnails cut out of one large downloaded image. bindPreview fetches
 * preview metadata, saves the first image to a cache file, decodes it into previewBitmap and only
 * then sets running; until then requestPreview answers null. requestPreview turns a millisecond
 * position into seconds, finds the nearest thumb and crops its region from previewBitmap on
 * Dispatchers.IO. It hands the result to the callback on the main thread. lastThumb and
 * previewDrawable hold the last crop, so a repeat request for the same thumb skips cropping. All
 * work runs in one Main-dispatched scope, which release cancels after recycling the bitmaps.
 */
package app.video.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import ru.rt.video.app.video_preview.IPreviewVideoApi
import ru.rt.video.app.video_preview.PreviewQuality
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import timber.log.Timber

class ImageVideoPreviewManager(private val previewApi: IPreviewVideoApi, private val context: Context) : PreviewPresenter {

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * False until bindPreview has written and decoded the image, and false again after a failed
     * bind or hide().
     */
    private var running = false
    private var previewData: VideoImagePreview? = null

    private var lastThumb: ThumbParam? = null

    private var previewDrawable: BitmapDrawable? = null
    private var previewBitmap: Bitmap? = null
    // Core methods
    override fun isAvailable() = running

    override fun requestPreview(timeInterval: Long, previewImageCallback: PreviewCallback) {
        if (!running) {
            previewImageCallback.onPreviewReady(null)
            return
        }
        val possiblePreviewThumb = previewData?.thumbs
        // Integer division: 65_400 ms becomes 65 s, so every position within one second maps to
        // the same thumb.
        val time = timeInterval / 1000

        // With no metadata or no matching thumb, this returns without calling the callback at all.
        val nearestThumb = possiblePreviewThumb?.searchDesiredPreviewImage(time) ?: return

        if (nearestThumb == lastThumb) {
            previewImageCallback.onPreviewReady(previewDrawable)
            return
        }

        // Set before the crop starts, so a repeat request that arrives mid-crop gets whatever
        // previewDrawable holds at that moment.
        lastThumb = nearestThumb

        // The scope uses Dispatchers.Main, so the callback runs on the main thread while the crop
        // itself switches to IO.
        scope.launch {
            val result = nearestThumb.region.getPreviewImage()
            previewImageCallback.onPreviewReady(result)
        }
    }

    override fun show() {
        // Cancels the scope's running children but keeps its Job active, so later launches still
        // run.
        scope.coroutineContext[Job]?.children?.forEach { it.cancel() }
    }

    override fun hide() {
        running = false
    }

    override fun release() {
        previewDrawable?.bitmap?.recycle()
        previewBitmap?.recycle()
        scope.cancel()
    }

    // Image module specific methods
    override fun bindPreview(url: String?, quality: PreviewQuality) {
        if (url != null) {
            videoUrl = url
            // One fixed file in the app cache directory, overwritten by every bind.
            cachePath = context.cacheDir.toString() + File.separator + "preview_image.jpg"

            scope.launch {
                try {
                    previewData = previewApi.getPreviewData(videoUrl, quality)
                    // With no images, running keeps its earlier value.
                    val image = previewData?.images?.firstOrNull() ?: return@launch
                    val response = fetchFullPreviewImage(image.imageUrl)
                    withContext(Dispatchers.IO) { writeResponseBodyTask(response) }
                    previewBitmap = withContext(Dispatchers.IO) { getBitmapFromFile() }

                    // This is reached even when decoding returned null; crops then yield null
                    // drawables.
                    running = true
                } catch (e: Throwable) {
                    running = false
                    Timber.Forest.e("Can't init ImageVideoPreviewManager ${e.stackTraceToString()}")
                }
            }
        }
    }

    private var videoUrl = ""
    var cachePath = ""

    /**
     * Uses the videoUrl stored by bindPreview, so it must run after that assignment.
     */
    suspend fun fetchFullPreviewImage(fileName: String) = previewApi.getFullPreviewImage(videoUrl, fileName).body

    private fun writeResponseBodyTask(body: ResponseBody?) {
        val videoPreview: File?
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            videoPreview = File(cachePath)
            val fileReader = ByteArray(4096)
            inputStream = body?.byteStream()
            outputStream = FileOutputStream(videoPreview)

            while (true) {
                // A null body stops the loop at once, leaving an empty file that FileOutputStream
                // has created or truncated.
                val read = inputStream?.read(fileReader) ?: break
                if (read == -1) break
                outputStream.write(fileReader, 0, read)
            }
        } finally {
            // Both streams close even when a read or write throws.
            inputStream?.close()
            outputStream?.close()
        }
    }

    private fun getBitmapFromFile(): Bitmap? {
        return try {
            val stream = FileInputStream(File(cachePath))
            // use closes the stream; decodeStream returns null for data it cannot decode.
            stream.use { input -> BitmapFactory.decodeStream(input) }
        } catch (e: Throwable) {
            Timber.Forest.e("Error = ${e.localizedMessage ?: e.message}}")
            null
        }
    }

    /**
     * Crops thumbSize from the receiver's left and top. For example, left 320, top 180 and size
     * 160x90 take x 320 to 479 and y 180 to 269. A region past the bitmap's edge makes
     * createBitmap throw IllegalArgumentException, which yields null.
     */
    private suspend fun Region.getPreviewImage(): BitmapDrawable? = withContext(Dispatchers.IO) {
        val imageData = previewData?.images?.firstOrNull()
        val size = imageData?.thumbSize ?: return@withContext null
        val bitmap = previewBitmap ?: return@withContext null
        val previewImage = withContext(Dispatchers.IO) {
            try {
                Bitmap.createBitmap(bitmap, left, top, size.width, size.height)
            } catch (e: IllegalArgumentException) {
                Timber.Forest.e("Error during createBitmap: ${e.stackTraceToString()}")
                null
            }
        }

        // A failed crop stores null here, so later cache hits for that thumb also return null.
        previewDrawable = previewImage?.let { BitmapDrawable(context.resources, it) }

        previewDrawable
    }
}
