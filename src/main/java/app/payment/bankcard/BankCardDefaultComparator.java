package app.payment.bankcard;

import java.util.Comparator;

import app.pinview.CoreUtilsKt;

import ru.rt.video.app.payment.api.data.BankCard;

/**
 * Orders cards only by isDefault. Any element that is not a BankCard throws ClassCastException.
 */
public final class BankCardDefaultComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object other) {
        return CoreUtilsKt.compareBooleans(((BankCard) obj).isDefault(), ((BankCard) other).isDefault());
    }
}
