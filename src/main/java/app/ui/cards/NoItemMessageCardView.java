/*
 * Builds a leanback card that shows a single message. It inflates its layout into itself and keeps
 * the root frame and the message text view, which callers reach through getters to set the text.
 * Like the title-block card, it takes no focus or clicks.
 */
package app.ui.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;
import kotlin.jvm.internal.Intrinsics;

public final class NoItemMessageCardView extends BaseCardView {
    public ViewGroup cardRootView;
    public TextView message;

    public NoItemMessageCardView(Context context) {
        // Passing mask 4 makes the full constructor use 0 for defStyleAttr, so the 0 given here is
        // ignored either way.
        this(context, null, 0, 4);
    }

    // mask is the default-arguments bitmask: when (mask & 4) is set, defStyleAttr falls back to 0
    public NoItemMessageCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // The attributeSet is not passed to the base card. Only the resolved style attribute
        // reaches it.
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClickable(false);
        // With the card as the inflation root, the layout is attached to the card and the returned
        // view is the card itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.no_item_message_block_view, this);
        // The root must be a FrameLayout with id cardRoot. A missing view makes the following
        // check throw.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.cardRoot);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "view.cardRoot");
        setCardRootView(frameLayout);
        // The message id comes from ru.rt.video.app.tw.R, so the lookup finds the view only if the
        // layout uses that same id value.
        UiKitTextView uiKitTextView = (UiKitTextView) view.findViewById(ru.rt.video.app.tw.R.id.message);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView, "view.message");
        setMessage(uiKitTextView);
    }

    /**
     * This getter and the message getter throw an uninitialized-property exception if the field is
     * null. The constructor fills both, so this happens only after a public field is set to null.
     */
    public final ViewGroup getCardRootView() {
        ViewGroup viewGroup = this.cardRootView;
        if (viewGroup != null) {
            return viewGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardRootView");
        throw null;
    }

    public final TextView getMessage() {
        TextView textView = this.message;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("message");
        throw null;
    }

    public final void setCardRootView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        this.cardRootView = viewGroup;
    }

    public final void setMessage(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.message = textView;
    }
}
