/*
 * Static helpers that keep no state of their own. They cover an okio text sniffer, a boxed Result
 * failure with its unchecked rethrow, and small list, rounding, modulo and comparison helpers.
 * Others build a server label from settings and resources, convert Play Billing codes and
 * purchases into the app's billing types, start a coroutine, and keep request counters on an
 * AtomicLong the caller passes in. The counter helpers treat Long.MAX_VALUE as unbounded and leave
 * it untouched once it is reached.
 */
package app.pinview;

import com.android.billingclient.api.Purchase;

import app.mvp2.CoroutineUtilsKt;
import app.ui.support.AppSettings;
import app.util2.CommonUtilsKt;

import billing.BillingPurchase;
import billing.BillingResponseCode;

import handlers.EmptyHandlers;
import kotlin.coroutines.Continuation;

import okio.Buffer;



import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;





import ru.rt.video.app.tw.R;

import app.util4.ResourceResolver;

import io.reactivex.disposables.Disposable;


import core.ResultUtils;
import kotlin.Unit;


import kotlin.collections.ArraysKt;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public class CoreUtilsKt {
    public static final boolean isProbablyUtf8(Buffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "$this$isProbablyUtf8");
        try {
            Buffer prefix = new Buffer();
            // copyTo leaves the caller's buffer unread; at most 64 bytes are copied, and only the
            // first 16 of them are checked below.
            buffer.copyTo(prefix, 0, Math.min(buffer.size(), 64L));
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                // readByte returns a signed byte, so bytes 0x80 and above arrive negative and are
                // not ISO control characters, which lets multi-byte UTF-8 through. Tab, newline
                // and carriage return are control characters but also whitespace, so they pass
                // too; a NUL byte fails.
                int codePoint = prefix.readByte();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            // Reached when 16 bytes pass or the prefix runs out first, so an empty buffer counts
            // as text.
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static final Object failure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "exception");
        return new ResultUtils.Failure(error);
    }

    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof ResultUtils.Failure) {
                throw ((ResultUtils.Failure) result).exception;
            }
        } catch (Throwable error) {
            // The catch only sees the exception thrown just above; passing it through
            // rethrowUnchecked lets a checked exception escape without a throws clause.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the erased type T never fails at run time; the RuntimeException return type
        // only lets callers write throw before the call.
        throw (T) thrown;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final <T> List<T> listOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    public static final <T> List<T> listOfSingle(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * Example: an empty list becomes the shared EmptyList, a one-element list becomes a new
     * singleton list, and a list of two or more comes back as the same object; the first two
     * reject changes, so the result is for reading only.
     */
    public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size == 1) {
            return listOfSingle(list.get(0));
        }
        return (List<T>) list;
    }

    public static final <T> List<T> listOfNotNull(T... elements) {
        // Always a fresh mutable list: (a, null, b) gives [a, b], and an all-null input gives an
        // empty list.
        ArrayList arrayList = new ArrayList();
        for (T element : elements) {
            if (element != null) {
                arrayList.add(element);
            }
        }
        return arrayList;
    }

    public static final <T> ArrayList<T> arrayListOf(T... elements) {
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(elements));
    }

    public static final <T> List<T> mutableListOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(java.util.Arrays.asList(elements));
    }

    public static final <T> int lastIndex(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "$this$lastIndex");
        return list.size() - 1;
    }

    public static final int roundToInt(float f) {
        // Math.round would turn NaN into 0, so NaN is rejected instead; other values round half
        // up, 2.5f to 3 and -2.5f to -2, and values beyond the int range clamp to its ends.
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    public static final <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        // A given transform wins over the element's type. A null element takes the CharSequence
        // branch, where Appendable writes the text null; a Character is appended as one char, and
        // anything else through String.valueOf.
        if (transform != null) {
            appendable.append((CharSequence) transform.invoke(element));
        } else if (element == null ? true : element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(String.valueOf(element));
        }
    }

    /**
     * Nulls sort before any non-null value, and the same reference, two nulls included, compares
     * equal; otherwise the first value's compareTo decides.
     */
    public static final <T extends Comparable<?>> int compareNullable(T first, T second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable<Object>) first).compareTo(second);
    }

    public static final String buildServerLabel(AppSettings appSettings, ResourceResolver resourceResolver) {
        Intrinsics.checkNotNullParameter(appSettings, "corePreferences");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        // The discovery name is read from getAccessToken, while the API URL comes from the
        // discovered services.
        String discoverUrl = appSettings.getAccessToken();
        String apiServerUrl = appSettings.getDiscoverServices().getApiServerUrl();
        Intrinsics.checkNotNullParameter(discoverUrl, "discoverUrl");
        Intrinsics.checkNotNullParameter(apiServerUrl, "apiServerUrl");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(discoverUrl, "discoverUrl");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        // An empty discovery name falls back to the default server name, then an empty API URL
        // falls back to that name. Example: both empty, with the default equal to the production
        // name, gives "Production: " followed by that name.
        if (!(discoverUrl.length() > 0)) {
            discoverUrl = resourceResolver.getString(R.string.discoveryServerName);
        }
        if (apiServerUrl.length() == 0) {
            apiServerUrl = discoverUrl;
        }
        if (Intrinsics.areEqual(discoverUrl, resourceResolver.getString(R.string.discoveryServerName_prod))) {
            return Intrinsics.stringPlus("Production: ", apiServerUrl);
        }
        if (Intrinsics.areEqual(discoverUrl, resourceResolver.getString(R.string.discoveryServerName_preprod))) {
            return Intrinsics.stringPlus("Preprod: ", apiServerUrl);
        }
        if (Intrinsics.areEqual(discoverUrl, resourceResolver.getString(R.string.discoveryServerName_demo))) {
            return Intrinsics.stringPlus("Demo: ", apiServerUrl);
        }
        // Any discovery name matching none of the three resource strings is labelled Custom.
        return Intrinsics.stringPlus("Custom: ", apiServerUrl);
    }

    public static final String readText(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] chars = new char[8192];
        // Reads 8192-char chunks until read returns -1; a zero-length read just loops again. The
        // reader is not closed here.
        int read = reader.read(chars);
        while (read >= 0) {
            stringWriter.write(chars, 0, read);
            read = reader.read(chars);
        }
        String text = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
        return text;
    }

    public static final int floorMod(int dividend, int divisor) {
        // Java's % keeps the dividend's sign, so a negative remainder is lifted by the divisor: -7
        // % 3 is -1, so floorMod(-7, 3) returns 2. A zero divisor throws ArithmeticException.
        int remainder = dividend % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static final BillingResponseCode toBillingResponseCode(int responseCode) {
        // Codes -3 to 8 each get their own constant; any other code falls back to DEVELOPER_ERROR,
        // as code 5 does.
        switch (responseCode) {
            case -3:
                return BillingResponseCode.SERVICE_TIMEOUT;
            case -2:
                return BillingResponseCode.FEATURE_NOT_SUPPORTED;
            case -1:
                return BillingResponseCode.SERVICE_DISCONNECTED;
            case 0:
                return BillingResponseCode.OK;
            case 1:
                return BillingResponseCode.USER_CANCELED;
            case 2:
                return BillingResponseCode.SERVICE_UNAVAILABLE;
            case 3:
                return BillingResponseCode.BILLING_UNAVAILABLE;
            case 4:
                return BillingResponseCode.ITEM_UNAVAILABLE;
            case 5:
                return BillingResponseCode.DEVELOPER_ERROR;
            case 6:
                return BillingResponseCode.ERROR;
            case 7:
                return BillingResponseCode.ITEM_ALREADY_OWNED;
            case 8:
                return BillingResponseCode.ITEM_NOT_OWNED;
            default:
                return BillingResponseCode.DEVELOPER_ERROR;
        }
    }

    public static final BillingPurchase toPurchaseData(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        String originalJson = purchase.getOriginalJson();
        Intrinsics.checkNotNullExpressionValue(originalJson, "originalJson");
        // Only the first SKU is kept; each not-null check fails fast, naming the field, if the
        // purchase returns null for it.
        Object first = CollectionUtils.first(purchase.getSkus());
        Intrinsics.checkNotNullExpressionValue(first, "skus.first()");
        String sku = (String) first;
        String purchaseToken = purchase.getPurchaseToken();
        Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchaseToken");
        String orderId = purchase.getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "orderId");
        String packageName = purchase.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        long purchaseTime = purchase.getPurchaseTime();
        String signature = purchase.getSignature();
        Intrinsics.checkNotNullExpressionValue(signature, "signature");
        return new BillingPurchase(originalJson, sku, purchaseToken, orderId, packageName, purchaseTime, signature);
    }

    // The handler and mask parameters are not used
    public static final void startCoroutineSafely(Function2<? super Object, ? super Continuation<? super Unit>, ? extends Object> block, Object receiver, Continuation<? super Unit> completion, Function1<? super Continuation<? super Unit>, ? extends Object> handler, int mask) {
        try {
            // The coroutine is built without an interceptor, then intercepted through the
            // completion's context so a dispatcher there decides where it runs; resuming with Unit
            // starts its first step.
            kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(CoroutineUtilsKt.createCoroutineUnintercepted(block, receiver, completion)).resumeWith(Unit.INSTANCE);
        } catch (Throwable error) {
            // If creation or the first step throws synchronously, the completion still receives
            // the error as a Failure before it is rethrown to the caller.
            completion.resumeWith(failure(error));
            throw error;
        }
    }

    public static final int nextPowerOfTwo(int value) {
        // Rounds up to a power of two for inputs 1 to 2^30: for 5, 4 has 29 leading zeros, 32-29=3
        // and 1<<3=8, while 8 stays 8. For 0 the shift count is 32, which Java masks to 0, giving
        // 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * Lock-free add: the compare-and-set retries if another thread changed the value between get
     * and set. Returns the value before the add; with 5 stored and amount 3, it stores 8 and
     * returns 5, and the sum saturates at Long.MAX_VALUE.
     */
    public static long addCapped(AtomicLong atomicLong, long amount) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, amount)));
        return current;
    }

    public static long producedCapped(AtomicLong atomicLong, long produced) {
        while (true) {
            long current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long remaining = current - produced;
            // Returns the new remaining count. Producing more than was requested is reported to
            // RxJavaPlugins.onError and clamped: with 3 stored and 5 produced, -2 is reported and
            // 0 stored.
            if (remaining < 0) {
                io.reactivex.plugins.RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + remaining));
                remaining = 0;
            }
            if (atomicLong.compareAndSet(current, remaining)) {
                return remaining;
            }
        }
    }

    public static Disposable emptyDisposable() {
        return io.reactivex.disposables.Disposables.fromRunnable(EmptyHandlers.emptyRunnable);
    }

    // Adds two values, capping at Long.MAX_VALUE on overflow
    public static long saturatedAdd(long left, long right) {
        // Overflow shows only as a negative sum, so both inputs must be non-negative:
        // Long.MAX_VALUE - 1 plus 5 wraps negative and gives Long.MAX_VALUE.
        long sum = left + right;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }
}
