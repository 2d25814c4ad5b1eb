/*
 * Stores items in a chain of arrays and replays them in insertion order. Each chunk holds four
 * values, and index 4 links to the next chunk. drain feeds entries to a Subscriber and decodes
 * NotificationLite markers. containsMatch walks the same chain until a predicate accepts an item.
 */
package app.collections;

import org.reactivestreams.Subscriber;

import io.reactivex.functions.Predicate;

public class LinkedArrayBuffer<T> {
    public final Object[] head;
    public int size;
    public Object[] tail;

    public LinkedArrayBuffer(int bufferSize) {
        this.head = new Object[(bufferSize + 1)];
        this.tail = this.head;
    }

    /**
     * size counts the used slots of the tail chunk. At 4, a new five-slot chunk is linked through
     * slot 4 and filling restarts at 0, so the fifth add lands at index 0 of the second chunk.
     */
    public void add(T value) {
        int s = this.size;
        if (s == 4) {
            Object[] next = new Object[5];
            this.tail[4] = next;
            this.tail = next;
            s = 0;
        }
        this.tail[s] = value;
        this.size = s + 1;
    }

    /**
     * A null slot ends the scan of its chunk, and the walk follows the link. Returns true right
     * after delivering a completion or error marker, skipping later entries. Returns false if the
     * chain ends first.
     */
    public <U> boolean drain(Subscriber<? super U> subscriber) {
    	Object[] objArr = head;
    	while (objArr != null) {
		for (int i = 0; i < 4; i++) {
		    Object item = objArr[i];
		    if (item == null) {
			break;
		    }
		    if (io.reactivex.internal.util.NotificationLite.isComplete(item)) {
			subscriber.onComplete();
			return true;
		    }
		    if (io.reactivex.internal.util.NotificationLite.isError(item)) {
			subscriber.onError(io.reactivex.internal.util.NotificationLite.getError(item));
			return true;
		    }
		    if (io.reactivex.internal.util.NotificationLite.isSubscription(item)) {
			subscriber.onSubscribe(io.reactivex.internal.util.NotificationLite.getSubscription(item));
		    } else {
			subscriber.onNext((U) item);
		    }
		}
		objArr = (Object[]) objArr[4];
		}
		return false;
    }

    /**
     * Returns on the first accepted item without reporting whether one was found.
     */
    public void containsMatch(ItemPredicate<? super T> itemPredicate) {
    	Object[] objArr = this.head;
    	while (objArr != null) {
		for (int i = 0; i < 4; i++) {
		    Object item = objArr[i];
		    if (item == null) {
			break;
		    }
		    if (itemPredicate.test((T) item)) {
			return;
			}
		}
		objArr = (Object[]) objArr[4];
        }
    }

public interface ItemPredicate<T> extends Predicate<T> {
	@Override
	boolean test(T t);	
    }
}
