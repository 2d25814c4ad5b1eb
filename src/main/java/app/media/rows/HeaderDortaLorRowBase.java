package app.media.rows;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

/**
 * Only the header item and adapter reach DortaLorRow; subclasses hold their own blocks.
 */
public abstract class HeaderDortaLorRowBase extends DortaLorRow {
    public HeaderDortaLorRowBase(MediaBlock dortaLor, HeaderItem headerItem, ObjectAdapter adapter, MediaBlock alternateDortaLor) {
        super(headerItem, adapter);
    }
}
