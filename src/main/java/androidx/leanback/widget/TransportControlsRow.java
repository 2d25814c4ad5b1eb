package androidx.leanback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import ru.rt.video.app.tw.R;

/**
 * State of a playback controls row: an item, an image, two adapters and the progress values.
 * A registered listener is told when a progress value changes.
 */
public class TransportControlsRow extends Row {

    /**
     * Listener for receiving notification when the progress values change.
     */
    public static class ProgressListener {
    }
    /**
     * The item this row was created for.
     */
    public Object d;
    public Drawable e;
    public ObjectAdapter f;
    public ObjectAdapter g;
    public ProgressListener k;
    public long i;
    public long h;
    public long j;

    public TransportControlsRow() {
    }

    public TransportControlsRow(final Object d) {
        this.d = d;
    }

    /**
     * Loads an icon from the theme's playback controls action icons, or returns null if the theme has none.
     */
    public static Drawable c(final Context context, final int n) {
        final TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(R.attr.playbackControlsActionIcons, typedValue, false)) {
            return null;
        }
        // The drawable is read before recycle(), because a recycled TypedArray must not be used
        // again.
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(typedValue.data, styles.Styleables.PLAYBACK_CONTROLS_ACTION_ICONS);
        final Drawable drawable = obtainStyledAttributes.getDrawable(n);
        obtainStyledAttributes.recycle();
        return drawable;
    }

    public void d(final long j) {
        // Listeners hear only real changes. Setting the current value again does nothing.
        if (this.j != j) {
            this.j = j;
            final ProgressListener k = this.k;
            if (k != null) {
                // The listener is cast to PlaybackTransportRowPresenter.ViewHolder.a. Registering any other ProgressListener subclass makes this
                // cast throw.
                final PlaybackTransportRowPresenter.ProgressCallback u = ((PlaybackTransportRowPresenter.ViewHolder.a)k).this_1.this_0.u;
                if (u != null) {
                    u.c(j);
                }
            }
        }
    }

    public void e(final long i) {
        if (this.i != i) {
            this.i = i;
            final ProgressListener k = this.k;
            if (k != null) {
                ((PlaybackTransportRowPresenter.ViewHolder.a)k).this_1.g(i);
                final PlaybackTransportRowPresenter.ProgressCallback u = ((PlaybackTransportRowPresenter.ViewHolder.a)k).this_1.this_0.u;
                if (u != null) {
                    u.e(i);
                }
            }
        }
    }

    public void f(final long h) {
        if (this.h != h) {
            this.h = h;
            final ProgressListener k = this.k;
            if (k != null) {
                // The bound holder takes the new duration and scales the position to it again.
                ((PlaybackTransportRowPresenter.ViewHolder.a)k).this_1.A = h;
                ((PlaybackTransportRowPresenter.ViewHolder.a)k).this_1.g(this.i);
                final PlaybackTransportRowPresenter.ProgressCallback u = ((PlaybackTransportRowPresenter.ViewHolder.a)k).this_1.this_0.u;
                if (u != null) {
                    u.b(h);
                }
            }
        }
    }

    /**
     * An action with several states, each with its own icon and labels.
     */
    public abstract static class MultiAction extends Action
    {
        public Drawable[] g;
        public String[] h;
        public String[] i;
        public int f;


        /**
         * @param i identifier for this action.
         */
        public MultiAction(final int i) {
            super(i);
        }

        /**
         * Gets the number of different states for the item.
         * @return the number of different states for the item.
         */
        public int b() {
            final Drawable[] icons = this.g;
            // The icon count wins over the label count. The result is 0 when neither array is set.
            if (icons != null) {
                return icons.length;
            }
            final String[] labels = this.h;
            if (labels != null) {
                return labels.length;
            }
            return 0;
        }

        /**
         * Selects the state with the given index.
         * @param f New index of state.
         */
        public void c(final int f) {
            // The index is not range-checked. f is stored first, so it changes even when the array
            // access that follows throws ArrayIndexOutOfBoundsException.
            this.f = f;
            final Drawable[] icons = this.g;
            if (icons != null) {
                setIcon(icons[f]);
            }
            final String[] labels = this.h;
            if (labels != null) {
                setLabel1(labels[f]);
            }
            final String[] secondaryLabels = this.i;
            if (secondaryLabels != null) {
                setLabel2(secondaryLabels[f]);
            }
        }
    }
}
