package app.telletix;

import app.mediadetails.MediaItemComponent;

public final class IsTelleTixFilter implements jm.l_2 {
    public IsTelleTixFilter() {
    }

    /**
     * Matches only MediaItemComponent instances; toString returns that class's simple name.
     */
    @Override
    public Object invoke(Object component) {
        a8.e_2.l(component, "component");
        return component instanceof MediaItemComponent;
    }

    @Override
    public String toString() {
        return MediaItemComponent.class.getSimpleName();
    }
}
