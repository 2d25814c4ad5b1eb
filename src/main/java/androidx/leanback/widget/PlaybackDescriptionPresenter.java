package androidx.leanback.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.rt.video.app.tw.R;

/**
 * Description presenter of the playback controls row (PlaybackTransportRowPresenter's dock): the
 * counterpart of leanback's AbstractDetailsDescriptionPresenter on this package's presenter base.
 * It shows a title, a subtitle and a body; a subclass fills them in onBindDescription, and a text
 * left empty is hidden.
 */
public abstract class PlaybackDescriptionPresenter extends DescriptionPresenterBase {

    public static class ViewHolder extends DescriptionPresenterBase.ViewHolder {
        private final TextView title;
        private final TextView subtitle;
        private final TextView body;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.lb_details_description_title);
            subtitle = (TextView) view.findViewById(R.id.lb_details_description_subtitle);
            body = (TextView) view.findViewById(R.id.lb_details_description_body);
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getSubtitle() {
            return subtitle;
        }

        public TextView getBody() {
            return body;
        }
    }

    /** Sets the texts of the holder's title, subtitle and body for the item. */
    protected abstract void onBindDescription(ViewHolder vh, Object item);

    @Override
    public void e(DescriptionPresenterBase.ViewHolder viewHolder, Object item) {
        ViewHolder vh = (ViewHolder) viewHolder;
        onBindDescription(vh, item);
        hideIfEmpty(vh.title);
        hideIfEmpty(vh.subtitle);
        hideIfEmpty(vh.body);
    }

    @Override
    public DescriptionPresenterBase.ViewHolder f(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lb_details_description, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void g(DescriptionPresenterBase.ViewHolder viewHolder) {
    }

    private static void hideIfEmpty(TextView view) {
        if (view != null) {
            view.setVisibility(TextUtils.isEmpty(view.getText()) ? View.GONE : View.VISIBLE);
        }
    }
}
