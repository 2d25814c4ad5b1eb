/*
 * Styles the Leanback guided-action list of the player settings screen with two kinds of row. A
 * PlayerSettingGuidedAction gets view type 1, the setting layout, its title and the name of its
 * checked option. Every other action gets type 2, a value row whose title colour and check icon
 * follow the action's checked state. Focus changes recolour only the description of setting rows,
 * and a custom sticky header layout is supplied.
 */
package app.player.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import app.ui.click.ViewExtensionsKt;

import app.leanback.presenter.HeaderGuidedActionsStylist;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import views.ViewInflater;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class PlayerSettingsActionPresenter extends HeaderGuidedActionsStylist {

    /**
     * Marks setting rows, so that onBindViewHolder and onAnimateItemFocused can tell them apart
     * from value rows by type.
     */
    public static final class ActionViewHolder extends GuidedActionsStylist.ViewHolder {
        public ActionViewHolder(View view) {
            super(view, false);
        }
    }

    public static final class ValueViewHolder extends GuidedActionsStylist.ViewHolder {
        public ValueViewHolder(View view) {
            super(view, false);
        }
    }

    @Override
    public int getItemViewType(GuidedAction action) {
        // Only 1 and 2 are used: onCreateViewHolder and onProvideItemLayoutId map 1 to the setting
        // layout and any other type to the value layout.
        return action instanceof PlayerSettingGuidedAction ? 1 : 2;
    }

    @Override
    public void onAnimateItemFocused(GuidedActionsStylist.ViewHolder viewHolder, boolean selected) {
        // Value rows are ignored here. For a setting row, the focused and unfocused states pick
        // two different colour resources for the description text.
        if (viewHolder != null && (viewHolder instanceof ActionViewHolder)) {
            Context context = viewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "viewHolder.itemView.context");
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(context, "context");
            int i = selected ? R.color.washington : R.color.amsterdam;
            TextView uiKitTextView = (UiKitTextView) actionViewHolder.itemView.findViewById(R.id.description);
            Object lock = null;
            uiKitTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, i));
        }
    }

    @Override
    public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates the view without attaching it to the parent, and the holder type follows the
        // same test as the layout, so the casts in binding match.
        View view = ViewInflater.inflate(viewGroup, i == 1 ? R.layout.player_setting_item : R.layout.player_setting_value_item, null, false, 6);
        return i == 1 ? new ActionViewHolder(view) : new ValueViewHolder(view);
    }

    @Override
    public int onProvideItemLayoutId(int i) {
        return i == 1 ? R.layout.player_setting_item : R.layout.player_setting_value_item;
    }

    @Override
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder viewHolder, GuidedAction action) {
        PlayerSettingValue playerSettingValue;
        // The base binding runs first, and the row-specific setup below follows it.
        super.onBindViewHolder(viewHolder, action);
        if (viewHolder instanceof ActionViewHolder) {
            // This cast holds because getItemViewType gives type 1, and so an ActionViewHolder,
            // only to PlayerSettingGuidedAction.
            PlayerSettingGuidedAction playerSettingGuidedAction = (PlayerSettingGuidedAction) action;
            ((UiKitTextView) ((ActionViewHolder) viewHolder).itemView.findViewById(ru.rt.video.app.tw.R.id.title)).setText(playerSettingGuidedAction.getTitle().toString());
            TextView uiKitTextView = (UiKitTextView) ((ActionViewHolder) viewHolder).itemView.findViewById(R.id.description);
            List<PlayerSettingValue> list = playerSettingGuidedAction.playerSettingValue;
            String str = null;
            // Takes the first checked option. If none is checked, or its name is null, the
            // description is empty.
            if (list != null) {
                Iterator<PlayerSettingValue> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        playerSettingValue = null;
                        break;
                    }
                    playerSettingValue = it.next();
                    if (playerSettingValue.isChecked()) {
                        break;
                    }
                }
                PlayerSettingValue checkedValue = playerSettingValue;
                if (checkedValue != null) {
                    str = checkedValue.getName();
                }
                if (str == null) {
                    str = "";
                }
                uiKitTextView.setText(str);
                return;
            }
            // An action whose playerSettingValue was never assigned throws
            // UninitializedPropertyAccessException here instead of showing a blank description.
            Intrinsics.throwUninitializedPropertyAccessException("playerSettingValue");
            throw null;
        } else if (viewHolder instanceof ValueViewHolder) {
            // Checked and unchecked value rows use different title colours. The check drawable is
            // set on every bind and then only shown or hidden.
            int i = action.isChecked() ? R.color.paris : R.color.washington;
            View view = ((ValueViewHolder) viewHolder).itemView;
            UiKitTextView titleView = (UiKitTextView) view.findViewById(ru.rt.video.app.tw.R.id.title);
            Context context = view.getContext();
            Object lock = null;
            titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, i));
            ((UiKitTextView) view.findViewById(ru.rt.video.app.tw.R.id.title)).setText(String.valueOf(action.getTitle()));
            ((ImageView) view.findViewById(ru.rt.video.app.tw.R.id.icon)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.ic_player_setting_value_check));
            if (action.isChecked()) {
                ImageView imageView = (ImageView) view.findViewById(ru.rt.video.app.tw.R.id.icon);
                Intrinsics.checkNotNullExpressionValue(imageView, "icon");
                // Recycled holders may have been bound to a checked row before, so both visibility
                // paths are set explicitly.
                ViewExtensionsKt.setVisible(imageView);
                return;
            }
            ImageView hiddenIcon = (ImageView) view.findViewById(ru.rt.video.app.tw.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(hiddenIcon, "icon");
            ViewExtensionsKt.setInvisible(hiddenIcon);
        }
    }

    @Override
    public int provideHeaderLayoutId() {
        return R.layout.guided_actions_settings_player_sticky_header;
    }
}
