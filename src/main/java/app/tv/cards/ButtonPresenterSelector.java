/*
 * Supplies one button presenter for every item in a leanback row of actions. The presenter
 * inflates a button layout and fills the icon, label and content description from the bound
 * Action. It tints selectable actions according to their selected flag, shows the label only for
 * resource-based actions and installs a focus listener. Unbinding clears the views so a recycled
 * holder starts empty.
 */
package app.tv.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Action;

import app.guidedactions.FocusChangeListener;
import app.player.CheckableAction;
import app.ui.utils.UiUtilsKt;
import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class ButtonPresenterSelector extends PresenterSelector {
    /**
     * A single shared instance with the primary button layout serves every position.
     */
    public final Presenter buttonPresenter = new ButtonPresenter(R.layout.base_control_button_primary);

    /**
     * The item is ignored, so every object in the adapter must be an Action that suits this
     * presenter.
     */
    public Presenter getPresenter(Object obj) {
        return this.buttonPresenter;
    }

    public Presenter[] getPresenters() {
        return new Presenter[]{this.buttonPresenter};
    }

    /**
     * Icon and button are required, and the null checks throw if the layout lacks them; the label
     * may be absent, so every use of it is null-guarded.
     */
    public static final class ButtonViewHolder extends Presenter.ViewHolder {
        public ImageView icon;
        public UiKitTextView label;
        public View button;

        public ButtonViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(ru.rt.video.app.tw.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.icon)");
            this.icon = (ImageView) findViewById;
            this.label = view.findViewById(R.id.label);
            View findViewById2 = view.findViewById(R.id.button);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.button)");
            this.button = findViewById2;
        }
    }

    public static final class ButtonPresenter extends Presenter {
        public final int layoutResId;
        /**
         * These fields belong to the presenter, not to a holder, so every button it binds shares
         * them; unbinding any holder clears actionListener and boundItem.
         */
        public ButtonActionListener actionListener;
        public Action boundItem;
        public Integer tintColor;

        public interface ButtonActionListener {
            void onAction(boolean hasFocus, Action action, int position);
        }

        public ButtonPresenter(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        @Override // androidx.leanback.widget.Presenter
        public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(obj, "item");
            Action action = (Action) obj;
            ButtonViewHolder buttonViewHolder = (ButtonViewHolder) viewHolder;
            buttonViewHolder.icon.setImageDrawable(action.getIcon());
            UiKitTextView uiKitTextView = buttonViewHolder.label;
            if (uiKitTextView != null) {
                uiKitTextView.setText(action.getLabel1());
            }
            // The spoken description prefers label2 and falls back to label1 when label2 is null
            // or empty.
            CharSequence charSequence = TextUtils.isEmpty(action.getLabel2()) ? action.getLabel1() : action.getLabel2();
            // The accessibility event fires only when the description changes, so rebinding the
            // same action does not announce it again.
            if (!TextUtils.equals(buttonViewHolder.button.getContentDescription(), charSequence)) {
                buttonViewHolder.button.setContentDescription(charSequence);
                buttonViewHolder.button.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
            // Selected actions get the washington color and unselected ones get washington_40;
            // checkable actions keep their own icon color, and only their label is tinted.
            if (action instanceof SelectableAction) {
                boolean selected = ((SelectableAction) action).selected;
                Context context = buttonViewHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                int attrColor = UiUtilsKt.getAttrColor(context, selected ? R.color.washington : R.color.washington_40);
                if (!(action instanceof CheckableAction)) {
                    Drawable drawable = buttonViewHolder.icon.getDrawable();
                    if (drawable != null) {
                        drawable.setTint(attrColor);
                    }
                }
                UiKitTextView uiKitTextView2 = buttonViewHolder.label;
                if (uiKitTextView2 != null) {
                    uiKitTextView2.setTextColor(attrColor);
                }
            }
            // The label is shown only for actions built from resources; any other action shows the
            // icon alone.
            if (action instanceof ResourceAction) {
                UiKitTextView uiKitTextView3 = buttonViewHolder.label;
                if (uiKitTextView3 != null) {
                    uiKitTextView3.setVisibility(View.VISIBLE);
                }
            } else {
                UiKitTextView uiKitTextView4 = buttonViewHolder.label;
                if (uiKitTextView4 != null) {
                    uiKitTextView4.setVisibility(View.GONE);
                }
            }
            // Each bind sets a new listener holding this holder, this presenter and the action,
            // replacing the listener from any earlier item.
            buttonViewHolder.button.setOnFocusChangeListener(new FocusChangeListener(buttonViewHolder, this, action));
        }

        @Override // androidx.leanback.widget.Presenter
        public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            return new ButtonViewHolder(ViewInflater.inflate(viewGroup, this.layoutResId, null, false, 6));
        }

        @Override // androidx.leanback.widget.Presenter
        public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // Icon, label text and description are reset so a recycled holder shows nothing from
            // its previous action.
            ButtonViewHolder buttonViewHolder = (ButtonViewHolder) viewHolder;
            buttonViewHolder.icon.setImageDrawable(null);
            UiKitTextView uiKitTextView = buttonViewHolder.label;
            if (uiKitTextView != null) {
                Intrinsics.checkNotNull(uiKitTextView);
                uiKitTextView.setText("");
            }
            buttonViewHolder.button.setContentDescription(null);
            this.actionListener = null;
            this.boundItem = null;
        }

        /**
         * Clicks go to the inner button view, the same view that owns focus and the description,
         * not to the holder's root.
         */
        @Override // androidx.leanback.widget.Presenter
        public final void setOnClickListener(Presenter.ViewHolder viewHolder, View.OnClickListener onClickListener) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(onClickListener, "listener");
            ((ButtonViewHolder) viewHolder).button.setOnClickListener(onClickListener);
        }
    }
}
