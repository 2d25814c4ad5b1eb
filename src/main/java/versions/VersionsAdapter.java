/*
 * RecyclerView adapter that shows releases as cards, with the short version as title and the
 * upload time as subtitle. setReleaseInfo replaces the contents of versions and redraws.
 * onCreateViewHolder inflates version_card and binds its views by ID. onBindViewHolder fills one
 * holder and attaches a VersionClickListener, which reports the clicked release through
 * onItemClick. The one SimpleDateFormat built in the constructor is shared by every holder.
 */
package versions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.leanback.widget.LayoutInflaterHelper;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import app.ui.click.ClickThrottle;

import app.download.CardBinding;

import app.focus.FocusScaleListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import app.release.AppReleaseShortInfo;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import kotlin.Unit;

public final class VersionsAdapter extends RecyclerView.Adapter {
    public final Function1<AppReleaseShortInfo, Unit> onItemClick;
    /**
     * The pattern dd.MM.yyyy HH:mm uses the device's default locale, so an upload time prints as
     * day.month.year followed by a 24-hour hour:minute.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Filled by setReleaseInfo and read by position, both when binding and in VersionClickListener
     * at click time.
     */
    public final List<AppReleaseShortInfo> versions;

    public static final class VersionViewHolder extends RecyclerView.ViewHolder {
        public final CardBinding binding;
        public final SimpleDateFormat dateFormat;

        public VersionViewHolder(CardBinding binding, SimpleDateFormat dateFormat) {
            super((CardView) binding.container);
            Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
            this.binding = binding;
            this.dateFormat = dateFormat;
            View container = (CardView) binding.secondaryCardView;
            Intrinsics.checkNotNullExpressionValue(container, "holderBinding.card");
            // Elevation is zeroed, and focus changes on the same card go to a FocusScaleListener
            // built with 1.15f and 200L.
            container.setElevation(0.0f);
            container.setOnFocusChangeListener(new FocusScaleListener(null, 1.15f, container, 200L));
        }
    }

    public VersionsAdapter(Function1<? super AppReleaseShortInfo, Unit> onItemClick) {
        this.onItemClick = (Function1<AppReleaseShortInfo, Unit>) onItemClick;
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        this.versions = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.versions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VersionsAdapter.VersionViewHolder viewHolder = (VersionsAdapter.VersionViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        AppReleaseShortInfo version = this.versions.get(position);
        Intrinsics.checkNotNullParameter(version, "version");
        CardBinding binding = viewHolder.binding;
        binding.titleView.setText(version.getShortVersion());
        ((UiKitTextView) binding.subtitleView).setText(viewHolder.dateFormat.format(
                version.getUploadedAt()));
        CardView root = (CardView) viewHolder.binding.container;
        Intrinsics.checkNotNullExpressionValue(root, "holder.holderBinding.root");
        // The listener keeps this bind position, not the item itself. The release sent on click is
        // whatever versions holds at that index at click time, and that index must still be inside
        // the list then. The listener is attached through ClickThrottle.
        ClickThrottle.setThrottledClickListener(root, new VersionClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflaterHelper.a(parent, R.layout.version_card, parent, false);
        int appLogo = R.id.appLogo;
        // Each failed lookup leaves appLogo holding the ID of the missing view. A null logo keeps
        // R.id.appLogo, a null title sets it to versionName, and a null subtitle sets it to
        // versionUploaded. The exception below then names that ID's resource.
        ImageView mLogo = (ImageView) ViewBindings.findChildViewById(view, appLogo);
        if (mLogo != null) {
            CardView cardView = (CardView) view;
            int versionName = R.id.versionName;
            UiKitTextView mTitle = (UiKitTextView) ViewBindings.findChildViewById(view, versionName);
            if (mTitle != null) {
                int versionUploaded = R.id.versionUploaded;
                UiKitTextView mSubtitle = (UiKitTextView) ViewBindings.findChildViewById(view, versionUploaded);
                if (mSubtitle != null) {
                    CardBinding card = new CardBinding(cardView, mLogo, cardView, mTitle, mSubtitle);
                    SimpleDateFormat simpleDateFormat = this.dateFormat;
                    return new VersionViewHolder(card, simpleDateFormat);
                }
                appLogo = versionUploaded;
            } else {
                appLogo = versionName;
            }
        }
        // Reached only when one of the three lookups returned null; the message carries the
        // resource name of the missing view.
        String resourceName = view.getResources().getResourceName(appLogo);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }


    /** Shows the given releases in place of the current ones. */
    public final void setReleaseInfo(List<AppReleaseShortInfo> releases) {
        // Elements are copied into versions, so later changes to releases do not show until this
        // is called again. Passing versions itself would leave it empty after clear.
        this.versions.clear();
        this.versions.addAll(releases);
        notifyDataSetChanged();
    }
}
