/*
 * Demo screen for UiKitLoaderIndicator. It inflates a TV or mobile layout chosen by the
 * PARAM_STYLE argument. It then wires a seek bar to the progress of three indicators and attaches
 * a ColorSelectionListener to each of five radio groups, with group types 0 to 4. The listeners
 * call back into setIndicatorColor and share the indicatorMode flag, which decides whether a
 * picked color goes to the indicators or to their rings. Every view is looked up by id through
 * getView() at the moment it is used, and nothing is cached.
 */
package app.uikit.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator;

import kotlin.NoWhenBranchMatchedException;

public final class LoaderIndicatorDemoFragment extends Fragment {
    public static final int COMPANION;
    /**
     * True routes colors to setIndicatorColor on each indicator, false to setRingColor; only the
     * groupType 0 listener changes it.
     */
    public boolean indicatorMode;
    static {
        COMPANION = 0;
    }

    public LoaderIndicatorDemoFragment() {
        // Starts true to match btnIndicator, which onViewCreated checks.
        this.indicatorMode = true;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A fragment created without arguments has none, which leads to the MOBILE default below.
        final Bundle arguments = this.getArguments();
        View inflate = null;
        String s2;
        if (arguments == null) {
            s2 = null;
        }
        else {
            s2 = arguments.getString("PARAM_STYLE");
        }
        if (s2 == null) {
            s2 = UiKitLoaderIndicatorDemoStyle.MOBILE.name();
        }
        Intrinsics.checkNotNullExpressionValue(s2, "arguments?.getString(PARAM_STYLE) ?: UiKitLoaderIndicatorDemoStyle.MOBILE.name");
        // valueOf needs an exact constant name such as "TV" or "MOBILE" and throws
        // IllegalArgumentException for anything else, including the lowercase "tv" held in the
        // enum's style field.
        switch (UiKitLoaderIndicatorDemoStyle.valueOf(s2)) {
            default: {
                // Unreachable while the enum has only the two constants handled below.
                throw new NoWhenBranchMatchedException();
            }
            case TV: {
                // attachToRoot is false because the fragment framework adds the returned view to
                // the container itself.
                inflate = layoutInflater.inflate(R.layout.ui_kit_loader_indicator_tv_demo_fragment, viewGroup, false);
                return inflate;
            }
            case MOBILE: {
                inflate = layoutInflater.inflate(R.layout.ui_kit_loader_indicator_mobile_demo_fragment, viewGroup, false);
                return inflate;
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // During onViewCreated, getView() returns the view just created, the same one passed in.
        // If the layout lacks an id, the cast call on null throws NullPointerException.
        final View view2 = this.getView();
        View seekBar = null;
        View seekBarView;
        if (view2 == null) {
            seekBarView = null;
        }
        else {
            seekBarView = view2.findViewById(R.id.seekBar);
        }
        ((SeekBar)seekBarView).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)new SeekBar.OnSeekBarChangeListener() {
            // Applies the same progress value to the large, middle and small indicators; the three
            // indeterminate ones are not touched.
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
                final int companion = LoaderIndicatorDemoFragment.COMPANION;
                final LoaderIndicatorDemoFragment fragment = LoaderIndicatorDemoFragment.this;
                final View view = fragment.getView();
                UiKitLoaderIndicator view3;
                if (view == null) {
                    view3 = null;
                }
                else {
                    view3 = (UiKitLoaderIndicator)view.findViewById(R.id.uiKitLoaderIndicatorLarge);
                }
                // The view and every indicator are looked up again on each progress change, so
                // there are no stored references to go stale.
                view3.setProgress(n);
                final View view2 = fragment.getView();
                UiKitLoaderIndicator view4;
                if (view2 == null) {
                    view4 = null;
                }
                else {
                    view4 = (UiKitLoaderIndicator)view2.findViewById(R.id.uiKitLoaderIndicatorMiddle);
                }
                view4.setProgress(n);
                final View view5 = fragment.getView();
                UiKitLoaderIndicator view6;
                if (view5 == null) {
                    view6 = null;
                }
                else {
                    view6 = (UiKitLoaderIndicator)view5.findViewById(R.id.uiKitLoaderIndicatorSmall);
                }
                view6.setProgress(n);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        // btnIndicator is checked before any listener is attached, so this initial check does not
        // reach a ColorSelectionListener and indicatorMode keeps its default of true.
        final View view3 = this.getView();
        View btnIndicator;
        if (view3 == null) {
            btnIndicator = null;
        }
        else {
            btnIndicator = view3.findViewById(R.id.btnIndicator);
        }
        ((RadioButton)btnIndicator).setChecked(true);
        final View view4 = this.getView();
        View radioGroupItems;
        if (view4 == null) {
            radioGroupItems = null;
        }
        else {
            // The number passed to each ColorSelectionListener selects its branch: 0 for the mode
            // group, 1 accent, 2 secondary, 3 additional accent.
            radioGroupItems = view4.findViewById(R.id.radioGroupItems);
        }
        ((RadioGroup)radioGroupItems).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)new ColorSelectionListener(this, 0));
        final View view5 = this.getView();
        View radioGroupAccentSet;
        if (view5 == null) {
            radioGroupAccentSet = null;
        }
        else {
            radioGroupAccentSet = view5.findViewById(R.id.radioGroupAccentSet);
        }
        ((RadioGroup)radioGroupAccentSet).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)new ColorSelectionListener(this, 1));
        final View view6 = this.getView();
        View radioGroupSecondarySet;
        if (view6 == null) {
            radioGroupSecondarySet = null;
        }
        else {
            radioGroupSecondarySet = view6.findViewById(R.id.radioGroupSecondarySet);
        }
        ((RadioGroup)radioGroupSecondarySet).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)new ColorSelectionListener(this, 2));
        final View view7 = this.getView();
        View radioGroupAdditionalAccentSet;
        if (view7 == null) {
            radioGroupAdditionalAccentSet = null;
        }
        else {
            radioGroupAdditionalAccentSet = view7.findViewById(R.id.radioGroupAdditionalAccentSet);
        }
        ((RadioGroup)radioGroupAdditionalAccentSet).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)new ColorSelectionListener(this, 3));
        // The opacity group gets groupType 4, which the listener handles in its default branch.
        // The local named seekBar holds this radio group.
        final View view8 = this.getView();
        if (view8 != null) {
            seekBar = view8.findViewById(R.id.radioGroupOpacitySet);
        }
        ((RadioGroup)seekBar).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)new ColorSelectionListener(this, 4));
    }

    /**
     * Receives a color resource id from ColorSelectionListener and applies it to all six
     * indicators, three determinate and three indeterminate. indicatorMode is read once per call,
     * so switching modes affects only later picks, and colors set before the switch stay in place.
     */
    public final void setIndicatorColor(final int n) {
        final boolean indicatorMode = this.indicatorMode;
        // Shared by the final lookup of both branches; it stays null if getView() returns null,
        // and the cast call then throws.
        View view = null;
        if (indicatorMode) {
            final View view2 = this.getView();
            UiKitLoaderIndicator view3;
            if (view2 == null) {
                view3 = null;
            }
            else {
                view3 = (UiKitLoaderIndicator)view2.findViewById(R.id.uiKitLoaderIndicatorLarge);
            }
            view3.setIndicatorColor(n);
            final View view4 = this.getView();
            UiKitLoaderIndicator view5;
            if (view4 == null) {
                view5 = null;
            }
            else {
                view5 = (UiKitLoaderIndicator)view4.findViewById(R.id.uiKitLoaderIndicatorMiddle);
            }
            view5.setIndicatorColor(n);
            final View view6 = this.getView();
            UiKitLoaderIndicator view7;
            if (view6 == null) {
                view7 = null;
            }
            else {
                view7 = (UiKitLoaderIndicator)view6.findViewById(R.id.uiKitLoaderIndicatorSmall);
            }
            view7.setIndicatorColor(n);
            final View view8 = this.getView();
            UiKitLoaderIndicator view9;
            if (view8 == null) {
                view9 = null;
            }
            else {
                view9 = (UiKitLoaderIndicator)view8.findViewById(R.id.uiKitLoaderIndicatorIndeterminateLarge);
            }
            view9.setIndicatorColor(n);
            final View view10 = this.getView();
            UiKitLoaderIndicator view11;
            if (view10 == null) {
                view11 = null;
            }
            else {
                view11 = (UiKitLoaderIndicator)view10.findViewById(R.id.uiKitLoaderIndicatorIndeterminateMiddle);
            }
            view11.setIndicatorColor(n);
            final View view12 = this.getView();
            if (view12 != null) {
                view = view12.findViewById(R.id.uiKitLoaderIndicatorIndeterminateSmall);
            }
            ((UiKitLoaderIndicator)view).setIndicatorColor(n);
        }
        else {
            // Ring mode: the same six indicators in the same order, but each gets setRingColor
            // instead.
            final View view13 = this.getView();
            UiKitLoaderIndicator view14;
            if (view13 == null) {
                view14 = null;
            }
            else {
                view14 = (UiKitLoaderIndicator)view13.findViewById(R.id.uiKitLoaderIndicatorLarge);
            }
            view14.setRingColor(n);
            final View view15 = this.getView();
            UiKitLoaderIndicator view16;
            if (view15 == null) {
                view16 = null;
            }
            else {
                view16 = (UiKitLoaderIndicator)view15.findViewById(R.id.uiKitLoaderIndicatorMiddle);
            }
            view16.setRingColor(n);
            final View view17 = this.getView();
            UiKitLoaderIndicator view18;
            if (view17 == null) {
                view18 = null;
            }
            else {
                view18 = (UiKitLoaderIndicator)view17.findViewById(R.id.uiKitLoaderIndicatorSmall);
            }
            view18.setRingColor(n);
            final View view19 = this.getView();
            UiKitLoaderIndicator view20;
            if (view19 == null) {
                view20 = null;
            }
            else {
                view20 = (UiKitLoaderIndicator)view19.findViewById(R.id.uiKitLoaderIndicatorIndeterminateLarge);
            }
            view20.setRingColor(n);
            final View view21 = this.getView();
            UiKitLoaderIndicator view22;
            if (view21 == null) {
                view22 = null;
            }
            else {
                view22 = (UiKitLoaderIndicator)view21.findViewById(R.id.uiKitLoaderIndicatorIndeterminateMiddle);
            }
            view22.setRingColor(n);
            final View view23 = this.getView();
            if (view23 != null) {
                view = view23.findViewById(R.id.uiKitLoaderIndicatorIndeterminateSmall);
            }
            ((UiKitLoaderIndicator)view).setRingColor(n);
        }
    }

    /**
     * Constant names are the values PARAM_STYLE must hold, since onCreateView resolves the
     * argument with valueOf.
     */
    public enum UiKitLoaderIndicatorDemoStyle {
        MOBILE("mobile"),
        TV("tv");

        private final String style;

        private UiKitLoaderIndicatorDemoStyle(final String style) {
            this.style = style;
        }
    }

}
