/*
 * Orders elements by ascending PaymentMethod priority, with null priorities first. An element that
 * is not a PaymentMethod throws ClassCastException.
 */
package ui.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.rt.video.app.networkdata.data.PaymentMethod;

public final class PaymentPriorityComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((PaymentMethod) a).getPriority(), ((PaymentMethod) b).getPriority());
    }
}
