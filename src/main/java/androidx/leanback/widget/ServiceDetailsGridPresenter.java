package androidx.leanback.widget;

/** Grid presenter of the service details screen: large focus zoom, no dimming, no shadows. */
public class ServiceDetailsGridPresenter extends VerticalGridPresenter {
    public ServiceDetailsGridPresenter() {
        super(FocusHighlight.ZOOM_FACTOR_LARGE, false);
        setShadowEnabled(false);
    }
}
