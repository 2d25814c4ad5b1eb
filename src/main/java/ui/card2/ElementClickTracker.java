/*
 * Builds the analytics payload for a click on a row element, or returns null when the click is not
 * reported. The element type, the element position and the target come from the item via
 * ClickTracker's helpers. The row supplies the block name from its header and the media block type
 * from the row itself or its header. For list rows, the item's position comes from searching the
 * row's adapter. findSelectedPosition reads the selected index of a leanback grid.
 */
package ui.card2;

import android.view.ViewParent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Row;

import app.media.rows.MediaBlockHeaderItem;
import app.media.rows.MediaBlockRow;
import app.util2.CommonUtilsKt;

import app.analytic.data.ItemClickData;
import app.analytic.data.ScreenAnalyticData;

import tracking.ClickTracker;

import ru.rt.video.app.analytic.events.AnalyticElementTypes;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;
import ru.rt.video.app.networkdata.data.mediaview.Target;

import kotlin.Pair;

import logging.Logger2;

public final class ElementClickTracker extends ClickTracker {
    public static final ElementClickTracker INSTANCE = new ElementClickTracker();

    public ElementClickTracker() {
        super(2);
    }

    public final ItemClickData createClickEvent(ScreenAnalyticData screenAnalyticData, Object item, Row row, Integer positionInRow) {
        MediaBlock mediaBlock;
        MediaBlockType mediaBlockType;
        HeaderItem headerItem;
        // Only clickable items on screens carrying ScreenData are reported. The warning calls
        // item.getClass(), so item must not be null here.
        if (!isClickable(item) || !(screenAnalyticData instanceof ScreenAnalyticData.ScreenData)) {
            Logger2.appLog.warn("Element click event won't be sent screenAnalyticData: " + screenAnalyticData + ", item type is " + item.getClass().getSimpleName());
            return null;
        }
        Pair<AnalyticElementTypes, Integer> typeAndPosition = getTypeAndPosition(item);
        AnalyticElementTypes elementType = typeAndPosition.component1();
        int elementPosition = typeAndPosition.component2().intValue();
        ScreenAnalyticData.ScreenData screenData = (ScreenAnalyticData.ScreenData) screenAnalyticData;
        Target target = getTarget(item);
        // The block name is null when there is no row or the row has no header.
        String blockName = (row == null || (headerItem = row.getHeaderItem()) == null) ? null : headerItem.getName();
        MediaBlockRow mediaBlockRow = row instanceof MediaBlockRow ? (MediaBlockRow) row : null;
        // Takes the type from a MediaBlockRow's block first. If that yields nothing, it falls back
        // to a MediaBlockHeaderItem header, and otherwise stays null.
        if (mediaBlockRow != null && (mediaBlock = mediaBlockRow.getMediaBlock()) != null) {
            mediaBlockType = mediaBlock.getType();
        } else {
            mediaBlockType = null;
        }
        if (mediaBlockType == null) {
            HeaderItem rowHeader = row == null ? null : row.getHeaderItem();
            MediaBlockHeaderItem mediaBlockHeaderItem = rowHeader instanceof MediaBlockHeaderItem ? (MediaBlockHeaderItem) rowHeader : null;
            mediaBlockType = mediaBlockHeaderItem == null ? null : mediaBlockHeaderItem.type;
        }
        ListRow listRow = row instanceof ListRow ? (ListRow) row : null;
        ObjectAdapter objectAdapter = listRow == null ? null : listRow.getAdapter();
        Integer position;
        // When the row has an adapter, the search result wins and positionInRow is ignored. An
        // item that is not found gives -1, which the +1 below turns into 0.
        if (objectAdapter != null) {
            // Index of the first adapter entry equal to the clicked item
            ItemEqualsPredicate predicate = new ItemEqualsPredicate(item);
            Integer foundIndex = null;
            // Scans indices 0 to size-1 in order using equality, so duplicate items resolve to the
            // first match. For example, an item at index 2 yields position 2.
            for (Integer index : kotlin.ranges.RangesKt.until(0, objectAdapter.size())) {
                if ((Boolean) predicate.invoke(objectAdapter.get(index))) {
                    foundIndex = index;
                    break;
                }
            }
            position = foundIndex == null ? -1 : foundIndex;
        } else {
            position = positionInRow;
        }
        Logger2.appLog.debug("Clicked item position: " + position + ", forcedPosition: " + positionInRow);
        Integer clickedPosition = null;
        // Null only when there is no adapter and no positionInRow was given. The event is still
        // built, just without a click position.
        if (position == null) {
            Logger2.appLog.warn("Couldn't get item position, row class: " + (row == null ? null : row.getClass().getSimpleName()));
        } else {
            // Converts the index to 1-based, so index 2 is reported as 3.
            clickedPosition = Integer.valueOf(position.intValue() + 1);
        }
        return new ItemClickData(screenData, target, blockName, mediaBlockType, elementType, elementPosition, clickedPosition);
    }

    /**
     * Returns the grid's selected index when the parent is a BaseGridView, and null for any other
     * parent, including null.
     */
    public final Integer findSelectedPosition(ViewParent viewParent) {
        BaseGridView baseGridView = (BaseGridView) (!(viewParent instanceof BaseGridView) ? null : viewParent);
        if (baseGridView == null) {
            return null;
        }
        return Integer.valueOf(baseGridView.getSelectedPosition());
    }
}
