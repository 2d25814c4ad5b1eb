package pin;

import kotlin.jvm.internal.Intrinsics;

import com.yandex.metrica.impl.ob.oo_2;

import java.io.Serializable;
import java.util.Calendar;

/**
 * @param pin                Код пинкода
 * @param timeWhenRemembered Дата, когда пользователь сохранил код в телефоне
 */
public final class PinData implements Serializable {

    /**
     * Код пинкода
     */
    private final String pin;

    /**
     * Дата, когда пользователь сохранил код в телефоне
     */
    private final long timeWhenRemembered;

    /**
     * @param pin                Код пинкода
     * @param timeWhenRemembered Дата, когда пользователь сохранил код в телефоне
     * @param mask               при установленном бите 2 берётся текущее время
     */
    public PinData(String pin, long timeWhenRemembered, int mask) {
        // With bit 2 set the passed time is discarded and replaced by the current time in
        // milliseconds since the epoch.
        if ((mask & 2) != 0) {
            timeWhenRemembered = Calendar.getInstance().getTimeInMillis();
        }
        this.pin = pin;
        this.timeWhenRemembered = timeWhenRemembered;
    }

    /**
     * Код пинкода
     */
    public final String getPin() {
        return pin;
    }

    /**
     * Дата, когда пользователь сохранил код в телефоне
     */
    public final long getTimeWhenRemembered() {
        return timeWhenRemembered;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PinData)) {
            return false;
        }
        PinData other = (PinData) o;
        if (!Intrinsics.areEqual(pin, other.pin)) {
            return false;
        }
        // Times must match to the millisecond, so two saves of the same pin at different moments
        // are not equal.
        if (timeWhenRemembered != other.timeWhenRemembered) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Time hash plus 31 times the pin hash, so pin must be non-null here; a time of 5 with a
        // pin hashing to 2 gives 67.
        return Long.hashCode(timeWhenRemembered) + (pin.hashCode() * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PinData(pin=");
        builder.append(pin);
        builder.append(", timeWhenRemembered=");
        return oo_2.a(builder, timeWhenRemembered, ')');
    }
}
