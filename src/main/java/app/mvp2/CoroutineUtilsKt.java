package app.mvp2;

import android.content.Context;

import androidx.leanback.widget.SearchOrbView;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicInteger;

import jm.p_2;
import vk.o_2;
import yl.n_2;

public class CoroutineUtilsKt {

    public static volatile zk.f_2<o_2, o_2> converter;

    public static final void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        a8.e_2.k($this$addSuppressed, "$this$addSuppressed");
        a8.e_2.k(exception, "exception");
        // Throwable.addSuppressed rejects self-suppression, so that case is skipped.
        if ($this$addSuppressed != exception) {
            em.b_2.a.a($this$addSuppressed, exception);
        }
    }

    /**
     * A null closeable does nothing. Without a cause, close errors propagate. With a cause, they
     * are attached to it and swallowed, so the cause stays the primary error.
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

    public static final <R, T> bm.d_2<n_2> createCoroutineUnintercepted(p_2<? super R, ? super bm.d_2<? super T>, ? extends Object> $this$createCoroutineUnintercepted, R receiver, bm.d_2<? super T> completion) {
        a8.e_2.k($this$createCoroutineUnintercepted, "$this$createCoroutineUnintercepted");
        a8.e_2.k(completion, "completion");
        bm.d_2 continuation;
        // dm.a_2 blocks build their continuation themselves. Others get a wrapper, chosen by
        // whether the completion context equals bm.h_2.b.
        if ($this$createCoroutineUnintercepted instanceof dm.a_2) {
            continuation = ((dm.a_2)$this$createCoroutineUnintercepted).j(receiver, completion);
        } else {
            bm.f_2 context = completion.d();
            continuation = context == bm.h_2.b
                    ? new cm.b_2(completion, completion, $this$createCoroutineUnintercepted, receiver)
                    : new cm.c_2(completion, context, completion, context, $this$createCoroutineUnintercepted, receiver);
        }
        return continuation;
    }

    public static final SearchOrbView.Colors createSearchOrbColors(Context context) {
        Object ignored = x.a_2.a;
        // The orb and bright colors both use berlin; the icon is white.
        int res = x.a_2.d_2.a(context, ru.rt.video.app.tw.R.color.berlin);
        int color1 = x.a_2.d_2.a(context, ru.rt.video.app.tw.R.color.berlin);
        int color2 = x.a_2.d_2.a(context, ru.rt.video.app.tw.R.color.white);
        return new SearchOrbView.Colors(res, color1, color2);
    }

    public static final <T> bm.d_2<T> intercepted(bm.d_2<? super T> $this$intercepted) {
        a8.e_2.k($this$intercepted, "$this$intercepted");
        // Any continuation other than dm.c_2 is returned unchanged.
        dm.c_2 continuationImpl = $this$intercepted instanceof dm.c_2 ? (dm.c_2)$this$intercepted : null;
        if (continuationImpl != null) {
            // The intercepted continuation is resolved once and cached
            $this$intercepted = continuationImpl.b_5;
            if ($this$intercepted == null) {
                bm.f_2 context = continuationImpl.d();
                int interceptorKey = bm.e_2.c0;
                bm.e_2 interceptor = context.get(bm.e_2.a_2.b);
                // When there is no interceptor, or it returns null, the continuation itself is
                // cached, so the lookup is never repeated.
                if (interceptor == null || ($this$intercepted = interceptor.k(continuationImpl)) == null) {
                    $this$intercepted = continuationImpl;
                }
                continuationImpl.b_5 = (bm.d_2<Object>)$this$intercepted;
            }
        }
        return (bm.d_2<T>)$this$intercepted;
    }

    // Only the first caller delivers the terminal event
    public static void deliverResult(vk.n_2<?> actual, AtomicInteger wip, ol.b_2 error) {
        // Later calls only increment wip. A non-null error goes to a, otherwise b is called.
        if (wip.getAndIncrement() == 0) {
            Throwable throwable = error.b();
            if (throwable != null) {
                actual.a(throwable);
            } else {
                actual.b();
            }
        }
    }

    /**
     * Returns the full printStackTrace output, including causes and suppressed exceptions.
     */
    public static final String stackTraceToString(Throwable $this$stackTraceToString) {
        a8.e_2.k($this$stackTraceToString, "$this$stackTraceToString");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        $this$stackTraceToString.printStackTrace(pw);
        pw.flush();
        String str = sw.toString();
        a8.e_2.h(str, "sw.toString()");
        return str;
    }
}
