/*
 * Presents a playback transport row. Creating a view holder inflates the row layout, sizes it to
 * the screen height, colors the seek bar, and adds primary and secondary control bars to their
 * docks. Binding fills both bars from the row's adapters and formats the total time. It also
 * scales position and buffered progress onto a seek bar whose maximum is Integer.MAX_VALUE, and
 * points the presenter-wide target fields at the bound holder. Methods such as I, J and K act on
 * whichever holder was bound last through those targets. Unbinding releases the control bars and
 * the description holder and drops some of the targets.
 */
package androidx.leanback.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.Locale;
import java.util.Objects;

import task.ProgressHelper;
import app.playback.ui.AdPlaybackControls;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_ui.AdActionTvFrameLayout;
import ru.rt.video.app.tw_ui.BrowseConstraintLayout;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.textview.UiKitTextView;

@SuppressLint("RestrictedApi")
public class PlaybackTransportRowPresenter extends TransportRowPresenterBase {
    /**
     * Target fields A to F and v to z are replaced on each bind with objects tied to the bound
     * holder, so the presenter drives only its latest row.
     */
    public ImageContainerTarget A;
    public ProgressViewsTarget B;
    public ActionButtonsTarget C;
    public ThumbPreviewImageTarget D;
    public AdViewsTarget E;
    public SecondaryControlsFocusTarget F;
    /** Text shown in the separator between current and total time, if set. */
    public String h;
    /** Whether {@link #e} is used as the secondary progress color. */
    public boolean j;
    /** Whether {@link #m} is used as the primary progress color. */
    public boolean n;
    public OnSeekFinishedListener p;
    public OnActionClickedListener q;
    public ProgressHelper r;
    public PlaybackBarHook s;
    public m_2 t;
    public ProgressCallback u;
    public ThumbPreviewTarget v;
    public PlayPauseIconTarget w;
    public TypedDispatcher x;
    public TimeToLiveBadgeTarget y;
    public PositionTarget z;
    /**
     * Colors applied to the seek bar in createRowViewHolder. An f or g of -1 leaves the bar's own
     * background or small thumb color, while i is always passed as the big thumb color.
     */
    public int e = 0;
    public int f = -1;
    public int g = -1;
    public int i = -1;
    public int m = 0;
    /**
     * o may be null. Unbind calls it only when the holder has a description holder, and that
     * exists only if o was non-null when the holder was created.
     */
    public DescriptionPresenterBase o;
    /**
     * k builds the primary bar in the controls dock and l the secondary bar in the secondary dock.
     */
    public ControlBarPresenter k;
    public ControlBarPresenter l;

    public PlaybackTransportRowPresenter(DescriptionPresenterBase descriptionPresenter) {
        // Both bars report selections through this one shared dispatcher.
        androidx.leanback.widget.SharedCallbacks typedDispatcher = androidx.leanback.widget.SharedCallbacks.c;
        // A click is routed through the BoundData's holder to the row's item-clicked listener.
        // This needs data to be a BoundData with c set, as onBindRowViewHolder arranges.
        ControlBarPresenter.OnControlClickedListener controlBarCallback = (itemViewHolder, item, data) -> { ViewHolder holder = ((BoundData) data).c; if (holder.getOnItemViewClickedListener() != null) holder.getOnItemViewClickedListener().onItemClicked(itemViewHolder, item, holder, holder.getRow()); };
        // The row has no header and no selection dimming.
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);
        o = descriptionPresenter;
        ControlBarPresenter controlBarPresenter = new ControlBarPresenter(R.layout.lb_control_bar);
        k = controlBarPresenter;
        // Initial focus is not placed on the middle control of either bar.
        controlBarPresenter.setDefaultFocusToMiddle(false);
        ControlBarPresenter secondaryControlBarPresenter = new ControlBarPresenter(R.layout.lb_control_bar);
        l = secondaryControlBarPresenter;
        secondaryControlBarPresenter.setDefaultFocusToMiddle(false);
        controlBarPresenter.setOnControlSelectedListener(typedDispatcher);
        secondaryControlBarPresenter.setOnControlSelectedListener(typedDispatcher);
        controlBarPresenter.setOnControlClickedListener(controlBarCallback);
        secondaryControlBarPresenter.setOnControlClickedListener(controlBarCallback);
    }

    /** Positions {@code view} inside {@code container} once it has been laid out. */
    public static void G(PlaybackTransportRowPresenter presenter, View view, View container, int anchorPosition,
            boolean alignToAnchor) {
        // The listener removes itself after its first layout, so each call positions the view
        // once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new AnchorAlignLayoutListener(presenter, view, container, anchorPosition, alignToAnchor));
    }

    @Override
    public void F(RowPresenter.ViewHolder vh) {}

    /** Shows the title button with the given text, hiding the prev/next button. */
    public void I(String title, int anchorPosition) {
        // Does nothing unless a row is bound, since x is set in onBindRowViewHolder and cleared on
        // unbind.
        TypedDispatcher listener = x;
        if (listener != null) {
            // onBindRowViewHolder assigns a TitleButtonController to x; any other TypedDispatcher
            // stored there would fail this cast.
            TitleButtonController titleController = (TitleButtonController) listener;
            titleController.holder.O.setVisibility(View.GONE);
            titleController.holder.L.setVisibility(View.VISIBLE);
            titleController.holder.L.setText(title);
            // An offset of -1 leaves the title where it is. Otherwise it is centered over the
            // button at that offset and clamped inside the container H.
            if (anchorPosition != -1) {
                ViewHolder holder = titleController.holder;
                G(this, holder.L, holder.H, anchorPosition, false);
            }
        }
    }

    /** Moves focus to the first control of the secondary control bar. */
    public void J() {
        SecondaryControlsFocusTarget focusListener = F;
        if (focusListener != null) {
            ViewHolder holder = ((androidx.leanback.widget.TransportHolderListener) focusListener).a;
            // Acts only when the secondary dock's first child is a ControlBar with more than one
            // child; otherwise focus stays where it is.
            if (holder.t.getChildCount() > 0 && holder.t.getChildAt(0) instanceof ControlBar) {
                LinearLayout controlBar = (ControlBar) holder.t.getChildAt(0);
                if (controlBar.getChildCount() > 1) {
                    controlBar.getChildAt(0).requestFocus();
                }
            }
        }
    }

    /**
     * Forwards a position in milliseconds to the bound holder's g, which stores it and moves the
     * seek bar; with z unset, the call is ignored.
     */
    public void K(long time) {
        PositionTarget positionListener = this.z;
        if (positionListener != null) {
            ((androidx.leanback.widget.TransportHolderListener) positionListener).a.g(time);
        }
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        View inflate = androidx.leanback.widget.LayoutInflaterHelper.a(parent, R.layout.custom_lb_playback_controls_row, parent, false);
        ViewHolder holder = new ViewHolder(inflate, o);
        // The display size in pixels supplies the screen height for the row.
        Display defaultDisplay = ((WindowManager) parent.getContext().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // E.g. a 1080-pixel display with a 100-pixel top padding gives a 980-pixel row.
        int dimensionPixelSize = inflate.getContext().getResources().getDimensionPixelSize(R.dimen.top_padding_for_player);
        // The row takes the screen height minus the top padding of the player.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, point.y - dimensionPixelSize));
        // The primary bar's holder is created against the controls dock; its view is added last,
        // after the seek bar is set up.
        holder.C = (ControlBarPresenter.ViewHolder) k.onCreateViewHolder(holder.s);
        CustomSeekBar progressBar = holder.z;
        int progressColor;
        // n selects the stored color m. Otherwise the theme attribute is used, falling back to a
        // fixed color when the theme does not define it.
        if (n) {
            progressColor = m;
        } else {
            Context context = holder.s.getContext();
            TypedValue typedValue = new TypedValue();
            progressColor = context.getTheme().resolveAttribute(R.attr.playbackProgressPrimaryColor, typedValue, true)
                    ? context.getResources().getColor(typedValue.resourceId)
                    : context.getResources().getColor(R.color.lb_playback_progress_color_no_theme);
        }
        progressBar.setProgressColor(progressColor);
        // The same seek bar also gets the secondary color, chosen by j the same way.
        CustomSeekBar secondaryProgressBar = holder.z;
        int secondaryProgressColor;
        if (j) {
            secondaryProgressColor = e;
        } else {
            Context context2 = holder.s.getContext();
            TypedValue typedValue2 = new TypedValue();
            secondaryProgressColor = context2.getTheme().resolveAttribute(R.attr.playbackProgressSecondaryColor, typedValue2, true)
                    ? context2.getResources().getColor(typedValue2.resourceId)
                    : context2.getResources().getColor(R.color.lb_playback_progress_secondary_color_no_theme);
        }
        secondaryProgressBar.setSecondaryProgressColor(secondaryProgressColor);
        int backgroundSeekColor = f;
        if (backgroundSeekColor != -1) {
            holder.z.setBackgroundSeekBar(backgroundSeekColor);
        }
        int smallThumbColor = g;
        if (smallThumbColor != -1) {
            holder.z.setSmallThumbColor(smallThumbColor);
        }
        String separator = h;
        if (separator != null) {
            holder.x.setText(separator);
        }
        holder.z.setBigThumbColor(i);
        // The secondary bar's view goes into the secondary dock t.
        holder.D = (ControlBarPresenter.ViewHolder) l.onCreateViewHolder(holder.t);
        holder.t.addView(holder.D.view);
        holder.s.addView(holder.C.view);
        return holder;
    }

    @Override
    public void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        ViewHolder holder = (ViewHolder) vh;
        TransportControlsRow row = (TransportControlsRow) holder.getRow();
        // The shared updater runs synchronously with this presenter, row and holder before the
        // rest of the binding.
        Runnable updater = new SharedRunnable(this, row, holder);
        updater.run();
        Drawable drawable = row.e;
        // The image is shown only when both row.e and row.d are set; otherwise it is cleared, so a
        // recycled holder shows no stale image.
        if (drawable != null && row.d != null) {
            holder.q.setImageDrawable(drawable);
        } else {
            holder.q.setImageDrawable(null);
        }
        // Each bar gets its adapter from the row, a presenter from holder.f(false), and the holder
        // as c so the click callback can find the row.
        ControlBarPresenter.BoundData actionBinding = holder.T;
        actionBinding.adapter = row.f;
        actionBinding.presenter = holder.f(false);
        holder.T.c = holder;
        k.onBindViewHolder(holder.C, holder.T);
        ControlBarPresenter.BoundData actionBinding2 = holder.U;
        actionBinding2.adapter = row.g;
        actionBinding2.presenter = holder.f(false);
        holder.U.c = holder;
        l.onBindViewHolder(holder.D, holder.U);
        long duration = row.h;
        // The total time is rebuilt only when the duration changes; A starts at Long.MIN_VALUE, so
        // the first real duration always sets it.
        if (holder.A != duration) {
            holder.A = duration;
            TextView totalTime = holder.u;
            if (totalTime != null) {
                // E.g. 3,725,000 ms gives 3725 s, 62 min and 1 h, formatted as 01:02:05.
                long seconds = duration / 1000L;
                long minutes = seconds / 60L;
                long hours = minutes / 60L;
                // Binding a new duration requires t to be a non-null AdPlaybackControls; otherwise
                // this line throws.
                Objects.requireNonNull((AdPlaybackControls) t);
                totalTime.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours),
                        Long.valueOf(minutes - 60L * hours), Long.valueOf(seconds - minutes * 60L)));
            }
        }
        // Stores the row's position and moves the seek bar, using the duration just stored in A.
        holder.g(row.i);
        // Progress is scaled to the seek bar range of Integer.MAX_VALUE.
        double secondaryProgress = (double) row.j / holder.A * 2.147483647E09;
        // E.g. 30,000 of 60,000 ms gives 0.5 × 2147483647, cast to 1073741823. A zero duration
        // gives an infinite or NaN ratio, which the cast turns into Integer.MAX_VALUE or 0.
        holder.z.setSecondaryProgress((int) secondaryProgress);
        // The row keeps the holder's progress listener in k until unbind.
        row.k = holder.X;
        v = new androidx.leanback.widget.TransportHolderListener(holder, 0);
        B = new b(holder);
        C = new c(holder);
        // E's runnable requests a new layout of the whole row view.
        E = new d(holder, () -> holder.a.requestLayout());
        F = new androidx.leanback.widget.TransportHolderListener(holder, 1);
        A = new androidx.leanback.widget.TransportHolderListener(holder, 2);
        TransportControlsRunnable task = new TransportControlsRunnable(holder, 0);
        // The play/pause target gets a main-thread Handler along with a TransportControlsRunnable
        // for this holder.
        Handler handler = new Handler(Looper.getMainLooper());
        w = new androidx.leanback.widget.SharedArgsCallback(holder, handler, task);
        y = new androidx.leanback.widget.TransportHolderListener(holder, 3);
        z = new androidx.leanback.widget.TransportHolderListener(holder, 4);
        x = new TitleButtonController(holder);
        D = new androidx.leanback.widget.TransportHolderListener(holder, 5);
        // The container reports its last control bar through another listener, which unbind
        // removes.
        holder.p.setOnSaveLastControlBar(new androidx.leanback.widget.TransportHolderListener(holder, 6));
    }

    @Override
    public void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
        // The description holder's attach and detach are forwarded through h and i, and only when
        // a description presenter exists.
        DescriptionPresenterBase descriptionPresenter = o;
        if (descriptionPresenter != null) {
            descriptionPresenter.h(((ViewHolder) vh).o);
        }
    }

    @Override
    public void onRowViewDetachedFromWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewDetachedFromWindow(vh);
        DescriptionPresenterBase descriptionPresenter = o;
        if (descriptionPresenter != null) {
            descriptionPresenter.i(((ViewHolder) vh).o);
        }
    }

    /**
     * When selected, the holder reports its current child again through e, so listeners see it.
     */
    @Override
    public void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        // super also updates the header visibility and the activated state.
        // (Both are private to RowPresenter, so they run there.)
        if (selected) {
            ((ViewHolder) vh).e();
        }
    }

    @Override
    public void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {
        ViewHolder holder = (ViewHolder) vh;
        TransportControlsRow row = (TransportControlsRow) holder.getRow();
        v = null;
        row.k = null;
        w = null;
        x = null;
        A = null;
        y = null;
        B = null;
        D = null;
        holder.p.setOnSaveLastControlBar(null);
        DescriptionPresenterBase.ViewHolder descriptionViewHolder = holder.o;
        if (descriptionViewHolder != null) {
            // The description holder is released only if one was created.
            o.g(descriptionViewHolder);
        }
        k.onUnbindViewHolder(holder.C);
        l.onUnbindViewHolder(holder.D);
        row.k = null;
        // super runs last; the row is read from the holder at the start, before the base class
        // unbinds it.
        super.onUnbindRowViewHolder(vh);
    }

    /**
     * Holds every view of the row, found once in the constructor, along with the time state. The
     * seek bar's maximum is Integer.MAX_VALUE, so progress is stored as a scaled fraction of A.
     */
    public class ViewHolder extends TransportRowPresenterBase.a_2 implements SeekClientHost {
        /**
         * C and D are the primary and secondary control bar holders; V and W are the selected
         * child holder and item that e reports.
         */
        public ControlBarPresenter.ViewHolder C;
        public ControlBarPresenter.ViewHolder D;
        public Presenter.ViewHolder V;
        public Object W;
        /** Duration of the row, in milliseconds. */
        public long A = Long.MIN_VALUE;
        /** Current position, in milliseconds. */
        public long B = Long.MIN_VALUE;
        public boolean S = false;
        /**
         * Bound data for the primary and secondary bars, reused across binds.
         */
        public BoundData T = new BoundData();
        public BoundData U = new BoundData();
        /**
         * Given to the row as k on bind.
         */
        public final TransportControlsRow.ProgressListener X = new a();
        public final View a = view;
        public final PlaybackTransportRowPresenter this_0 = PlaybackTransportRowPresenter.this;
        public final BrowseConstraintLayout p;
        public final TextView v;
        public final TextView w;
        public final TextView u;
        public final TextView x;
        public final TextView y;
        public final CustomSeekBar z;
        public ViewGroup H;
        public ViewGroup I;
        public LinearLayout P;
        public ViewGroup J;
        public AdActionTvFrameLayout Q;
        public UiKitButton R;
        public FrameLayout F;
        public ImageView G;
        public final ImageView q;
        public final ViewGroup r;
        public final ViewGroup s;
        public final ViewGroup t;
        public final DescriptionPresenterBase.ViewHolder o;
        public FrameLayout E;
        public ImageView K;
        public UiKitTextView L;
        public View O;
        public UiKitTextView M;
        public ImageView N;

        public ViewHolder(View view, DescriptionPresenterBase descriptionPresenter) {
            super(view);
            // The field R shadows the resource class, so resources are referenced by their full name here.
            p = (BrowseConstraintLayout) view.findViewById(ru.rt.video.app.tw.R.id.container);
            v = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.adVideoOrder);
            w = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.current_time);
            u = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.total_time);
            x = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.separate_time);
            y = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.time_to_live);
            z = (CustomSeekBar) view.findViewById(ru.rt.video.app.tw.R.id.playback_progress);
            H = (ViewGroup) view.findViewById(ru.rt.video.app.tw.R.id.titleButtonsContainer);
            I = (ViewGroup) view.findViewById(ru.rt.video.app.tw.R.id.imageContainer);
            P = (LinearLayout) view.findViewById(ru.rt.video.app.tw.R.id.buttonsContainer);
            J = (ViewGroup) view.findViewById(ru.rt.video.app.tw.R.id.previewContainer);
            Q = (AdActionTvFrameLayout) view.findViewById(ru.rt.video.app.tw.R.id.adAction);
            R = (UiKitButton) view.findViewById(ru.rt.video.app.tw.R.id.adPurchase);
            // R and the animation background of Q each get an AdViewClickListener, numbered 0 and
            // 1.
            R.setOnClickListener(new AdViewClickListener(this, 0));
            z.setBarHeight(view.getResources().getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.default_size_seek_bar));
            F = (FrameLayout) view.findViewById(ru.rt.video.app.tw.R.id.containerPlayPauseButton);
            G = (ImageView) view.findViewById(ru.rt.video.app.tw.R.id.playPauseButton);
            z.setOnKeyListener(new SharedKeyListener(this));
            // Accessibility seek gestures become rewind or fast-forward action clicks on the row's
            // listener. Without a listener they report the gesture as unhandled.
            z.setAccessibilitySeekListener(new SeekBar.AccessibilitySeekListener() {
                @Override
                public boolean onAccessibilitySeekBackward() {
                    ViewHolder holder = ViewHolder.this;
                    if (holder.getOnItemViewClickedListener() != null) {
                        BaseOnItemViewClickedListener clickListener = holder.getOnItemViewClickedListener();
                        RewindSpeedAction rewindAction = new RewindSpeedAction(holder.a.getContext());
                        RowPresenter.ViewHolder rowHolder = ViewHolder.this;
                        clickListener.onItemClicked(holder, rewindAction, rowHolder, rowHolder.getRow());
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onAccessibilitySeekForward() {
                    ViewHolder holder = ViewHolder.this;
                    if (holder.getOnItemViewClickedListener() != null) {
                        BaseOnItemViewClickedListener clickListener = holder.getOnItemViewClickedListener();
                        FastForwardSpeedAction forwardAction = new FastForwardSpeedAction(holder.a.getContext());
                        RowPresenter.ViewHolder rowHolder = ViewHolder.this;
                        clickListener.onItemClicked(holder, forwardAction, rowHolder, rowHolder.getRow());
                        return true;
                    }
                    return false;
                }
            });
            // This matches the scaling in g and in onBindRowViewHolder.
            z.setMax(Integer.MAX_VALUE);
            ThumbsBar thumbsBar = (ThumbsBar) view.findViewById(ru.rt.video.app.tw.R.id.thumbs_row);
            q = (ImageView) view.findViewById(ru.rt.video.app.tw.R.id.image);
            r = (ViewGroup) view.findViewById(ru.rt.video.app.tw.R.id.description_dock);
            s = (ViewGroup) view.findViewById(ru.rt.video.app.tw.R.id.controls_dock);
            t = (ViewGroup) view.findViewById(ru.rt.video.app.tw.R.id.secondary_controls_dock);
            // The description holder is created inside the description dock only when a presenter
            // was given.
            o = descriptionPresenter == null ? null : descriptionPresenter.f(r);
            if (o != null) {
                r.addView(o.a);
            }
            Q.getAnimationBackground().setOnClickListener(new AdViewClickListener(this, 1));
            Context context = view.getContext();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources()
                    .getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.video_preview_image_width),
                    context.getResources().getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.video_preview_image_height));
            // The preview card is inflated without a parent at a fixed size from dimensions, and
            // is placed into J at the end.
            FrameLayout frameLayout = (CardView) LayoutInflater.from(context)
                    .inflate(ru.rt.video.app.tw.R.layout.tv_thumb_description_view, null, false);
            frameLayout.setLayoutParams(layoutParams);
            E = frameLayout;
            K = (ImageView) frameLayout.findViewById(ru.rt.video.app.tw.R.id.previewImage);
            Context context2 = view.getContext();
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            UiKitTextView uiKitTextView = (UiKitTextView) LayoutInflater.from(context2)
                    .inflate(ru.rt.video.app.tw.R.layout.title_button_for_player, null, false);
            uiKitTextView.setLayoutParams(layoutParams2);
            L = uiKitTextView;
            Context context3 = view.getContext();
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(context3.getResources()
                    .getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.width_prev_and_next_button_in_player),
                    context3.getResources()
                    .getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.height_prev_and_next_button_in_player));
            View inflate = LayoutInflater.from(context3)
                    .inflate(ru.rt.video.app.tw.R.layout.prev_and_next_button_for_player, null, false);
            inflate.setLayoutParams(layoutParams3);
            O = inflate;
            L.setVisibility(View.GONE);
            O.setVisibility(View.GONE);
            M = (UiKitTextView) O.findViewById(ru.rt.video.app.tw.R.id.title);
            N = (ImageView) O.findViewById(ru.rt.video.app.tw.R.id.image);
            H.addView(L);
            H.addView(O);
            J.addView(E);
        }

        @Override
        public void b(SeekClientHost.Client client) {}

        /** Progress listener of the row, set as X. */
        public class a extends TransportControlsRow.ProgressListener {
            public final ViewHolder this_1 = ViewHolder.this;
        }

        /**
         * Reports the selected child only while the row is selected. When there is no child,
         * listeners receive null for both holder and item.
         */
        public void e() {
            if (!isSelected()) {
                return;
            }
            Presenter.ViewHolder selectedViewHolder = V;
            if (selectedViewHolder == null) {
                BaseOnItemViewSelectedListener selectedListener = getOnItemViewSelectedListener();
                if (selectedListener != null) {
                    selectedListener.onItemSelected(null, null, this, getRow());
                }
            } else {
                BaseOnItemViewSelectedListener selectedListener = getOnItemViewSelectedListener();
                if (selectedListener != null) {
                    selectedListener.onItemSelected(selectedViewHolder, W, this, getRow());
                }
            }
        }

        /** Returns the presenter for the primary or the secondary actions of the row. */
        public Presenter f(boolean primary) {
            ObjectAdapter itemAdapter;
            if (primary) {
                itemAdapter = ((TransportControlsRow) getRow()).f;
            } else {
                itemAdapter = ((TransportControlsRow) getRow()).g;
            }
            Object firstItem = null;
            // A missing adapter gives no presenter.
            if (itemAdapter == null) {
                return null;
            }
            PresenterSelector presenterSelector = itemAdapter.getPresenterSelector();
            // A ControlButtonPresenterSelector supplies the matching presenter. Otherwise the
            // presenter for the first item is used, or the one for null when the adapter is empty.
            if (presenterSelector instanceof ControlButtonPresenterSelector) {
                ControlButtonPresenterSelector dualSelector = (ControlButtonPresenterSelector) presenterSelector;
                return primary ? dualSelector.getPrimaryPresenter() : dualSelector.getSecondaryPresenter();
            }
            return itemAdapter.getPresenter(itemAdapter.size() > 0 ? itemAdapter.get(0) : firstItem);
        }

        public void g(long pos) {
            if (pos != B) {
                B = pos;
            }
            long duration = A;
            // A zero or negative duration gives 0. E.g. 15,000 of 60,000 ms gives 0.25 ×
            // 2147483647, cast to 536870911.
            int progress = duration > 0L ? (int) ((double) B / duration * 2.147483647E09) : 0;
            z.setProgress(progress);
        }
    }

    /** Keeps the view holder whose title button is updated by {@link #I}. */
    private class TitleButtonController extends e {
        final ViewHolder holder;

        /**
         * super receives the same holder, so val$a and holder refer to one view holder.
         */
        TitleButtonController(ViewHolder holder) { super(holder);
            this.holder = holder;
        }
    }

    /** The row's action buttons container callback of a bound row (field C): val$a is its holder. */
    public class c implements ActionButtonsTarget {
        public final ViewHolder val$a;

        c(ViewHolder holder) {
            val$a = holder;
        }
    }

    /** The title button callback of a bound row (field x): val$a is its holder, this_0 the presenter. */
    public class e implements TypedDispatcher {
        public final ViewHolder val$a;
        public final PlaybackTransportRowPresenter this_0 = PlaybackTransportRowPresenter.this;

        e(ViewHolder holder) {
            val$a = holder;
        }
    }

    /** The seek listener of a bound row: val$a is its holder. */
    public class b implements ProgressViewsTarget {
        public final ViewHolder val$a;

        b(ViewHolder holder) {
            val$a = holder;
        }
    }

    /** The ad focus listener of a bound row: val$a is its holder, val$b lays the row out again. */
    public class d implements AdViewsTarget {
        public final ViewHolder val$a;
        public final Runnable val$b;
        /**
         * Starts true; the setter below is its only writer in this code.
         */
        public boolean resumesControlsOnFocusChange = true;

        @Override
        public void setResumesControlsOnFocusChange(boolean resumes) { resumesControlsOnFocusChange = resumes; }

        d(ViewHolder holder, Runnable relayout) {
            val$a = holder;
            val$b = relayout;
        }
    }

    /**
     * Declares no methods; it only types field D.
     */
    public interface ThumbPreviewImageTarget {}

    public interface ActionButtonsTarget {}

    public interface m_2 {}

    public interface AdViewsTarget { void setResumesControlsOnFocusChange(boolean resumes); }

    public interface SecondaryControlsFocusTarget {}

    /**
     * Each method takes a position as a long; the field u has this type.
     */
    public interface ProgressCallback {
        void b(long position);

        void c(long position);

        void e(long position);
    }

    public interface ProgressViewsTarget {}

    public interface PositionTarget {}

    public interface TimeToLiveBadgeTarget {}

    public interface ImageContainerTarget {}

    public interface TypedDispatcher {}

    public interface PlayPauseIconTarget {}

    public interface ThumbPreviewTarget {}

    /**
     * Adds the row holder c so the shared click callback can reach the row from the bound data.
     */
    public static class BoundData extends ControlBarPresenter.BoundData {
        public ViewHolder c;
    }
}
