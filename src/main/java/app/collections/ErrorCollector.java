/*
 * Gathers errors in one atomic reference, merging each new error with the held one, until
 * terminate swaps in the TERMINATED marker and hands back the result.
 */
package app.collections;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;

public final class ErrorCollector extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    /**
     * Retries compare-and-set under contention. Returns false once terminated. Adding A then B
     * holds CompositeException(A, B).
     */
    public boolean add(Throwable error) {
    	while(true) {
    		Throwable t = get();
    		
		if (t == io.reactivex.internal.util.ExceptionHelper.TERMINATED) {
	    		return false;
		}
    		Throwable composite = t == null ? error : new CompositeException(t,error);
    		if (compareAndSet(t,composite)) {
    			break;
    		}
    	}
    	return true;
    }

    /**
     * Returns the gathered error, or null if none. Later calls return TERMINATED itself.
     */
    public Throwable terminate() {
    	Throwable throwable = get();
        if (throwable != io.reactivex.internal.util.ExceptionHelper.TERMINATED) {
            return getAndSet(io.reactivex.internal.util.ExceptionHelper.TERMINATED);
        }
        return throwable;
    }
}
