/*
 * Adapter delegate that shows a DescriptionUiItem. It inflates the description_block layout and
 * looks up its child views into a DescriptionBlockBinding, which a DescriptionViewHolder holds. On
 * bind it writes the description text and then posts a DescriptionLayoutRunnable to the text view.
 * matches decides which items reach bindItem, so the casts there depend on it. The
 * UiEventController given to the constructor is passed on to every holder created.
 */
package app.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import views.ViewInflater;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.events.UiEventController;

import app.ui.item.DescriptionUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import app.util.TransportUtils;

import java.util.List;

import ru.DescriptionBlockBinding;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import kotlin.jvm.internal.Intrinsics;

import tasks.DescriptionLayoutRunnable;

public final class DescriptionBlockDelegate extends UiItemAdapterDelegate {
    public final UiEventController uiEventsHandler;

    public DescriptionBlockDelegate(UiEventController uiEventController) {
        this.uiEventsHandler = uiEventController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewInflater.inflate(viewGroup, R.layout.description_block, viewGroup, false);
        // i10 always holds the id of the view being looked up, so when a lookup returns null the
        // error below names that view.
        int i10 = R.id.bottomBackgroundSpace;
        Space space = (Space) TransportUtils.findChildView(itemView, i10);
        if (space != null) {
            i10 = R.id.descriptionBackground;
            View descriptionBackground = TransportUtils.findChildView(itemView, i10);
            if (descriptionBackground != null) {
                // The inflated root must be a ConstraintLayout. It is passed to the binding twice:
                // once as the root and once in its own slot.
                ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                i10 = R.id.descriptionText;
                UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(itemView, i10);
                if (uiKitTextView != null) {
                    i10 = R.id.endBackgroundSpace;
                    Space space2 = (Space) TransportUtils.findChildView(itemView, i10);
                    if (space2 != null) {
                        i10 = R.id.startBackgroundSpace;
                        Space space3 = (Space) TransportUtils.findChildView(itemView, i10);
                        if (space3 != null) {
                            i10 = R.id.topBackgroundSpace;
                            Space space4 = (Space) TransportUtils.findChildView(itemView, i10);
                            if (space4 != null) {
                                // Built only when all six child lookups succeed.
                                DescriptionBlockBinding descriptionBlockBinding = new DescriptionBlockBinding(constraintLayout, space, descriptionBackground, constraintLayout, uiKitTextView, space2, space3, space4);
                                UiEventController uiEventController = this.uiEventsHandler;
                                return new DescriptionViewHolder(descriptionBlockBinding, uiEventController);
                            }
                        }
                    }
                }
            }
        }
        // Any missing child falls through to here, and the exception message ends with the
        // resource name of the first id not found.
        String name = itemView.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public boolean matches(UiItem uiItem, List list, int i10) {
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        // The items list and position are not consulted; only the item's type decides.
        return uiItem instanceof DescriptionUiItem;
    }

    @Override
    public void bindItem(UiItem uiItem, int i10, RecyclerView.ViewHolder viewHolder, List list) {
        // These casts hold only because matches routed a DescriptionUiItem here and
        // onCreateViewHolder made a DescriptionViewHolder.
        DescriptionUiItem descriptionUiItem = (DescriptionUiItem) uiItem;
        DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(descriptionUiItem, "item");
        Intrinsics.checkNotNullParameter(descriptionViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Intrinsics.checkNotNullParameter(descriptionUiItem, "descriptionBlock");
        DescriptionBlockBinding descriptionBlockBinding = descriptionViewHolder.binding;
        String str = descriptionUiItem.description;
        descriptionBlockBinding.descriptionText.setText(str);
        // Posted after setText, so the runnable runs on a later pass of the view's message queue
        // rather than inside bind.
        descriptionBlockBinding.descriptionText.post(new DescriptionLayoutRunnable(descriptionBlockBinding, descriptionViewHolder));
    }

    public static final class DescriptionViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final DescriptionBlockBinding binding;
        public final UiEventController uiEventsHandler;

        public DescriptionViewHolder(DescriptionBlockBinding descriptionBlockBinding, UiEventController uiEventController) {
            super(descriptionBlockBinding.getRoot());
            // A null handler throws here, so the delegate must be built with a non-null
            // controller.
            Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
            this.binding = descriptionBlockBinding;
            this.uiEventsHandler = uiEventController;
        }
    }
}
