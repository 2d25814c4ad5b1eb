package androidx.leanback.widget;

/** Grid presenter of the service details screen: large focus zoom, no dimming, no shadows. */
public class n0_2 extends VerticalGridPresenter {
    public n0_2() {
        super(FocusHighlight.ZOOM_FACTOR_LARGE, false);
        setShadowEnabled(false);
    }
}
