/*
 * Pairs a Service with its list of ExtendedCardItem actions as a serializable item, and compares,
 * hashes and prints it by both values.
 */
package ui.service.items;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import app.card.model.ExtendedCardItem;

import text.StringBuilders;

import java.io.Serializable;
import java.util.List;

import ru.rt.video.app.networkdata.data.Service;

public final class TransformerTitleBlockItem implements Serializable {
    private final Service service;
    private final List<ExtendedCardItem> variantsActions;

    /**
     * Neither argument is checked for null. equals copes with nulls through Intrinsics.areEqual,
     * but hashCode calls hashCode on both fields, so it needs both set.
     */
    public TransformerTitleBlockItem(Service service, List<ExtendedCardItem> list) {
        this.service = service;
        this.variantsActions = list;
    }

    public final Service getService() {
        return this.service;
    }

    public final List<ExtendedCardItem> getVariantsActions() {
        return this.variantsActions;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransformerTitleBlockItem)) {
            return false;
        }
        TransformerTitleBlockItem transformerTitleBlockItem = (TransformerTitleBlockItem) obj;
        if (!Intrinsics.areEqual(this.service, transformerTitleBlockItem.service)) {
            return false;
        }
        // List equality compares element by element in order, so the same actions in a different
        // order make the items unequal.
        if (!Intrinsics.areEqual(this.variantsActions, transformerTitleBlockItem.variantsActions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Multiplies the service hash by 31 and adds the list hash: hashes 2 and 5 give 62 + 5 =
        // 67.
        return this.variantsActions.hashCode() + (this.service.hashCode() * 31);
    }

    public String toString() {
        return StringBuilders.appendAndClose(StringBuilders.create("TransformerTitleBlockItem(service=").append(this.service).append(", variantsActions="), this.variantsActions, ')');
    }
}
