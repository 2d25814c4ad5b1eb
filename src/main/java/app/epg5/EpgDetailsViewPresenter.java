/*
 * Leanback presenter for an EPG details panel with a horizontal row of action buttons.
 * onCreateViewHolder inflates the layout and connects the shared actionsAdapter to the row through
 * an ItemBridgeAdapter, which installs a click listener on each bound action. It also keeps the
 * view holder and a selection listener in fields. setActionsSelected and setTextVisibility act on
 * those fields, so they work only after onCreateViewHolder has run. The bind and unbind overrides
 * are empty, so the item passed to bind is ignored.
 */
package app.epg5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.view.ChannelEpgItem;
import app.leanback.presenter.GridSelectionListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

import kotlin.Unit;

public final class EpgDetailsViewPresenter extends Presenter {
    public final androidx.leanback.widget.ArrayObjectAdapter actionsAdapter;
    public final Function1<ChannelEpgItem, Unit> onActionClicked;
    public final EpgActionsAdapter adapter;
    public GridSelectionListener actionsSelectedListener;
    /**
     * Only the most recent holder is kept, so after several onCreateViewHolder calls
     * setTextVisibility acts on the newest view.
     */
    public Presenter.ViewHolder viewHolder;

    /**
     * On bind, attaches an EpgActionClickListener built from the outer presenter and the row's
     * holder. onUnbind clears it, so a recycled view keeps no old listener.
     */
    public final class EpgActionsAdapter extends ItemBridgeAdapter {
        @Override
        public void onBind(ItemBridgeAdapter.ViewHolder channelHolder) {
            Presenter presenter = channelHolder.getPresenter();
            Presenter.ViewHolder viewHolder = channelHolder.getViewHolder();
            presenter.setOnClickListener(viewHolder, new EpgActionClickListener(EpgDetailsViewPresenter.this, channelHolder));
        }

        @Override
        public void onUnbind(ItemBridgeAdapter.ViewHolder channelHolder) {
            channelHolder.getPresenter().setOnClickListener(channelHolder.getViewHolder(), null);
        }
    }

    public EpgDetailsViewPresenter(androidx.leanback.widget.ArrayObjectAdapter adapter, Function1<? super ChannelEpgItem, Unit> onActionClicked) {
        super();
        Intrinsics.checkNotNullParameter(adapter, "actionsAdapter");
        this.actionsAdapter = adapter;
        // Unchecked cast that narrows the wildcard type; unlike actionsAdapter, onActionClicked is
        // not null-checked.
        this.onActionClicked = (Function1<ChannelEpgItem, Unit>) onActionClicked;
        this.adapter = new EpgActionsAdapter();
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup root) {
        // The reflection below can throw checked exceptions. The catch rethrows every throwable
        // unchanged through sneakyThrow, so the override needs no throws clause.
        try {
            Intrinsics.checkNotNullParameter(root, "parent");
            View view = ViewInflater.inflate(root, R.layout.epg_details_layout, null, false, 6);
            this.viewHolder = new Presenter.ViewHolder(view);
            HorizontalGridView epgActions = (HorizontalGridView) view.findViewById(R.id.epgActions);
            epgActions.setHasOverlappingRendering(false);
            // One leanback dimension sets both fade lengths, so the left and right edges always
            // match.
            int dimensionPixelSize = epgActions.getRootView().getResources().getDimensionPixelSize(R.dimen.lb_details_overview_actions_fade_size);
            epgActions.setFadingRightEdgeLength(dimensionPixelSize);
            epgActions.setFadingLeftEdgeLength(dimensionPixelSize);
            // The same actionsAdapter becomes the bridge's source each time a holder is created.
            this.adapter.setAdapter(this.actionsAdapter);
            epgActions.setAdapter(this.adapter);
            RecyclerView.LayoutManager layoutManager = epgActions.getLayoutManager();
            // When the grid has no layout manager, this step is skipped and the focus-out
            // behaviour stays at its default.
            if (layoutManager != null) {
                // Calls GridLayoutManager.setFocusOutAllowed(true, false) through reflection
                Class<?> aClass = Class.forName("androidx.leanback.widget.GridLayoutManager");
                Boolean bool = Boolean.TRUE;
                Boolean bool2 = Boolean.FALSE;
                java.lang.reflect.Method setFocusOutAllowed = aClass.getMethod("setFocusOutAllowed", Boolean.TYPE, Boolean.TYPE);
                // The layout manager's class is package-private in leanback: its public method needs opening.
                setFocusOutAllowed.setAccessible(true);
                setFocusOutAllowed.invoke(layoutManager, bool, bool2);
            }
            // With no item animator, adapter changes are applied without change animations.
            epgActions.setItemAnimator(null);
            this.actionsSelectedListener = new GridSelectionListener(epgActions);
            // Selection starts disabled until setActionsSelected(true) is called.
            this.actionsSelectedListener.setSelectionEnabled(false);
            Presenter.ViewHolder viewHolder = this.viewHolder;
            if (viewHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewHolder");
                throw null;
            }
            return viewHolder;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateViewHolder has created
     * the listener.
     */
    public final void setActionsSelected(boolean z) {
        GridSelectionListener gridSelectionListener = this.actionsSelectedListener;
        if (gridSelectionListener != null) {
            gridSelectionListener.setSelectionEnabled(z);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("actionsSelectedListener");
            throw null;
        }
    }

    /**
     * Applies one visibility value, such as View.GONE, to all five text fields of the held view;
     * throws if no view holder exists yet.
     */
    public final void setTextVisibility(int i) {
        Presenter.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null) {
            View view = viewHolder.view;
            ((TextView)view.findViewById(R.id.epgName)).setVisibility(i);
            ((TextView)view.findViewById(R.id.epgAge)).setVisibility(i);
            ((TextView)view.findViewById(R.id.epgDescription)).setVisibility(i);
            ((TextView)view.findViewById(R.id.epgGenre)).setVisibility(i);
            ((TextView)view.findViewById(R.id.epgTime)).setVisibility(i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewHolder");
            throw null;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is; the declared
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
