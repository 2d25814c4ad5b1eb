package epg.details.view;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.DetailsOverviewRow;

import com.tordaria.zabava.ui.epg.details.view.EpgDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Puts a loaded drawable into the fragment's details overview row and tells that row's listeners.
 */
public final class EpgImageCallback extends z2.a_2 {

    public EpgImageCallback(EpgDetailsFragment epgDetailsFragment) {
        this.fragment = epgDetailsFragment;
    }

    /**
     * Failure only logs. The row keeps whatever image it already had.
     */
    @Override
    public void i(Drawable drawable) {
        Timber.Forest.d("failed to load image");
    }

    @Override
    public void d(Drawable drawable) {
        Timber.Forest.d("failed to load image");
    }

    @Override
    public void a(Object obj, a3.b_2 transition) {
        Drawable drawable = (Drawable) obj;
        Intrinsics.checkNotNullParameter(drawable, "resource");
        DetailsOverviewRow detailsOverviewRow = this.fragment.getDetailsOverviewRow();
        // The same drawable again is ignored, so listeners are not notified twice.
        if (detailsOverviewRow.e != drawable) {
            detailsOverviewRow.e = drawable;
            if (detailsOverviewRow.f != null) {
                // Notify live listeners of the new image and drop the ones already collected
                int i = 0;
                // i advances only when the listener is kept. After a removal, the next entry
                // shifts into slot i.
                while (i < detailsOverviewRow.f.size()) {
                    DetailsOverviewRow.Listener listener = detailsOverviewRow.f.get(i).get();
                    if (listener == null) {
                        detailsOverviewRow.f.remove(i);
                    } else {
                        listener.b(detailsOverviewRow);
                        i++;
                    }
                }
            }
        }
    }

    public final EpgDetailsFragment fragment;
}
