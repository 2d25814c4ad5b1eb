/*
 * Builds the media-block row on the edit-transformer screen and hands its view holder to the
 * fragment. Creating a row view holder stores it in the fragment's mediaBlockRowViewHolder,
 * attaches the fragment's item click listener, stretches the grid to the full screen width and
 * marks the row selected, then returns that stored holder.
 */
package app.transformer.editcomponents;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShelfRowPresenter;

import com.tordaria.zabava.ui.service.transformer.editcomponents.view.EditTransformerFragment;

import views.ViewInflater;

public final class MediaBlockRowPresenter extends ShelfRowPresenter {

    public final EditTransformerFragment fragment;

    public MediaBlockRowPresenter(EditTransformerFragment editTransformerFragment) {
        super(2, false);
        this.fragment = editTransformerFragment;
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        EditTransformerFragment editTransformerFragment = this.fragment;
        // Stored before anything else because each later step reads the holder back from this
        // fragment field; the fragment keeps the most recently created holder.
        editTransformerFragment.mediaBlockRowViewHolder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
        EditTransformerFragment listenerOwner = this.fragment;
        RowPresenter.ViewHolder rowViewHolder = listenerOwner.mediaBlockRowViewHolder;
        // Each nested check rereads the field; a null at any point throws
        // UninitializedPropertyAccessException, which, with the field just assigned, means the
        // superclass returned null.
        if (rowViewHolder != null) {
            rowViewHolder.setOnItemViewClickedListener(listenerOwner.getItemViewClickedListener());
            EditTransformerFragment sizeOwner = this.fragment;
            ListRowPresenter.ViewHolder viewHolder = sizeOwner.mediaBlockRowViewHolder;
            if (viewHolder != null) {
                ViewGroup.LayoutParams layoutParams = viewHolder.getGridView().getLayoutParams();
                // Without layout params the width is left unchanged and no error is raised.
                if (layoutParams != null) {
                    layoutParams.width = ViewInflater.getScreenSize(sizeOwner).x;
                }
                ListRowPresenter.ViewHolder selectedViewHolder = sizeOwner.mediaBlockRowViewHolder;
                if (selectedViewHolder != null) {
                    // Marked selected right away, so the row is in its selected state before it
                    // ever takes focus.
                    setRowViewSelected(selectedViewHolder, true);
                    ListRowPresenter.ViewHolder resultViewHolder = sizeOwner.mediaBlockRowViewHolder;
                    if (resultViewHolder != null) {
                        return resultViewHolder;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mediaBlockRowViewHolder");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mediaBlockRowViewHolder");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mediaBlockRowViewHolder");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mediaBlockRowViewHolder");
        throw null;
    }
}
