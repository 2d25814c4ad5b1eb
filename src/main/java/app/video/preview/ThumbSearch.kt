package app.video.preview

/**
 * The thumb shown at [timeInSec]: the last one whose timestamp is not after it. The thumbs come
 * sorted by timestamp, so this is a binary search. Null when the list is empty or the time lies
 * before the first thumb.
 */
fun List<ThumbParam>.searchDesiredPreviewImage(timeInSec: Long): ThumbParam? {
    var low = 0
    var high = size - 1
    var found: ThumbParam? = null
    while (low <= high) {
        val mid = (low + high) ushr 1
        val thumb = this[mid]
        if (thumb.timestampInSec <= timeInSec) {
            found = thumb
            low = mid + 1
        } else {
            high = mid - 1
        }
    }
    return found
}
