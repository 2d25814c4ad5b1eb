/*
 * Gathers standalone helpers: date parsing and formatting tied to the ServerTimeState time zone,
 * duration and range arithmetic, Intent and EditText conveniences, certificate lookup, coroutine
 * start-and-complete plumbing over kotlinx internals, and IPv6 and host canonicalization. The
 * helpers share no state, and each pattern-based date formatter builds its own SimpleDateFormat
 * and reads the zone from ServerTimeState on every call. canonicalizeHost drives the network path:
 * text containing ':' goes through parseIpv6Address and back out through inetAddressToAscii, and
 * every other host goes through IDN. formatDateRu and findAction at the end only delegate to
 * formatDate and findVodCertificate.
 */
@file:[Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") JvmName("CommonUtilsKt")] package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import app.purchase.states.Action as Certificate
import app.purchase.states.CertificateType
import time.ServerTimeState
import okhttp3.internal.parseHexDigit
import java.net.IDN
import java.net.InetAddress
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import okio.Buffer
import okio.SegmentedByteString
import ru.rt.video.app.tw.R
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import ui.actions.DeferredAction
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * DispatchedContinuation keeps its own toString; every other continuation gets its toString plus
 * "@" and its identity hash in hex.
 */
internal fun Continuation<*>.safeToString(): String {
    // Falls back to the class name when the continuation's own toString() fails.
    return if (this is DispatchedContinuation<*>) toString() else kotlin.runCatching {
        "$this@${this.identityHashHex}"
    }.getOrElse { this::class.java.name + '@' + this.identityHashHex }
}

/**
 * simpleName is empty for anonymous classes.
 */
val Any.simpleClassName: String
    get() = this::class.java.simpleName

/**
 * Uses the identity hash rather than hashCode(), so an overridden hashCode does not change the
 * label.
 */
val Any.identityHashHex: String
    get() = Integer.toHexString(System.identityHashCode(this))

/**
 * Returns a Java [Class] instance corresponding to the specified [KClass] instance.
 * If the class represents a primitive type, this returns the corresponding wrapper type.
 */
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // Reads the backing Java class; for Int::class this is the primitive int class, which the
        // when below maps to java.lang.Integer.
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) {
            @Suppress("UNCHECKED_CAST")
            return jClass as Class<T>
        }
        // Maps each JVM primitive name, including void, to its boxed class; any other name falls
        // through unchanged.
        @Suppress("UNCHECKED_CAST")
        return when (jClass.name) {
            "boolean" -> Class.forName("java.lang.Boolean")
            "char" -> Class.forName("java.lang.Character")
            "byte" -> Class.forName("java.lang.Byte")
            "short" -> Class.forName("java.lang.Short")
            "int" -> Class.forName("java.lang.Integer")
            "float" -> Class.forName("java.lang.Float")
            "long" -> Class.forName("java.lang.Long")
            "double" -> Class.forName("java.lang.Double")
            "void" -> Class.forName("java.lang.Void")
            else -> jClass
        } as Class<T>
    }

/**
 * Integer division truncates toward zero, so 1999 ms gives 1 and -1500 ms gives -1.
 */
internal val Date.unixSeconds: Long
    get() = time / 1000

fun Date.isSameDay(calendar: Calendar): Boolean {
    // Puts this date into a calendar in the server time zone; the caller's calendar keeps whatever
    // zone it was built with.
    val anotherCalendar = Calendar.getInstance(ServerTimeState.timeZone).also { it.timeInMillis = this.time }
    val sameYear = calendar.get(Calendar.YEAR) == anotherCalendar.get(Calendar.YEAR)
    // Year and day-of-year must both match; day-of-year alone would match the same day in
    // different years.
    val sameDay = calendar.get(Calendar.DAY_OF_YEAR) == anotherCalendar.get(Calendar.DAY_OF_YEAR)
    return sameYear && sameDay
}

fun Date.isSameDate(date: Date): Boolean {
    // Formatting to a day-only pattern and parsing back drops the time, so both sides become
    // midnight of their day in the server zone before the Date comparison.
    val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
        timeZone = ServerTimeState.timeZone
    }
    return dateFormatter.parse(dateFormatter.format(this)) == dateFormatter.parse(dateFormatter.format(date))
}

@Throws(ParseException::class)
fun String.parseDateWithOffset(zone: TimeZone): Date {
    // Z accepts offsets like +0300 but not +03:00, hence the rewrite below.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).apply { timeZone = zone }
    val formattedString = with(this) {
        // If the third character from the end is ':', removes it, so "...+03:00" becomes
        // "...+0300"; other strings pass unchanged. Strings shorter than three characters make the
        // index lookup throw.
        if (this[this.length - 3] == ':') removeRange(this.length - 3, this.length - 2) else this
    }
    return sdf.parse(formattedString)
}

/**
 * Example: "...+0300" splits into "...+03" and "00" and joins as "...+03:00", the form
 * parseDateWithOffset also accepts.
 */
fun Date.colonGroupedString(): String {
    val formatted = formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    // Puts a ':' before the last two characters of the zone offset.
    return formatted.chunked(formatted.length - 2).joinToString(":")
}

fun Date.formatDate(pattern: String): String {
    // Month and weekday names come from the Russian locale whatever the device locale is, while
    // the zone comes from ServerTimeState.
    return formatInTimeZone(SimpleDateFormat(pattern, Locale("ru")), ServerTimeState.timeZone)
}

fun Date.formatInTimeZone(format: DateFormat, timeZone: TimeZone): String {
    // Sets the timeZone on the passed format itself, so a shared DateFormat keeps this zone after
    // the call.
    return format.apply { this.timeZone = timeZone }.format(this)
}

fun Date.formatDateInDefaultZone(pattern: String): String {
    // Uses the device locale and zone, unlike formatDate, which uses Russian and the server zone.
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return formatInTimeZone(sdf, TimeZone.getDefault())
}

@SuppressLint("SimpleDateFormat")
fun Date.formatRelativeDate(
    context: Context,
    formatTodayOrYesterday: String = " HH:mm",
    formatForWeekAgo: String = "EEEE HH:mm",
    formatDefault: String = "dd MMMM HH:mm"
): String {
    // Device-zone calendar that becomes the week-ago cutoff below.
    val calendar = Calendar.getInstance()

    val calendarToday = Calendar.getInstance(ServerTimeState.timeZone)
    val calendarYesterday = Calendar.getInstance(ServerTimeState.timeZone).also { it.add(Calendar.DATE, -1) }
    // also returns the same object, so calendar itself is moved back seven days.
    val calendarWeekAgo = calendar.also { it.add(Calendar.DATE, -7) }

    // Branches are checked in order: today and yesterday are decided in the server zone, the
    // week-ago cutoff is an instant comparison, and every label is rendered in the device zone.
    val dateString = when {
        // The label is the Today string followed by the time; the default pattern starts with a
        // space to separate them.
        isSameDay(calendarToday) -> {
            "${context.getString(R.string.Today)}${this.formatDateInDefaultZone(formatTodayOrYesterday)}"
        }
        isSameDay(calendarYesterday) -> {
            "${context.getString(R.string.Yesterday)}${this.formatDateInDefaultZone(
                formatTodayOrYesterday
            )}"
        }
        // A date after the week-ago cutoff but before yesterday shows its weekday; older dates
        // fall to the day-month pattern.
        calendarWeekAgo.time.before(this) -> this.formatDateInDefaultZone(formatForWeekAgo)
        else -> this.formatDateInDefaultZone(formatDefault)
    }

    val locale = Locale.getDefault()
    // Capitalizes a lowercase first character, such as a weekday name; uppercase or non-letter
    // starts are kept.
    return dateString.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}

/**
 * Returns a new Date; the receiver is not changed.
 */
internal infix fun Date.addMillis(millis: Long) = Date(time + millis)

internal fun formatDuration(
    duration: Long,
    showHours: Boolean = false
): String {
    // duration is in seconds; toHours and toMinutes give totals, not remainders.
    val hours = TimeUnit.SECONDS.toHours(duration)
    val minutes = TimeUnit.SECONDS.toMinutes(duration)
    // toSeconds on SECONDS returns duration unchanged, so this is duration % 60.
    val seconds = TimeUnit.SECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1)

    return if (showHours) {
        // Example: 3725 s gives hours 1, minutes 62 % 60 = 2, seconds 5, so "01:02:05".
        String.format(Locale.US, "%02d:%02d:%02d", hours, minutes % TimeUnit.HOURS.toMinutes(1), seconds)
    } else {
        // Without hours the minutes are the total, so 3725 s gives "62:05"; Locale.US keeps ASCII
        // digits.
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

/** Copies action, data and extras of this intent into [intent]. */
internal fun Intent.copy(intent: Intent) {
    // Overwrites the target's action and data even when this intent's are null.
    intent.action = action
    intent.data = data
    // putExtras merges: keys already on the target are replaced, others kept.
    extras?.let { intent.putExtras(it) }
}

fun Intent.withExtras(vararg pairs: Pair<String, Any?>): Intent {
    // bundleOf picks the Bundle entry type from each value's runtime class; the same intent is
    // returned for chaining.
    putExtras(androidx.core.os.bundleOf(*pairs))
    return this
}

fun <T : EditText> T.setFocusDelayed(
    withKeyboard: Boolean = true
) {
    // Posts to the main looper after 200 ms, passing the flag and the view to DeferredAction.
    Handler(Looper.getMainLooper()).postDelayed(DeferredAction(withKeyboard, this), 200L)
}

/**
 * [setFocusDelayed] in the form Java callers of its default argument use: bit 0 of [mask] set
 * means [withKeyboard] takes its default (true).
 */
fun setFocusDelayedWithDefault(editText: EditText, withKeyboard: Boolean, mask: Int) {
    // Example: mask 1 with withKeyboard false still passes true; mask 0 passes withKeyboard as
    // given.
    editText.setFocusDelayed(if (mask and 1 != 0) true else withKeyboard)
}

fun List<Certificate>.findVodCertificate(): Certificate? {
    // Returns the first VOD certificate in list order, or null for an empty list or when none
    // matches.
    return firstOrNull { it.type == CertificateType.VOD_CERTIFICATE }
}

fun Long.atMost(maximumValue: Long): Long {
    // Example: 120.atMost(100) is 100 and 80.atMost(100) is 80; there is no lower bound.
    return if (this > maximumValue) maximumValue else this
}

fun Int.coerceInRange(minimumValue: Int, maximumValue: Int): Int {
    // Equal bounds are allowed and always yield that bound.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Step -1 from this down to to: 5 descendingTo 2 gives 5, 4, 3, 2, and 2 descendingTo 5 is empty.
 */
infix fun Int.descendingTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

internal fun <T, R> runCoroutine(
    continuation: ScopeCoroutine<in T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        // Runs block directly on continuation without dispatching; it returns the value or
        // COROUTINE_SUSPENDED, or it throws.
        block.startCoroutineUninterceptedOrReturn(receiver, continuation)
    } catch (e: Throwable) {
        // A Throwable thrown before the first suspension is wrapped in CompletedExceptionally, so it goes through makeCompletingOnce
        // like any other completion.
        CompletedExceptionally(e)
    }
    // If the block suspended, completion happens later through the continuation.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    // makeCompletingOnce records the result as the coroutine's final state; the state it returns
    // tells whether children are still running.
    val state = continuation.makeCompletingOnce(result)
    // Still waiting for children to complete.
    if (state === kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed completion is rethrown to the caller rather than returned.
    if (state is CompletedExceptionally) throw state.cause
    // Other states are unboxed to the plain value produced by block.
    return state.unboxState()
}

/** Returns the index of the segment that holds the byte at [pos]. */
internal fun SegmentedByteString.findLineIndex(pos: Int): Int {
    // The first segments.size entries of directory are searched as ascending cumulative end
    // offsets of the segments.
    val data = this.directory
    // Example: segments of 3 and 5 bytes give ends 3 and 8; pos 2 searches 3 and matches index 0,
    // while pos 3 searches 4, misses and ends with insertion point 1.
    val key = pos + 1
    var midpointIndex: Int
    var range = 0
    var high = this.segments.size - 1

    while (true) {
        if (range > high) {
            midpointIndex = -range - 1
            break
        }
        // ushr keeps the midpoint correct even if range + high overflows.
        midpointIndex = (range + high).ushr(1)
        when {
            data[midpointIndex] < key -> range = midpointIndex + 1
            data[midpointIndex] > key -> high = midpointIndex - 1
            else -> break
        }
    }
    // A miss gives the insertion point, the index of the first end offset greater than pos + 1.
    return if ((midpointIndex < 0)) midpointIndex.inv() else midpointIndex
}

public fun IntProgression.withStep(increment: Int): IntProgression {
    // Only the magnitude is given; the sign comes from the current step.
    require(increment > 0) { "Step must be positive, was: $increment." }
    // fromClosedRange recomputes last, so (10 downTo 1).withStep(3) gives 10, 7, 4, 1 and
    // (1..10).withStep(4) ends at 9.
    return IntProgression.fromClosedRange(first, last, if (step > 0) increment else -increment)
}

public infix fun Int.until(to: Int): IntRange {
    // to - 1 would overflow at Int.MIN_VALUE, so that case returns the empty range; 0 until 3 is
    // 0..2.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}

/**
 * Decodes an IPv6 address from [input] between [pos] and [limit], including a trailing
 * dotted IPv4 part. Returns null if the text is not a valid address.
 */
internal fun parseIpv6Address(input: String, pos: Int, limit: Int): InetAddress? {
    var pos = pos

    var destOffset = 0

    // Filled two bytes per group; unwritten bytes start at zero, which the compression step relies
    // on.
    val address = ByteArray(16)

    // Offset at which the "::" compression starts, or -1 if there is none.
    var compressDestOffset = -1
    // Start of the last hex group read, kept so a dotted IPv4 tail can reread it as its first
    // octet.
    var groupOffset = -1

    loop@ while (pos < limit) {
        // More text after eight groups means too many groups.
        if (destOffset == address.size) return null

        if (pos + 2 <= limit && input.startsWith("::", pos)) {
            // Only one "::" is allowed.
            if (compressDestOffset != -1) return null
            pos += 2
            // The "::" stands for at least one zero group, so it takes two bytes here; any further
            // zero groups are inserted at the end.
            destOffset += 2
            compressDestOffset = destOffset
            // A trailing "::" ends the input, so there is no group to read.
            if (pos == limit) break
        } else if (destOffset != 0) {
            // After the first group, each group must follow a ':' unless a '.' starts an IPv4
            // tail.
            if (input.startsWith(":", pos)) {
                pos++
            } else if (input.startsWith(".", pos)) {
                // Re-read the previous group as the start of a dotted IPv4 part.
                val ipv4Start = destOffset - 2
                var ipv4Offset = ipv4Start
                // Reparses from the start of that group in decimal, overwriting its two bytes with
                // the first octets.
                var ipv4Pos = groupOffset
                while (ipv4Pos < limit) {
                    // Rejects a tail that starts too late to hold four octets.
                    if (ipv4Offset == address.size) return null
                    if (ipv4Offset != ipv4Start) {
                        // Octets after the first must be preceded by '.'.
                        if (input[ipv4Pos] != '.') return null
                        ipv4Pos++
                    }
                    var octet = 0
                    val octetStart = ipv4Pos
                    while (ipv4Pos < limit) {
                        val c = input[ipv4Pos]
                        if (c < '0' || c > '9') break
                        // Leading zeros are not allowed.
                        if (octet == 0 && octetStart != ipv4Pos) return null
                        octet = octet * 10 + (c - '0')
                        // Example: "256" reaches 256 and fails; "255" is accepted.
                        if (octet > 255) return null
                        ipv4Pos++
                    }
                    // An empty octet, as in "1..2", fails here.
                    if (ipv4Pos - octetStart == 0) return null
                    address[ipv4Offset++] = octet.toByte()
                }
                // Exactly four octets are required, so "1.2.3" fails.
                if (ipv4Offset != ipv4Start + 4) return null
                // destOffset already counted the reread group's two bytes; two more make the four
                // IPv4 bytes.
                destOffset += 2
                // The octet loop runs to limit, so the IPv4 tail always ends the address.
                break@loop
            } else {
                return null
            }
        }

        // Read a group of one to four hexadecimal digits.
        groupOffset = pos
        var groupValue = 0
        while (pos < limit) {
            // parseHexDigit yields -1 for a non-hex character, which ends the group.
            val hexDigit = input[pos].parseHexDigit()
            if (hexDigit == -1) break
            groupValue = (groupValue shl 4) + hexDigit
            pos++
        }
        val groupLength = pos - groupOffset
        // Example: "12345" has five digits and fails; the two-byte split below could not hold it.
        if (groupLength == 0 || groupLength > 4) return null

        // Stores the group big-endian: high byte first.
        address[destOffset++] = ((groupValue ushr 8) and 0xff).toByte()
        address[destOffset++] = (groupValue and 0xff).toByte()
    }
    if (destOffset != address.size) {
        // Fewer than 16 bytes without "::" is too short.
        if (compressDestOffset == -1) return null
        // Example "::1": compressDestOffset 2 and destOffset 4, so 2 bytes move to 14..15 and
        // bytes 2..13 are zeroed, giving ::1.
        val compressedSegmentCount = destOffset - compressDestOffset

        // Move the groups after "::" to the end of the address.
        System.arraycopy(
            address,
            compressDestOffset,
            address,
            address.size - compressedSegmentCount,
            compressedSegmentCount
        )

        // Fill the compressed part with zeroes.
        val shiftedSegmentOffset = compressDestOffset + address.size - destOffset
        // The zeroed span covers exactly the bytes freed by the move.
        address.fill(0, compressDestOffset, shiftedSegmentOffset)
    }
    // getByAddress returns an Inet4Address for IPv4-mapped input, which canonicalizeHost detects
    // by its length.
    return InetAddress.getByAddress(address)
}

/**
 * Returns the canonical form of [host]: a compressed IPv6 address, an IPv4 address
 * or a lowercase ASCII host name, or null if it is invalid.
 */
internal fun canonicalizeHost(host: String): String? {
    if (host.contains(":")) {
        // Brackets, as in URL hosts, are skipped by narrowing the range rather than copying the
        // string.
        val inetAddress = if (host.startsWith("[") && host.endsWith("]")) {
            parseIpv6Address(host, 1, host.length - 1)
        } else {
            parseIpv6Address(host, 0, host.length)
        } ?: return null
        val address = inetAddress.address
        // Sixteen bytes means a true IPv6 address, printed in compressed form.
        if (address.size == 16) return inetAddressToAscii(address)

        if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped IPv6 address.
        throw AssertionError("Invalid IPv6 address: '$host'")
    }

    try {
        // IDN.toASCII converts non-ASCII labels and throws IllegalArgumentException on invalid
        // ones, caught below; Locale.US avoids locale-specific lowercasing.
        val result = IDN.toASCII(host).lowercase(Locale.US)
        if (result.isEmpty()) return null

        // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
        return if (result.any { c -> c.code <= 0x1f || c.code >= 0x7f || " #%/:?@[\\]".indexOf(c) != -1 }) {
            null // Contains invalid characters.
        } else {
            result
        }
    } catch (e: IllegalArgumentException) {
        return null
    }
}

private fun inetAddressToAscii(address: ByteArray): String {
    // Start of the longest zero-group run; -1 means no run is compressed.
    var longestRunOffset = -1
    var longestRunLength = 0
    var i = 0
    while (i < address.size) {
        val currentRunOffset = i
        // Advances over consecutive all-zero groups starting at i.
        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
            i += 2
        }
        val currentRunLength = i - currentRunOffset
        // Only runs of two or more groups qualify, and strict > keeps the first of equal runs:
        // 2001:db8:0:0:1:0:0:1 prints as 2001:db8::1:0:0:1.
        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
            longestRunOffset = currentRunOffset
            longestRunLength = currentRunLength
        }
        // Skips the group that ended the run, or moves past the end.
        i += 2
    }

    // Writes the groups in hex, replacing the longest run of zero groups with "::".
    val result = Buffer()
    i = 0
    while (i < address.size) {
        when (i) {
            // Writes one ':' here; the next group adds its own leading ':' to make "::", and a run
            // reaching the end adds the second one itself.
            longestRunOffset -> {
                result.writeByte(':'.code)
                i += longestRunLength
                if (i == 16) result.writeByte(':'.code)
            }
            else -> {
                if (i > 0) result.writeByte(':'.code)
                val group = ((address[i].toInt() and 0xff) shl 8) or
                        (address[i + 1].toInt() and 0xff)
                // Hex without leading zeros, so group 0x0db8 prints as db8.
                result.writeHexadecimalUnsignedLong(group.toLong())
                i += 2
            }
        }
    }
    return result.readUtf8()
}

fun <T> wrapResult(result: Result<T>, ex: ((Throwable) -> Unit)?): Any? {
    // A failure becomes an exceptional state; a success is wrapped with the cancellation handler if there is one.
    return result.fold(
        onSuccess = { value -> if (ex != null) CompletedWithCancellation(value, ex) else value },
        onFailure = { exception -> CompletedExceptionally(exception) }
    )
}

/**
 * CompletedExceptionally becomes a failure with its cause; any other value is cast to T unchecked,
 * so a wrong type fails only where the value is used.
 */
fun <T> unwrapResult(result: Any?, cont: Continuation<in T>): Result<T> {
    @Suppress("UNCHECKED_CAST")
    return if (result is CompletedExceptionally) Result.failure(result.cause) else Result.success(result as T)
}

/** The date in [pattern] with Russian month and weekday names, in the server's time zone. */
fun Date.formatDateRu(pattern: String): String = formatDate(pattern)

/** Seconds since the epoch. */
fun Date.toUnixSeconds(): Long = time / 1000

/** The action that makes an item free with a certificate, as [findVodCertificate] finds it. */
fun findAction(actions: List<Certificate>): Certificate? = actions.findVodCertificate()
