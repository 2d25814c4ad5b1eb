/*
 * Adapter delegate that claims GenresUiItem rows and inflates shelf_genres_block for them. The
 * delegate owns one UiEventController and hands it to each holder it creates, so every label's
 * click goes through that controller. Binding passes the item's genre list to the holder. The
 * holder then clears its genresList container and fills it again with one label per genre.
 */
package app.genres;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.events.UiEventController;
import app.ui.item.GenresUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import java.util.List;

import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.tw.R;

/**
 * Renders a GenresUiItem as a row of genre labels. Clicking a label posts a UI event with the
 * genre, under the label's view id.
 */
public final class GenresDelegate extends UiItemAdapterDelegate<GenresUiItem, GenresDelegate.GenresViewHolder> {
    public final UiEventController uiEventsHandler;

    public GenresDelegate(final UiEventController uiEventsHandler) {
        // checkNotNullParameter throws at construction on a null controller, so holders never
        // receive a null one.
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        this.uiEventsHandler = uiEventsHandler;
    }

    /**
     * Only the item type decides the match.
     */
    @Override
    public boolean matches(final UiItem uiItem, final List<UiItem> items, final int position) {
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return uiItem instanceof GenresUiItem;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the holder's view itself. The parent
        // is passed only for its layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shelf_genres_block, parent, false);
        return new GenresViewHolder(view, this.uiEventsHandler);
    }

    @Override
    public void onBindItem(final GenresUiItem item, final GenresViewHolder viewHolder, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // payloads are ignored, so even a partial rebind rebuilds every label.
        viewHolder.bind(item.genres);
    }

    public static final class GenresViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout genresList;
        public final UiEventController uiEventsHandler;

        public GenresViewHolder(final View view, final UiEventController uiEventsHandler) {
            super(view);
            // The container is looked up once per holder and reused on every bind.
            this.genresList = view.findViewById(R.id.genresList);
            this.uiEventsHandler = uiEventsHandler;
        }

        /**
         * The labels are rebuilt on every bind, so a reused holder shows only the current genres.
         */
        public void bind(final List<Genre> genres) {
            genresList.removeAllViews();
            final LayoutInflater inflater = LayoutInflater.from(genresList.getContext());
            for (final Genre genre : genres) {
                // Each label is inflated from genre_item without being attached, then appended, so
                // labels follow the order of genres.
                final TextView label = (TextView) inflater.inflate(R.layout.genre_item, genresList, false);
                label.setText(genre.getName());
                // The lambda captures this iteration's genre, so each label posts its own genre.
                // The id comes from the clicked view, and every label inflated from genre_item
                // shares it.
                label.setOnClickListener(v -> uiEventsHandler.postUiEventWithoutExtra(v.getId(), genre, false));
                genresList.addView(label);
            }
        }
    }
}
