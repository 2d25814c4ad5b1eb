/*
 * One UI event: the id of its view, an optional payload of type T, and optional extra analytic
 * data that can still be replaced after creation. equals, hashCode and toString cover all three
 * fields and handle nulls.
 */
package app.ui.events;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ExtraAnalyticData;

public final class UiEventData<T> {
    public final int viewId;
    public final T data;
    /**
     * Not final, and it takes part in equals and hashCode, so an event kept in a hash set or used
     * as a map key must not have it changed.
     */
    public ExtraAnalyticData extraAnalyticData;

    public UiEventData(int viewId, Object data, ExtraAnalyticData extraAnalyticData, int defaultsMask) {
        this.viewId = viewId;
        // The cast is unchecked, so nothing here verifies that data is a T; a mismatch surfaces
        // only where a caller reads data as T.
        this.data = (T) data;
        this.extraAnalyticData = extraAnalyticData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiEventData)) {
            return false;
        }

        UiEventData<?> uiEventData = (UiEventData<?>) obj;

        if (this.viewId != uiEventData.viewId) {
            return false;
        }

        if (!Intrinsics.areEqual(this.data, uiEventData.data)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.extraAnalyticData, uiEventData.extraAnalyticData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (viewId*31 + dataHash)*31 + extraHash, with null counted as 0; for example,
        // viewId 1 with null data and null extra gives 961.
        int result = Integer.hashCode(this.viewId) * 31;
        result = (result + (data == null ? 0 : data.hashCode())) * 31;
        ExtraAnalyticData extraAnalyticData = this.extraAnalyticData;
        return result + (extraAnalyticData != null ? extraAnalyticData.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UiEventData(viewId=");
        sb.append(this.viewId);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", extraAnalyticData=");
        sb.append(this.extraAnalyticData);
        sb.append(')');
        return sb.toString();
    }
}
