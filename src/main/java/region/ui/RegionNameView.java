/*
 * Leanback card that shows the current region name. The constructor inflates the
 * current_region_name_item layout into the card, keeps its currentRegionName text view, and builds
 * a function that shows or hides that text view from a Boolean. The resource resolver is not set
 * in the constructor; it must be supplied through setResourceResolver before getResourceResolver
 * is read.
 */
package region.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.leanback.widget.BaseCardView;

import kotlin.jvm.functions.Function1;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.util4.ResourceResolver;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class RegionNameView extends BaseCardView {

    public final Function1<Boolean, Unit> onChangeFocusOnChooseRegion;

    public UiKitTextView currentRegion;

    public ResourceResolver resourceResolver;

    public RegionNameView(Context context, AttributeSet attributeSet, int i, int i2) {
        // The style attribute passed on is i, or 0 when bit 4 of i2 is set; for example, i2 = 4
        // gives 0.
        super(context, null, (i2 & 4) != 0 ? 0 : i);
        // The card itself never takes focus, in either key or touch mode.
        setFocusable(false);
        setFocusableInTouchMode(false);
        LayoutInflater.from(getContext()).inflate(R.layout.current_region_name_item, this);
        UiKitTextView currentRegionName = (UiKitTextView) findViewById(R.id.currentRegionName);
        Intrinsics.checkNotNullExpressionValue(currentRegionName, "currentRegionName");
        this.currentRegion = currentRegionName;
        this.onChangeFocusOnChooseRegion = new RegionVisibilityFunction(getCurrentRegion());
    }

    public final UiKitTextView getCurrentRegion() {
        UiKitTextView uiKitTextView = this.currentRegion;
        if (uiKitTextView != null) {
            return uiKitTextView;
        }
        // A null field throws UninitializedPropertyAccessException naming the property, rather
        // than returning null.
        Intrinsics.throwUninitializedPropertyAccessException("currentRegion");
        throw null;
    }

    public final Function1<Boolean, Unit> getOnChangeFocusOnChooseRegion() {
        return this.onChangeFocusOnChooseRegion;
    }

    public final ResourceResolver getResourceResolver() {
        ResourceResolver resourceResolver = this.resourceResolver;
        if (resourceResolver != null) {
            return resourceResolver;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceResolver");
        throw null;
    }

    public final void setResourceResolver(ResourceResolver resourceResolver) {
        Intrinsics.checkNotNullParameter(resourceResolver, "<set-?>");
        this.resourceResolver = resourceResolver;
    }
}
