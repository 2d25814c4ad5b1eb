package app.transformer.editcomponents;

import a8.e_2;

import android.view.ViewGroup;

import androidx.leanback.widget.c2_2;
import androidx.leanback.widget.c3_2;
import androidx.leanback.widget.o0_2;

import com.tordaria.zabava.ui.service.transformer.editcomponents.view.EditTransformerFragment;

import display.ViewInflater;

/**
 * Builds the media-block row holder and stores it on the fragment. It then wires the fragment's
 * click listener and stretches the row to the screen width.
 */
public final class DortaLorRowPresenter extends o0_2 {

    public final EditTransformerFragment fragment;

    public DortaLorRowPresenter(EditTransformerFragment editTransformerFragment) {
        super(2, false);
        this.fragment = editTransformerFragment;
    }

    @Override
    public c3_2.b_2 k(ViewGroup parent) {
        EditTransformerFragment editTransformerFragment = this.fragment;
        // The holder is stored on the fragment first, and every later step reads it back from that
        // field. If the field is null at any step, the method ends in a throw.
        editTransformerFragment.dortaLorRowViewHolder = (c2_2.e_2) super.k(parent);
        EditTransformerFragment listenerOwner = this.fragment;
        c3_2.b_2 rowViewHolder = listenerOwner.dortaLorRowViewHolder;
        if (rowViewHolder != null) {
            rowViewHolder.n = listenerOwner.getItemViewClickedListener();
            EditTransformerFragment sizeOwner = this.fragment;
            c2_2.e_2 viewHolder = sizeOwner.dortaLorRowViewHolder;
            if (viewHolder != null) {
                // The width is applied only when the row view already has layout params. Without
                // them the screen width is never set.
                ViewGroup.LayoutParams layoutParams = viewHolder.o.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewInflater.getScreenSize(sizeOwner).x;
                }
                c2_2.e_2 selectedViewHolder = sizeOwner.dortaLorRowViewHolder;
                if (selectedViewHolder != null) {
                    B(selectedViewHolder, true);
                    c2_2.e_2 resultViewHolder = sizeOwner.dortaLorRowViewHolder;
                    if (resultViewHolder != null) {
                        // The method returns the same holder that it stored on the fragment.
                        return resultViewHolder;
                    }
                    e_2.u("dortaLorRowViewHolder");
                    throw null;
                }
                e_2.u("dortaLorRowViewHolder");
                throw null;
            }
            e_2.u("dortaLorRowViewHolder");
            throw null;
        }
        e_2.u("dortaLorRowViewHolder");
        throw null;
    }
}
