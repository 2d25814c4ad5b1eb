/*
 * Releasable holder for a small channel card whose binding pairs a ConstraintLayout root with an
 * ImageView. It adds a focus listener to the root, clips the image to its outline and clears the
 * image on onAction.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import app.focus.FocusScaleListener;

import ru.PairHolder;

public final class SmallChannelCardViewHolder extends ReleasableViewHolder {

    public static final int DEFAULT_INDEX = 0;
    public final PairHolder itemBinding;

    public SmallChannelCardViewHolder(PairHolder itemBinding) {
        super((ConstraintLayout) itemBinding.first);

        ConstraintLayout viewBinding = (ConstraintLayout) itemBinding.first;
        Intrinsics.checkNotNullExpressionValue(viewBinding, "viewBinding.root");
        this.itemBinding = itemBinding;
        View root = (ConstraintLayout) itemBinding.first;

        Intrinsics.checkNotNullExpressionValue(root, "root");
        root.setElevation(0.0f);
        // Uses 1.14f where the larger cards use 1.06f; the other arguments match theirs.
        root.setOnFocusChangeListener(new FocusScaleListener(null, 1.14f, root, 200L));
        ((ImageView) itemBinding.second).setClipToOutline(true);
    }

    @Override
    public void onAction() {
        // Clearing through Glide cancels any pending load for this view before the drawable is
        // nulled, so an old request does not fill a reused view.
        Glide.with((ImageView) this.itemBinding.second).clear((ImageView) this.itemBinding.second);
        ((ImageView) this.itemBinding.second).setImageDrawable(null);
    }
}
