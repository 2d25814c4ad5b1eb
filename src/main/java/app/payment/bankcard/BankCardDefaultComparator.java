package app.payment.bankcard;

import java.util.Comparator;

import app.pinview.CoreUtilsKt;

import ru.rt.video.app.payment.api.data.BankCard;

/**
 * Orders cards only by isDefault, the default card first. Any element that is not a BankCard throws ClassCastException.
 */
public final class BankCardDefaultComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object other) {
        return Boolean.compare(((BankCard) other).isDefault(), ((BankCard) obj).isDefault());
    }
}
