/*
 * Static helpers for stream and file I/O, character and byte checks, null-to-default unboxing,
 * duration and clock formatting, Intent extras, system property parsing, coroutine context checks,
 * and picking assets and the current profile. The methods keep no state of their own and read the
 * server clock, system properties or an Activity's Intent only when called. The time formatters go
 * through splitDuration, both system property wrappers fill defaults from a bit mask and call
 * systemPropertyToLong, which reads through getSystemProperty, and readText rethrows its failures
 * via sneakyThrow.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.assets.AssetQualityComparator;
import app.glide.GlideRequestManager;
import app.mvp2.CoroutineUtilsKt;
import app.pinview.CoreUtilsKt;
import kotlin.text.Charsets;

import ads.FormatHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UnsafeLazyImpl;
import kotlin.UnsafeLazyImpl;
import kotlin.Pair;
import kotlin.Triple;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import com.bumptech.glide.Glide;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

import errors.WhenBranchException;

import kotlin.jvm.functions.Function0;

import java.nio.charset.StandardCharsets;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.concurrent.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.util4.Optional;

import app.toast.RxUtils;

import kotlin.ranges.IntRange;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.AssetContainer;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileListResponse;

import time.ServerTimeState;

public class SharedUtilsKt {
    /**
     * A context without a Job passes; a Job that is no longer active throws its own
     * CancellationException, so the caller stops at this point.
     */
    public static final void checkJobActive(CoroutineContext $this$checkJobActive) {
        Job job = (Job) $this$checkJobActive.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final byte[] readBytes(InputStream $this$readBytes) throws IOException {
        // The buffer starts at the larger of 8 KiB and available(), which is only an estimate;
        // reading goes on in 8 KiB chunks until read returns -1, so everything up to the end is
        // returned and the stream is not closed here.
        int initialBufferSize = Math.max(8192, $this$readBytes.available());
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(initialBufferSize);
        byte[] chunk = new byte[8192];
        for (int bytes = $this$readBytes.read(chunk); bytes >= 0; bytes = $this$readBytes.read(chunk)) {
            buffer.write(chunk, 0, bytes);
        }
        byte[] byteArray = buffer.toByteArray();
        return byteArray;
    }

    // The mask selects which arguments take their default value (bit 0: charset).
    public static String readText(File file, Charset charset, int mask) {
        try {
            Charset textCharset;
            // Bit 0 of the mask set means the charset was omitted, so UTF-8 is used and the
            // charset argument is ignored; with mask 0 the given charset is used.
            if ((mask & 1) != 0) {
                textCharset = Charsets.UTF_8;
            } else {
                textCharset = charset;
            }
            // Closing the reader also closes this FileInputStream under it; if the file cannot be
            // opened, the exception goes straight to the outer catch.
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream, textCharset);
            String text;
            try {
                text = CoreUtilsKt.readText(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the reader and, if closing fails as well, keeps the read
                    // error as the main one with the close error added as suppressed.
                    kotlin.io.CloseableKt.closeFinally(reader, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(reader, null);
            return text;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave unwrapped even though this method
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Equal chars match at once; with ignoreCase they also match when their uppercase forms agree,
     * or when the lowercase of those uppercase forms agrees, which covers letters whose case
     * mappings are not one-to-one. For example 'a' and 'A' match only when ignoreCase is true.
     */
    public static final boolean charsEqual(char $this$equals, char other, boolean ignoreCase) {
        return $this$equals == other || ignoreCase && (Character.toUpperCase($this$equals) == Character.toUpperCase(other) || Character.toLowerCase(Character.toUpperCase($this$equals)) == Character.toLowerCase(Character.toUpperCase(other)));
    }

    public static final boolean isBlankChar(char $this$isBlank) {
        // isSpaceChar adds Unicode space separators that isWhitespace rejects, such as the
        // no-break space U+00A0.
        return Character.isWhitespace($this$isBlank) || Character.isSpaceChar($this$isBlank);
    }

    public static final void logFine(Task $this$logFine, TaskQueue conn, String type) {
        Logger logger = TaskRunner.Companion.getLogger();
        // Left-aligns the type in 22 columns so task names line up in the FINE log, giving lines
        // of queue name, space, padded type, colon and task name.
        String string = String.format("%-22s", Arrays.copyOf(new Object[]{type}, 1));
        logger.fine(conn.getName$okhttp() + ' ' + string + ": " + $this$logFine.getName());
    }

    public static final void writeBytes(File $this$writeBytes, byte[] array) throws IOException {
        FileOutputStream outputStream = new FileOutputStream($this$writeBytes);
        // The stream is closed on both the success and the failure path, with a close failure
        // suppressed under a write failure.
        try {
            outputStream.write(array);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(outputStream, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(outputStream, null);
    }

    public static final float floatOrZero(Float bestQualityFps) {
        // A null value reads as 0.0f.
        return bestQualityFps == null ? 0.0f : bestQualityFps.floatValue();
    }

    /**
     * Stops at the first mismatch; size 0 returns true, and a range past either array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(byte[] $this$regionMatches, int this_offset, byte[] other, int other_offset, int size) {
        for (int index = 0; index < size; ++index) {
            if ($this$regionMatches[this_offset + index] == other[other_offset + index]) continue;
            return false;
        }
        return true;
    }

    public static final String byteToHex(byte $this$byteToHex) {
        char[] array = new char[2];
        char[] cArray = "0123456789abcdef".toCharArray();
        // The byte widens with sign extension, so the masks with 0xF keep both indices in 0..15:
        // (byte) 0xAB is -85, (n >> 4) & 0xF gives 10 and n & 0xF gives 11, producing "ab".
        int n = $this$byteToHex;
        array[0] = cArray[(n >> 4) & 0xF];
        array[1] = cArray[n & 0xF];
        return new String(array);
    }

    public static final float hundredthsToFloat(int $this$hundredthsToFloat) {
        return (float)$this$hundredthsToFloat / 100.0f;
    }

    public static final int hundredthsToIntCeil(int hundredths) {
        // Rounds up before converting: 250 gives 2.5f, ceil gives 3.0, and the result is 3, while
        // 200 stays 2.
        return CoreUtilsKt.roundToInt((float)Math.ceil(SharedUtilsKt.hundredthsToFloat(hundredths)));
    }

    public static GlideRequestManager glideWith(Context context) {
        // The cast throws ClassCastException unless Glide.with returns a GlideRequestManager for
        // this context.
        return (GlideRequestManager) Glide.with(context);
    }

    public static final <T> Lazy<T> lazyUnsafe(Function0<? extends T> initializer) {
        // Uses Kotlin's default lazy, which is LazyThreadSafetyMode.SYNCHRONIZED, the same as the
        // SYNCHRONIZED case of lazyWithMode.
        return LazyKt.lazy(initializer);
    }

    public static final <T> Lazy<T> lazyWithMode(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        // SYNCHRONIZED and PUBLICATION go through LazyKt, while NONE builds an UnsafeLazyImpl that
        // takes no lock.
        switch (mode) {
            case SYNCHRONIZED: {
                return LazyKt.lazy(initializer);
            }
            case PUBLICATION: {
                return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
            }
            case NONE: {
                return new UnsafeLazyImpl<>(initializer);
            }
        }
        // Reached only for a mode outside the three cases above.
        throw new WhenBranchException(2);
    }

    public static final <K, V> Map<K, V> firstEntryAsMap(Map<? extends K, ? extends V> $this$firstEntryAsMap) {
        // Only the first entry in the map's iteration order is kept, and an empty map makes next()
        // throw NoSuchElementException; the result is an immutable one-entry map.
        Map.Entry<? extends K, ? extends V> entry = $this$firstEntryAsMap.entrySet().iterator().next();
        Map<K, V> map = Collections.singletonMap(entry.getKey(), entry.getValue());
        return map;
    }

    public static final <K, V> Map<K, V> pairAsMap(Pair<? extends K, ? extends V> $this$pairAsMap) {
        // The result is an immutable one-entry map from the pair's first value to its second.
        return Collections.singletonMap($this$pairAsMap.getFirst(), $this$pairAsMap.getSecond());
    }

    public static <T> void requireSet(T field, Class<T> tClass) {
        // Only checks and returns nothing; the message uses the canonical class name, for example
        // "java.lang.String must be set".
        if (field == null) {
            throw new IllegalStateException(tClass.getCanonicalName() + " must be set");
        }
    }

    public static final void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        // ORing offset and byteCount gives a negative sign bit when either is negative, and
        // comparing arrayLength - offset rather than offset + byteCount avoids overflow; for
        // example size 10, offset 8 and byteCount 3 fail because 2 < 3.
        if ((offset | byteCount) < 0L || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + arrayLength + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static final int hashMapCapacity(int expectedSize) {
        // Sizes a HashMap so expectedSize entries fit under the 0.75 load factor without a resize:
        // 12 gives 12 / 0.75 + 1 = 17. Negative sizes come back unchanged, sizes below 3 get one
        // extra slot, and from 2^30 up the result is Integer.MAX_VALUE.
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int)((float)expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static final int intOrZero(Integer maxPlaybackResolution) {
        // A null value reads as 0; booleanOrFalse below does the same with false.
        return maxPlaybackResolution == null ? 0 : maxPlaybackResolution.intValue();
    }

    public static final int checkRadix(int it) {
        // Accepts radixes 2 through 36 inclusive and returns the radix unchanged.
        if (2 > it || 36 < it) {
            throw new IllegalArgumentException("radix " + it + " was not in valid range " + new IntRange(2, 36));
        }
        return it;
    }

    public static final int decimalDigitValue(char c) {
        // Character.digit with radix 10 accepts any Unicode decimal digit, not only ASCII '0' to
        // '9', and returns -1 for anything else, which becomes an IllegalArgumentException.
        int digit = Character.digit((int) c, 10);
        if (digit < 0) {
            throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
        }
        return digit;
    }

    public static final boolean booleanOrFalse(Boolean isVodEnabled) {
        return isVodEnabled == null ? false : isVodEnabled;
    }

    public static final List<Asset> getAvailableContentAssets(AssetContainer $this$getAvailableContentAssets) {
        // Server time is read once, so every asset is tested against the same instant.
        long serverTime = ServerTimeState.getServerTime();
        Date serverDate = new Date(serverTime);
        List<Asset> sortedAssets = null;
        if ($this$getAvailableContentAssets != null) {
            Iterable<Asset> contentAssets = $this$getAvailableContentAssets.getContentAssets();
            if (contentAssets != null) {
                Collection<Asset> validAssets = new ArrayList<>();
                for (Asset asset : contentAssets) {
                    if (asset.validUntil(serverDate)) {
                        validAssets.add(asset);
                    }
                }
                // Only assets whose validUntil check passed are sorted, in AssetQualityComparator
                // order.
                sortedAssets = CollectionUtils.sortedWith(validAssets, new AssetQualityComparator<>());
            }
        }
        // A null container or a null asset list yields the shared EmptyList rather than null.
        return sortedAssets == null ? EmptyList.INSTANCE : sortedAssets;
    }

    /** The name the profile repository's steps use for getCurrentProfile. */
    public static final Optional<Profile> findCurrentProfile(ProfileListResponse response) {
        return getCurrentProfile(response);
    }

    public static final Optional<Profile> getCurrentProfile(ProfileListResponse response) {
        // The first item whose id equals currentProfileId wins; with no match, null is passed to
        // RxUtils.toOptional.
        Iterator<Profile> iterator = response.getItems().iterator();
        Profile currentProfile = null;
        while (iterator.hasNext()) {
            Profile profile = iterator.next();
            if (profile.getId() == response.getCurrentProfileId()) {
                currentProfile = profile;
                break;
            }
        }
        return RxUtils.toOptional(currentProfile);
    }

    public static final String emptyTimeString() {
        // The zeros are formatted in the default locale, so their digits follow it; in an English
        // locale this gives 00:00:00, the layout of formatHoursMinutesSeconds.
        Locale locale = Locale.getDefault();
        Object[] objectArray = new Object[]{0, 0, 0};
        String string = String.format(locale, "%02d:%02d:%02d", Arrays.copyOf(objectArray, objectArray.length));
        return string;
    }

    public static final boolean getBooleanExtra(Activity $this$getBooleanExtra, String key, boolean defValue) {
        // getExtras is null when the Intent carries no extras, and then defValue is returned;
        // getIntExtra and getStringExtra do the same.
        Bundle bundle = $this$getBooleanExtra.getIntent().getExtras();
        return bundle != null ? bundle.getBoolean(key, defValue) : defValue;
    }

    public static final int getIntExtra(Activity $this$getIntExtra, String key, int defValue) {
        Bundle bundle = $this$getIntExtra.getIntent().getExtras();
        return bundle != null ? bundle.getInt(key, defValue) : defValue;
    }

    public static final String getStringExtra(Activity $this$getStringExtra, String key, String defValue) {
        Bundle bundle = $this$getStringExtra.getIntent().getExtras();
        if (bundle != null) {
            String string = bundle.getString(key, defValue);
            // If getString yields null, defValue is returned.
            if (string != null) {
                defValue = string;
            }
        }
        return defValue;
    }

    /** Clock time "HH:mm" of a time given in milliseconds from midnight, wrapping past 24 hours. */
    public static final String formatClockTime(long msFromMidnight) {
        // Integer division truncates to whole minutes, then floorMod wraps into 0..1439 even for
        // negative input: 90,000,000 ms is 1500 minutes, which wraps to 60 and prints 01:00, and
        // -60,000 ms is -1 minute, which wraps to 1439 and prints 23:59.
        long minutes = Math.floorMod(msFromMidnight / 60000L, 24L * 60L);
        return String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static final String formatHoursMinutesSeconds(long durationMillis) {
        // Hours are not wrapped at 24, so 100 hours prints as 100:00:00; every field comes from
        // splitDuration, rounded to the nearest second.
        Triple<Long, Long, Long> triple = SharedUtilsKt.splitDuration(durationMillis);
        long l = ((Number)triple.getFirst()).longValue();
        long minutes = ((Number)triple.getSecond()).longValue();
        long seconds = ((Number)triple.getThird()).longValue();
        String string = String.format(Locale.getDefault(), "%02d:%02d:%02d", Arrays.copyOf(new Object[]{l, minutes, seconds}, 3));
        return string;
    }

    public static final Serializable getSerializableExtra(Activity $this$getSerializableExtra, String key) {
        Bundle bundle = $this$getSerializableExtra.getIntent().getExtras();
        // Returns null when the Intent has no extras or no value for the key.
        return bundle == null ? null : bundle.getSerializable(key);
    }

    public static final String formatNanos(long nanos) {
        String string;
        // Picks the unit by magnitude and rounds half away from zero, adding the half-unit for
        // positives and subtracting it for negatives because division truncates toward zero.
        // Thresholds sit at 999,500 and 999,500,000 so a value that would round to 1000 of a unit
        // moves up a unit; 1,500,000 ns gives (1,500,000 + 500,000) / 1,000,000 = 2 ms, and
        // -1,500,000 ns gives -2 ms.
        if (nanos <= -999500000L) {
            string = ((nanos - (long)500000000) / (long)1000000000 + " s ");
        } else if (nanos <= -999500L) {
            string = ((nanos - (long)500000) / (long)1000000 + " ms");
        } else if (nanos <= 0L) {
            string = ((nanos - (long)500) / (long)1000 + " \u00b5s");
        } else if (nanos < 999500L) {
            string = ((nanos + (long)500) / (long)1000 + " \u00b5s");
        } else if (nanos < 999500000L) {
            string = ((nanos + (long)500000) / (long)1000000 + " ms");
        } else {
            string = ((nanos + (long)500000000) / (long)1000000000 + " s ");
        }
        // The seconds label has a trailing space to be as wide as "ms", and %6s right-aligns the
        // text, for example "  2 ms".
        return String.format("%6s", string);
    }

    public static final String formatMinutesSeconds(long durationMillis) {
        Triple<Long, Long, Long> triple = SharedUtilsKt.splitDuration(durationMillis);
        // Only minutes and seconds are printed and hours are dropped: 3,725,600 ms rounds to 3726
        // s and prints 02:06.
        long minutes = ((Number)triple.getSecond()).longValue();
        long seconds = ((Number)triple.getThird()).longValue();
        String string = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
        return string;
    }

    public static final Triple<Long, Long, Long> splitDuration(long durationMillis) {
        // Adding 500 before dividing rounds to the nearest second; 3,725,600 ms gives 3726 s,
        // split into 1 hour, 2 minutes and 6 seconds, with hours uncapped.
        long remainingSeconds = (durationMillis + 500L) / (long)1000;
        long seconds = remainingSeconds % (long)60;
        long minutes = remainingSeconds / (long)60 % (long)60;
        long hours = remainingSeconds / (long)3600;
        return new Triple<Long, Long, Long>(hours, minutes, seconds);
    }

    public static final Pair<Integer, Integer> secondsToMinutesAndSeconds(int seconds) {
        // The pair holds whole hours, then the minutes left within the hour, and leftover seconds
        // are dropped: 3900 s is 65 minutes, giving (1, 5).
        int allMinutes = seconds / 60;
        int hours = allMinutes / 60;
        Integer n = hours;
        int n2 = allMinutes - hours * 60;
        return new Pair<Integer, Integer>(n, n2);
    }

    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            // A handler installed in the context takes the exception; with none, control falls
            // through to the uncaught path at the end.
            CoroutineExceptionHandler handler = (CoroutineExceptionHandler)context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        }
        catch (Throwable t) {
            // If the handler fails with a different throwable, that failure is wrapped with the
            // original added as suppressed so both reach the uncaught handler; if it rethrew the
            // same exception, that exception goes on unchanged.
            if (exception != t) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", t);
                CoroutineUtilsKt.addSuppressed(runtimeException, exception);
                exception = (Throwable)runtimeException;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }

    // The mask selects which arguments take their default value (bit 2: minValue, bit 3: maxValue).
    public static int systemPropertyToInt(String key, int defaultValue, int minValue, int maxValue, int mask, Object unused) {
        // Bit 2 of the mask replaces minValue with 1 and bit 3 replaces maxValue with
        // Integer.MAX_VALUE. The cast back to int cannot truncate, since the result is either the
        // int default or a value checked against int bounds.
        return (int)SharedUtilsKt.systemPropertyToLong(key, (long)defaultValue, (mask & 4) != 0 ? 1L : (long)minValue, (mask & 8) != 0 ? (long)Integer.MAX_VALUE : (long)maxValue);
    }

    // The mask selects which arguments take their default value (bit 2: minValue, bit 3: maxValue).
    public static long systemPropertyToLongWithDefaults(String key, long defaultValue, long minValue, long maxValue, int mask, Object unused) {
        // Same mask handling for longs, with Long.MAX_VALUE as the default upper bound.
        return SharedUtilsKt.systemPropertyToLong(key, defaultValue, (mask & 4) != 0 ? 1L : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    public static final long systemPropertyToLong(String key, long defaultValue, long minValue, long maxValue) {
        // An unset or unreadable property returns defaultValue as is, without the range check that
        // parsed values get.
        long propertyValue = defaultValue;
        String value = SharedUtilsKt.getSystemProperty(key);
        if (value != null) {
            // checkRadix(10) always passes; the parser below is fixed to base 10.
            checkRadix(10);
            Long parsedValue = null;
            int length = value.length();
            if (length != 0) {
                char firstChar = value.charAt(0);
                int start = 0;
                boolean isNegative = false;
                boolean valid = true;
                long limit = -Long.MAX_VALUE;
                // A first char below '0' may only be a sign: a lone sign or any other such char
                // fails, '-' moves the lower limit to Long.MIN_VALUE, and '+' is skipped.
                if (firstChar < '0') {
                    if (length == 1) {
                        valid = false;
                    } else if (firstChar == '-') {
                        isNegative = true;
                        limit = Long.MIN_VALUE;
                        start = 1;
                    } else if (firstChar == '+') {
                        start = 1;
                    } else {
                        valid = false;
                    }
                }
                if (valid) {
                    // Digits are accumulated as a negative number so that Long.MIN_VALUE can be represented.
                    long limitForMaxRadix = -Long.MAX_VALUE / 36;
                    // limitBeforeMul starts at a bound that is safe for any radix up to 36; when
                    // result first drops below it, the bound is tightened once to limit / 10, and
                    // dropping below that, or below it again after tightening, stops the parse.
                    long limitBeforeMul = limitForMaxRadix;
                    long result = 0L;
                    int index = start;
                    for (; index < length; index++) {
                        int digit = Character.digit((int) value.charAt(index), 10);
                        if (digit < 0) {
                            break;
                        }
                        if (result < limitBeforeMul) {
                            if (limitBeforeMul != limitForMaxRadix) {
                                break;
                            }
                            limitBeforeMul = limit / 10;
                            if (result < limitBeforeMul) {
                                break;
                            }
                        }
                        long multiplied = result * 10;
                        // Checks that subtracting the digit would not pass limit, so the negative
                        // accumulator never overflows.
                        if (multiplied < limit + digit) {
                            break;
                        }
                        result = multiplied - digit;
                    }
                    // Any break leaves index short of the end, so trailing non-digits or overflow
                    // leave parsedValue null; "-12" accumulates -1 then -12 and stays negative,
                    // while "+7" accumulates -7 and is negated to 7.
                    if (index >= length) {
                        parsedValue = isNegative ? result : -result;
                    }
                }
            }
            // An empty string, a bare sign or any unparsable text throws rather than falling back
            // to the default.
            if (parsedValue == null) {
                throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + value + '\'').toString());
            }
            propertyValue = parsedValue;
            // A parsed value outside minValue..maxValue also throws, naming the key and the
            // bounds.
            if (!(minValue <= propertyValue && propertyValue <= maxValue)) {
                throw new IllegalStateException(("System property '" + key + "' should be in range " + minValue + ".." + maxValue + ", but is '" + propertyValue + '\'').toString());
            }
        }
        return propertyValue;
    }

    public static final String getSystemProperty(String key) {
        String systemProperty;
        try {
            systemProperty = System.getProperty(key);
        }
        catch (SecurityException securityException) {
            // A SecurityException reads as an unset property, so callers fall back to their
            // default.
            systemProperty = null;
        }
        return systemProperty;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * The current profile of a profile list: the item whose id is the list's currentProfileId, or
     * Empty when none matches.
     */
    public static app.util4.Optional<ru.rt.video.app.networkdata.data.Profile> mapProfiles(ru.rt.video.app.networkdata.data.ProfileListResponse response) {
        // Returns on the first match, so with duplicate ids the earliest item in the list is
        // chosen.
        for (ru.rt.video.app.networkdata.data.Profile profile : response.getItems()) {
            if (profile.getId() == response.getCurrentProfileId()) {
                return new app.util4.Some<>(profile);
            }
        }
        return app.util4.Empty.INSTANCE;
    }
}
