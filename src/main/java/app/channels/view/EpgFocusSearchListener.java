/*
 * Picks the next focus target when a direction key is pressed on the EPG screen, moving between
 * the themes row, channel grid, EPG list and details container. onFocusSearch first finds which
 * area holds the focused view. It then maps the direction to another area's view, to null, or back
 * to the focused view itself. Directions are the android.view.View constants FOCUS_LEFT (17),
 * FOCUS_UP (33), FOCUS_RIGHT (66) and FOCUS_DOWN (130). An empty channel adapter keeps a down
 * press in the themes row, and any press in the channel grid, on the focused view.
 */
package app.channels.view;

import android.view.View;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_ui.BrowseLinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EpgFocusSearchListener implements BrowseLinearLayout.FocusSearchListener {
    /**
     * Fragment supplying the containers and grids; every search reads its view hierarchy afresh,
     * so a null getView() makes each container lookup null.
     */
    public final EpgFragment fragment;

    public EpgFocusSearchListener(EpgFragment epgFragment) {
        this.fragment = epgFragment;
    }

    @Override // ru.rt.video.app.tw_ui.BrowseLinearLayout.FocusSearchListener
    public View onFocusSearch(View view, int direction) {
        View view2 = this.fragment.getView();
        if (app.ui.click.ViewExtensionsKt.containsView(view, view2 == null ? null : view2.findViewById(R.id.channelsThemesContainer))) {
            // Left from the themes row yields null; up, right and any other key fall through and
            // return view unchanged.
            if (direction == 17) {
                view = null;
            } else if (direction == 130) {
                ArrayObjectAdapter channelsAdapter = this.fragment.channelsAdapter;
                if (channelsAdapter != null) {
                    // With no channels loaded, a down press returns view unchanged.
                    if (channelsAdapter.size() != 0) {
                        View view4 = this.fragment.getView();
                        View findViewById = view4 == null ? null : view4.findViewById(R.id.epgListContainer);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "epgListContainer");
                        // An INVISIBLE or GONE EPG list sends focus
                        // down to the channel list instead.
                        boolean z = findViewById.getVisibility() == View.VISIBLE;
                        EpgFragment epgFragment = this.fragment;
                        if (z) {
                            VerticalGridPresenter.ViewHolder epgsListViewHolder = epgFragment.epgsListViewHolder;
                            if (epgsListViewHolder != null) {
                                view = epgsListViewHolder.getGridView();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("epgsListViewHolder");
                                throw null;
                            }
                        } else {
                            VerticalGridPresenter.ViewHolder channelsListViewHolder = epgFragment.channelsListViewHolder;
                            if (channelsListViewHolder != null) {
                                view = channelsListViewHolder.getGridView();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("channelsListViewHolder");
                                throw null;
                            }
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
                    throw null;
                }
            }
        } else {
            EpgFragment epgFragment2 = this.fragment;
            // Read before the remaining checks, so any search outside the themes row throws if
            // channelsListViewHolder is still unset.
            VerticalGridPresenter.ViewHolder channelsListViewHolder2 = epgFragment2.channelsListViewHolder;
            if (channelsListViewHolder2 != null) {
                if (app.ui.click.ViewExtensionsKt.containsView(view, channelsListViewHolder2.getGridView())) {
                    ArrayObjectAdapter channelsAdapter2 = this.fragment.channelsAdapter;
                    if (channelsAdapter2 != null) {
                        // Empty channel list: every direction from the channel grid returns view
                        // unchanged, so left does not trigger back handling either.
                        if (channelsAdapter2.size() == 0) {
                            return view;
                        }
                        if (direction == 17) {
                            // Left from the channel grid triggers the activity's back handling and
                            // then still returns view as the focus target.
                            this.fragment.requireActivity().onBackPressed();
                        } else if (direction == 66) {
                            View view5 = this.fragment.getView();
                            // Right from the channel grid goes to the EPG list container whatever
                            // its visibility, unlike the down move from the themes row.
                            view = view5 == null ? null : view5.findViewById(R.id.epgListContainer);
                        } else {
                            return view;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
                        throw null;
                    }
                } else {
                    View view6 = this.fragment.getView();
                    if (app.ui.click.ViewExtensionsKt.containsView(view, view6 == null ? null : view6.findViewById(R.id.epgListContainer))) {
                        // From the EPG list: left returns the channel grid, right the details
                        // container, anything else view.
                        if (direction != 17) {
                            if (direction != 66) {
                                return view;
                            }
                            View view7 = this.fragment.getView();
                            view = view7 == null ? null : view7.findViewById(R.id.epgContainer);
                        } else {
                            EpgFragment epgFragment3 = this.fragment;
                            VerticalGridPresenter.ViewHolder channelsListViewHolder3 = epgFragment3.channelsListViewHolder;
                            if (channelsListViewHolder3 != null) {
                                view = channelsListViewHolder3.getGridView();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("channelsListViewHolder");
                                throw null;
                            }
                        }
                    } else {
                        View view8 = this.fragment.getView();
                        if (app.ui.click.ViewExtensionsKt.containsView(view, view8 == null ? null : view8.findViewById(R.id.epgContainer))) {
                            // From the details container: up jumps straight to the themes row
                            // grid, and left returns the EPG list container.
                            if (direction != 17) {
                                if (direction != 33) {
                                    return view;
                                }
                                ListRowPresenter.ViewHolder channelsThemesRowViewHolder = this.fragment.channelsThemesRowViewHolder;
                                if (channelsThemesRowViewHolder != null) {
                                    return channelsThemesRowViewHolder.getGridView();
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("channelsThemesRowViewHolder");
                                throw null;
                            } else {
                                View view9 = this.fragment.getView();
                                view = view9 == null ? null : view9.findViewById(R.id.epgListContainer);
                            }
                        } else {
                            return null;
                        }
                    }
                }
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("channelsListViewHolder");
            throw null;
        }
        return view;
    }
}
