/*
 * Static helpers that attach suppressed exceptions, close a resource without hiding an earlier
 * failure, create and intercept Kotlin coroutine continuations, build search orb colors, deliver
 * one terminal RxJava event and turn a stack trace into a string. closeSuppressed relies on
 * addSuppressed, which skips adding an exception to itself; the other methods stand alone.
 * converter is a public volatile static slot for a scheduler-mapping function.
 */
package app.mvp2;

import android.content.Context;

import androidx.leanback.widget.SearchOrbView;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function2;
import io.reactivex.Scheduler;
import kotlin.Unit;

public class CoroutineUtilsKt {

    public static volatile io.reactivex.functions.Function<Scheduler, Scheduler> converter;

    /**
     * Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so the same
     * object is skipped instead.
     */
    public static final void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$addSuppressed, "$this$addSuppressed");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        if ($this$addSuppressed != exception) {
            $this$addSuppressed.addSuppressed(exception);
        }
    }

    /**
     * A null closeable does nothing. With no cause, a close failure propagates. With a cause, the
     * close failure is added to cause as suppressed and swallowed, so the original failure is not
     * replaced.
     */
    public static final void closeSuppressed(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    addSuppressed(cause, closeError);
                }
            }
        }
    }

    /**
     * Creates the coroutine without starting or intercepting it. Resuming the returned
     * continuation with Unit runs the block with receiver, and completion receives its result.
     */
    public static final <R, T> kotlin.coroutines.Continuation<Unit> createCoroutineUnintercepted(Function2<? super R, ? super kotlin.coroutines.Continuation<? super T>, ? extends Object> $this$createCoroutineUnintercepted, R receiver, kotlin.coroutines.Continuation<? super T> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$createCoroutineUnintercepted, "$this$createCoroutineUnintercepted");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        kotlin.coroutines.Continuation continuation;
        // kotlin.coroutines.jvm.internal.BaseContinuationImpl blocks build their continuation themselves. Others get a wrapper, chosen by
        // whether the completion context equals kotlin.coroutines.EmptyCoroutineContext.b.
        if ($this$createCoroutineUnintercepted instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
            continuation = kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted($this$createCoroutineUnintercepted, receiver, completion);
        } else {
            // Either way the result comes from the kotlin intrinsic createCoroutineUnintercepted,
            // called with the same receiver and completion.
            kotlin.coroutines.CoroutineContext context = completion.getContext();
            continuation = context == kotlin.coroutines.EmptyCoroutineContext.INSTANCE
                    ? kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted($this$createCoroutineUnintercepted, receiver, completion)
                    : kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted($this$createCoroutineUnintercepted, receiver, completion);
        }
        return continuation;
    }

    /**
     * The orb color and its bright color both come from the berlin resource, and the icon color
     * comes from white.
     */
    public static final SearchOrbView.Colors createSearchOrbColors(Context context) {
        Object ignored = null;
        int res = androidx.core.content.ContextCompat.getColor(context, ru.rt.video.app.tw.R.color.berlin);
        int color1 = androidx.core.content.ContextCompat.getColor(context, ru.rt.video.app.tw.R.color.berlin);
        int color2 = androidx.core.content.ContextCompat.getColor(context, ru.rt.video.app.tw.R.color.white);
        return new SearchOrbView.Colors(res, color1, color2);
    }

    /**
     * Returns the continuation wrapped by the context's ContinuationInterceptor, so resumes go
     * through it. With no interceptor, or one that returns null, the continuation itself is
     * returned.
     */
    public static final <T> kotlin.coroutines.Continuation<T> intercepted(kotlin.coroutines.Continuation<? super T> $this$intercepted) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$intercepted, "$this$intercepted");
        // Any continuation other than kotlin.coroutines.jvm.internal.ContinuationImpl is returned unchanged.
        kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl = $this$intercepted instanceof kotlin.coroutines.jvm.internal.ContinuationImpl ? (kotlin.coroutines.jvm.internal.ContinuationImpl)$this$intercepted : null;
        if (continuationImpl != null) {
            // The intercepted continuation is resolved once and cached
            $this$intercepted = continuationImpl.intercepted();
            if ($this$intercepted == null) {
                kotlin.coroutines.CoroutineContext context = continuationImpl.getContext();
                kotlin.coroutines.ContinuationInterceptor.Key interceptorKey = kotlin.coroutines.ContinuationInterceptor.Key;
                kotlin.coroutines.ContinuationInterceptor interceptor = context.get(interceptorKey);
                // Short-circuit: interceptContinuation is only called when an interceptor exists.
                if (interceptor == null || ($this$intercepted = interceptor.interceptContinuation(continuationImpl)) == null) {
                    $this$intercepted = continuationImpl;
                }
                // intercepted() keeps the result itself
            }
        }
        return (kotlin.coroutines.Continuation<T>)$this$intercepted;
    }

    // Only the first caller delivers the terminal event
    public static void deliverResult(io.reactivex.Observer<?> actual, AtomicInteger wip, io.reactivex.internal.util.AtomicThrowable error) {
        // getAndIncrement makes the check and the claim one atomic step. For example, with two
        // racing calls one sees 0 and delivers, and the other sees 1 and returns.
        if (wip.getAndIncrement() == 0) {
            // A non-null throwable from terminate() sends onError; null sends onComplete.
            Throwable throwable = error.terminate();
            if (throwable != null) {
                actual.onError(throwable);
            } else {
                actual.onComplete();
            }
        }
    }

    /**
     * Renders the full printStackTrace output, causes and suppressed exceptions included, into a
     * String.
     */
    public static final String stackTraceToString(Throwable $this$stackTraceToString) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$stackTraceToString, "$this$stackTraceToString");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        $this$stackTraceToString.printStackTrace(pw);
        // Flushes the writer so every printed line reaches sw before it is read.
        pw.flush();
        String str = sw.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "sw.toString()");
        return str;
    }
}
