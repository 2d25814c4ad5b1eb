/*
 * Reacts to checks in the demo's radio groups and forwards the result to
 * LoaderIndicatorDemoFragment. With groupType 0 it only records whether the check was btnIndicator
 * in the fragment's indicatorMode. Group types 1, 2 and 3 each translate their own set of button
 * ids into a color resource id. Any other group type falls into the default branch, which handles
 * the washington shades, bern_60 and transparent. A matched color goes to setIndicatorColor, which
 * uses the current indicatorMode to choose between indicator and ring coloring; an unmatched id
 * changes nothing.
 */
package app.uikit.demo;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RadioGroup;

import ru.rt.video.app.tw.R;

public final class ColorSelectionListener implements RadioGroup.OnCheckedChangeListener {
    // 0 switches between indicator and ring coloring, 1-4 pick a color from a palette group
    public final int groupType;
    public final LoaderIndicatorDemoFragment fragment;

    public ColorSelectionListener(final LoaderIndicatorDemoFragment fragment, final int groupType) {
        this.groupType = groupType;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final int companion = LoaderIndicatorDemoFragment.COMPANION;
        boolean b = true;
        Integer colorRes = null;
        final LoaderIndicatorDemoFragment demoFragment = this.fragment;
        // Java matches case labels regardless of their order, so the default listed first still
        // only catches values other than 0 to 3. Case 0 breaks out to the mode update after the
        // switch; every other branch returns.
        switch (this.groupType) {
            case 0: {
                break;
            }
            // Reached for any value outside 0 to 3, for example the 4 the fragment gives its
            // opacity group.
            default: {
                Intrinsics.checkNotNullParameter(demoFragment, "this$0");
                // The resource id itself is passed on, not a resolved color value.
                if (checkedId == R.id.washington_70) {
                    colorRes = R.color.washington_70;
                }
                else if (checkedId == R.id.washington_50) {
                    colorRes = R.color.washington_50;
                }
                else if (checkedId == R.id.washington_40) {
                    colorRes = R.color.washington_40;
                }
                else if (checkedId == R.id.washington_20) {
                    colorRes = R.color.washington_20;
                }
                else if (checkedId == R.id.washington_12) {
                    colorRes = R.color.washington_12;
                }
                else if (checkedId == R.id.washington_6) {
                    colorRes = R.color.washington_6;
                }
                else if (checkedId == R.id.bern_60) {
                    colorRes = R.color.bern_60;
                }
                else if (checkedId == R.id.transparent) {
                    colorRes = R.color.transparent;
                }
                // An id outside this group, such as a button of another group, leaves colorRes
                // null, and the check is ignored.
                if (colorRes != null) {
                    demoFragment.setIndicatorColor((int)colorRes);
                    return;
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(demoFragment, "this$0");
                Integer colorRes2;
                if (checkedId == R.id.vatican) {
                    colorRes2 = R.color.vatican;
                }
                else {
                    // colorRes2 starts as null only in this else path; vatican already set it
                    // above.
                    colorRes2 = null;
                    if (checkedId == R.id.montreal) {
                        colorRes2 = R.color.montreal;
                    }
                    else if (checkedId == R.id.portland) {
                        colorRes2 = R.color.portland;
                    }
                    else if (checkedId == R.id.delhi) {
                        colorRes2 = R.color.delhi;
                    }
                    else if (checkedId == R.id.sydney) {
                        colorRes2 = R.color.sydney;
                    }
                    else if (checkedId == R.id.minsk) {
                        colorRes2 = R.color.minsk;
                    }
                }
                if (colorRes2 != null) {
                    demoFragment.setIndicatorColor((int)colorRes2);
                    return;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(demoFragment, "this$0");
                Integer colorRes3;
                if (checkedId == R.id.bern) {
                    colorRes3 = R.color.bern;
                }
                else if (checkedId == R.id.new_york) {
                    colorRes3 = R.color.new_york;
                }
                else if (checkedId == R.id.luxembourg) {
                    colorRes3 = R.color.luxembourg;
                }
                else if (checkedId == R.id.san_marino) {
                    colorRes3 = R.color.san_marino;
                }
                else if (checkedId == R.id.budapest) {
                    colorRes3 = R.color.budapest;
                }
                else if (checkedId == R.id.amsterdam) {
                    colorRes3 = R.color.amsterdam;
                }
                else if (checkedId == R.id.amsterdam_30) {
                    colorRes3 = R.color.amsterdam_30;
                }
                else if (checkedId == R.id.monaco) {
                    colorRes3 = R.color.monaco;
                }
                else {
                    // washington is the last id tried; any other id leaves colorRes3 null and
                    // nothing is recolored.
                    colorRes3 = null;
                    if (checkedId == R.id.washington) {
                        colorRes3 = R.color.washington;
                    }
                }
                if (colorRes3 != null) {
                    demoFragment.setIndicatorColor((int)colorRes3);
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(demoFragment, "this$0");
                // This branch reuses colorRes, which starts as null, so an unknown id falls
                // through to a silent return.
                if (checkedId == R.id.berlin) {
                    colorRes = R.color.berlin;
                }
                else if (checkedId == R.id.paris) {
                    colorRes = R.color.paris;
                }
                else if (checkedId == R.id.paris_30) {
                    colorRes = R.color.paris_30;
                }
                else if (checkedId == R.id.jakarta) {
                    colorRes = R.color.jakarta;
                }
                else if (checkedId == R.id.moscow) {
                    colorRes = R.color.moscow;
                }
                if (colorRes != null) {
                    demoFragment.setIndicatorColor((int)colorRes);
                    return;
                }
                return;
            }
        }
        // Only groupType 0 reaches this point.
        Intrinsics.checkNotNullParameter(demoFragment, "this$0");
        // Checking any button other than btnIndicator in that group turns indicatorMode off, so
        // later color picks go to the rings.
        if (checkedId != R.id.btnIndicator) {
            b = false;
        }
        demoFragment.indicatorMode = b;
    }
}
