/*
 * Player action whose icon and label follow a checked flag. The constructor applies the
 * defaultsMask bits and sets the icon and title for the starting state. It then stores the flag in
 * a CheckedPropertyBinding addressed through the single entry of PROPERTIES. Reads and writes go
 * through that binding, and each write makes it swap the icon and call updateTitle. This keeps the
 * display in step with isChecked without extra calls.
 */
package app.player;

import android.content.Context;

import java.util.Objects;

import app.delegate.ReadWriteProperty;
import app.tv.cards.SelectableAction;
import compat.ResourceColors;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract class CheckableAction extends SelectableAction {
    /**
     * Holds the one mutable property reference for isChecked. Both accessors pass it to the
     * delegate, and it is built in the static block before any instance exists.
     */
    public static final KProperty[] PROPERTIES;
    public final int checkedIconRes;
    public final Context context;
    public final ReadWriteProperty checkedDelegate;
    public final int uncheckedIconRes;
    public final int titleRes;
    public final Integer alternateTitleRes;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reflectionFactory = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CheckableAction.class), "isChecked", "isChecked()Z");
        Objects.requireNonNull(Reflection.mutableProperty1(reflectionFactory));
        properties[0] = reflectionFactory;
        PROPERTIES = properties;
    }

    public CheckableAction(Context context, long id, int checkedIconRes, int uncheckedIconRes, int titleRes,
                           Integer alternateTitleRes, boolean checked, int defaultsMask) {
        super(
                id,
                null,
                null,
                null,
                14);
        // bits of defaultsMask replace omitted arguments with their defaults
        if ((defaultsMask & 64) != 0) {
            // Example: mask 96 sets both bits, so checked becomes false and alternateTitleRes
            // becomes null. Mask 64 resets only checked.
            checked = false;
        }
        if ((defaultsMask & 32) != 0) {
            alternateTitleRes = null;
        }
        this.context = context;
        this.checkedIconRes = checkedIconRes;
        this.uncheckedIconRes = uncheckedIconRes;
        this.titleRes = titleRes;
        this.alternateTitleRes = alternateTitleRes;
        Object initialValue = checked;
        this.checkedDelegate = new CheckedPropertyBinding(initialValue, initialValue, this);
        // The starting icon and title are applied here directly rather than through the binding.
        int rawResId = !checked ? uncheckedIconRes : checkedIconRes;
        Object lock = ResourceColors.lock;
        setIcon(ResourceColors.ResourceLoader.getDrawable(context, rawResId));
                updateTitle(checked);
    }

    public final boolean isChecked() {
        // The stored value is cast to Boolean, so a non-Boolean value would fail here.
        return (Boolean) this.checkedDelegate.getValue(this, PROPERTIES[0]);
    }

    public final void setChecked(boolean checked) {
        this.checkedDelegate.setValue(this, PROPERTIES[0], checked);
    }

    public final void updateTitle(boolean checked) {
        int resId;
        Integer alternate = this.alternateTitleRes;
        // Example: with alternateTitleRes set, the unchecked state shows the alternate string and
        // the checked state shows titleRes. With it null, both states show titleRes.
        if (!checked && alternate != null) {
            resId = alternate;
        } else {
            resId = this.titleRes;
        }
        setLabel1(this.context.getString(resId));
    }
}
