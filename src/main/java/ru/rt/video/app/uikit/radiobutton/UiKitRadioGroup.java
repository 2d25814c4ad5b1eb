/*
 * Groups UIKitRadioButton children so that a button reporting through its state-change listener
 * unchecks the other checked buttons, and records that button's position in checkedIndex. Each
 * button added through either addView overload here is passed to registerButton, which installs
 * that listener and handles buttons that arrive already checked: the first one stays checked and
 * later ones are unchecked. The group's own listener runs after the others are cleared.
 * checkedIndex is saved in and restored from a SavedState so the checked child is reapplied after
 * recreation, and removeAllViews resets it to -1.
 */
package ru.rt.video.app.uikit.radiobutton;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function2;

import androidx.customview.view.AbsSavedState;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

public final class UiKitRadioGroup extends LinearLayout {

    /**
     * Receives the reporting button and its flag after the other buttons have been unchecked.
     */
    public Function2<? super UIKitRadioButton, ? super Boolean, Unit> onCheckedChangeListener;
    /**
     * -1 means no checked child is known; otherwise it is a position from indexOfChild, which
     * counts every child, not only radio buttons.
     */
    public int checkedIndex = -1;

    public UiKitRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void registerButton(final UIKitRadioButton radioButton) {
        radioButton.setOnStateChangeListener(new Function2<UIKitRadioButton, Boolean, Unit>() {
            @Override
            public Unit invoke(UIKitRadioButton radioButton, Boolean isChecked) {
                boolean z = isChecked;

                // Records the reporting button's position whether the flag is true or false.
                checkedIndex = indexOfChild(radioButton);
                final int checkedPosition = checkedIndex;
                int childCount = getChildCount();

                // Uncheck every other radio button in the group.
                if (childCount > 0) {
                    int i2 = 0;
                    do {
                        int i3 = i2 + 1;
                        View view = getChildAt(i2);

                        // Skips non-radio children and the reporting button, and calls
                        // setChecked(false) only on buttons that are checked; setChecked does not
                        // call the listener, so this does not re-enter.
                        if ((view instanceof UIKitRadioButton)) {
                            if (indexOfChild(view) != checkedPosition && ((UIKitRadioButton) view).checked)
                                ((UIKitRadioButton) view).setChecked(false);
                        }

                        i2 = i3;
                    } while (i2 < childCount);

                }

                Function2<UIKitRadioButton, Boolean, Unit> onCheckedChangeListener2 = getOnCheckedChangeListener();
                if (onCheckedChangeListener2 != null) {
                    onCheckedChangeListener2.invoke(radioButton, z);
                }
                return Unit.INSTANCE;
            }
        });

        // If buttons A and B both arrive checked, A records index 0, and then B finds an index
        // already set and is unchecked.
        if (radioButton.checked && checkedIndex == -1) {
            checkedIndex = indexOfChild((View) radioButton);
            return;
        }

        if (checkedIndex != -1 && radioButton.checked) {
            radioButton.setChecked(false);
        }

    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
        } else {
            SavedState savedState = (SavedState) parcelable;
            // A saved -1 leaves the children and index untouched. For a saved index of 2, child 2
            // is checked and the others are unchecked; only buttons whose state changes animate.
            if (savedState.checkedIndex != -1) {
                int childCount = getChildCount();
                if (childCount > 0) {
                    int i = 0;
                    do {
                        int i2 = i + 1;
                        View view = getChildAt(i);
                        if ((view instanceof UIKitRadioButton)) {
                            ((UIKitRadioButton) view).setChecked(indexOfChild(view) == savedState.checkedIndex);
                        }
                        i = i2;
                    } while (i < childCount);
                }
                checkedIndex = savedState.checkedIndex;
            }
            // The super state is always restored after the group's own state.
            super.onRestoreInstanceState(savedState.getSuperState());
        }
    }

    public final void setOnCheckedChangeListener(Function2<? super UIKitRadioButton, ? super Boolean, Unit> listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child) {
        // Adding first means indexOfChild inside registerButton already finds the new child.
        super.addView(child);

        if ((child instanceof UIKitRadioButton)) {
            registerButton((UIKitRadioButton) child);
        }

    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);

        if ((child instanceof UIKitRadioButton)) {
            registerButton((UIKitRadioButton) child);
        }

    }

    public final Function2<UIKitRadioButton, Boolean, Unit> getOnCheckedChangeListener() {
        return (Function2<UIKitRadioButton, Boolean, Unit>) onCheckedChangeListener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        // A null super state passes through as null, so no checked index is saved.
        if (parcelable == null) {
            return null;
        }
        return new SavedState(parcelable, this.checkedIndex);
    }

    @Override
    public void removeAllViews() {
        // Cleared because no child positions remain.
        this.checkedIndex = -1;
        super.removeAllViews();
    }

    public static final class SavedState extends AbsSavedState {

        /**
         * Parcelable types need a CREATOR to be rebuilt from a parcel.
         */
        public static final SavedStateCreator CREATOR = new SavedStateCreator(null);

        public final int checkedIndex;

        public SavedState(Parcelable parcelable, int checkedIndex) {
            super(parcelable);
            this.checkedIndex = checkedIndex;
        }

        public SavedState(Parcel parcel) {
            // Reads in the order writeToParcel writes: the super state first, then the index.
            super(parcel, null);
            checkedIndex = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The field order here must match the Parcel constructor above.
            parcel.writeParcelable(getSuperState(), flags);
            parcel.writeInt(checkedIndex);
        }

        public static final class SavedStateCreator implements Parcelable.Creator {
            public SavedStateCreator(DefaultConstructorMarker markerImpl) {
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return new SavedState[size];
            }

        }

    }

}
