package epg.details.view;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.DetailsOverviewRow;

import com.tordaria.zabava.ui.epg.details.view.EpgDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Puts a loaded drawable into the fragment's details overview row and tells that row's listeners.
 */
public final class EpgImageCallback extends com.bumptech.glide.request.target.CustomTarget<Drawable> {

    public EpgImageCallback(EpgDetailsFragment epgDetailsFragment) {
        this.fragment = epgDetailsFragment;
    }

    /**
     * Failure only logs. The row keeps whatever image it already had.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        Timber.Forest.d("failed to load image");
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        Timber.Forest.d("failed to load image");
    }

    @Override
    public void onResourceReady(Drawable obj, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) obj;
        Intrinsics.checkNotNullParameter(drawable, "resource");
        DetailsOverviewRow detailsOverviewRow = this.fragment.getDetailsOverviewRow();
        // The same drawable again is ignored, so listeners are not notified twice.
        if (detailsOverviewRow.getImageDrawable() != drawable) {
            detailsOverviewRow.setImageDrawable(drawable);
            // setImageDrawable also tells the live listeners and drops the collected ones, as this inlined loop did:
            //      // Notify live listeners of the new image and drop the ones already collected
            //      int i = 0;
            //      // i advances only when the listener is kept. After a removal, the next entry
            //      // shifts into slot i.
            //      while (i < detailsOverviewRow.f.size()) {
            //          DetailsOverviewRow.Listener listener = detailsOverviewRow.f.get(i).get();
            //          if (listener == null) {
            //              detailsOverviewRow.f.remove(i);
            //          } else {
            //              listener.b(detailsOverviewRow);
            //              i++;
            //          }
            //      }
            //  }
        }
    }

    public final EpgDetailsFragment fragment;
}
