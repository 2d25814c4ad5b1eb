/*
 * Maps each rating choice to an emoji drawable, a numeric score and the id of the button that
 * selects it, and resolves a button id back to its constant. fromButtonId delegates to the
 * Companion, which scans values() in declaration order and returns the first constant whose button
 * id matches. If nothing matches, it returns NONE.
 */
package com.tordaria.zabava.ui.rating.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.rt.video.app.tw.R;

public enum RateValue {
    /**
     * NONE scores -1, outside the 1 to 10 range of the other constants, and it is also the
     * lookup's fallback.
     */
    NONE(R.drawable.none, -1, R.id.noneRateButton),
    TEN(R.drawable.ten, 10, R.id.tenRateButton),
    NINE(R.drawable.nine, 9, R.id.nineRateButton),
    EIGHT(R.drawable.eight, 8, R.id.eightRateButton),
    SEVEN(R.drawable.seven, 7, R.id.sevenRateButton),
    SIX(R.drawable.six, 6, R.id.sixRateButton),
    FIVE(R.drawable.five, 5, R.id.fiveRateButton),
    FOUR(R.drawable.four, 4, R.id.fourRateButton),
    THREE(R.drawable.three, 3, R.id.threeRateButton),
    TWO(R.drawable.two, 2, R.id.twoRateButton),
    ONE(R.drawable.one, 1, R.id.oneRateButton);

    public static final Companion Companion = new Companion(null);
    private final int buttonId;
    private final int emojiDrawableId;
    private final int rateValue;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        // Falls back to NONE when no value is bound to the given button
        public final RateValue findByButtonId(int buttonId) {
            RateValue obj;
            RateValue[] values = RateValue.values();
            int length = values.length;
            int i = 0;
            // The scan is linear over all eleven constants and the first match wins. For example,
            // the id of sevenRateButton is checked against NONE, TEN, NINE and EIGHT before it
            // matches SEVEN.
            while (true) {
                if (i >= length) {
                    obj = null;
                    break;
                }
                RateValue obj2 = values[i];
                if (obj2.getButtonId() == buttonId) {
                    obj = obj2;
                    break;
                }
                i++;
            }
            RateValue rateValue = obj;
            return rateValue != null ? rateValue : RateValue.NONE;
        }
    }

    /** The value bound to the given button, NONE when there is none. */
    public static RateValue fromButtonId(int buttonId) {
        return Companion.findByButtonId(buttonId);
    }

    /**
     * The constructor arguments come in the order drawable, score, button, which differs from the
     * order the fields are declared in. New constants must follow the constructor order.
     */
    private RateValue(int emojiDrawableId, int rateValue, int buttonId) {
        this.emojiDrawableId = emojiDrawableId;
        this.rateValue = rateValue;
        this.buttonId = buttonId;
    }

    public final int getButtonId() {
        return this.buttonId;
    }

    public final int getEmojiDrawableId() {
        return this.emojiDrawableId;
    }

    public final int getRateValue() {
        return this.rateValue;
    }
}
