/*
 * Shows a small channel-switch panel and turns remote-control key presses into channel switches.
 * Key events come in through onKeyDown and onKeyUp only while the host activity, if it is a
 * FocusListenerRegistry, holds this fragment as a listener, which is between onResume and onPause.
 * Channel up/down keys and digit keys start RxJava channel lookups on ChannelSwitcherPresenter,
 * sharing its pendingChannelNumber and switchDisposables state. The ChannelSwitcherView methods
 * fill, size, show or hide the panel's text views.
 */
package com.tordaria.zabava.ui.tvcard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import channelmapping.ChannelNumberMapper;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;



import dimens.DimenUtils;

import rxutils.RxUtilsKtKt;

import epg.details.EpgDetailsErrorLogger;

import app.refill.AppComponent;

import io.reactivex.internal.operators.single.SingleFlatMapMaybe;

import ui.card2.FocusListenerRegistry;
import ui.card2.KeyEventListener;

import modules.AppModule;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.rx.tvcard.TvCardPresenterMapper;
import app.rx.tvcard.ChannelSwitcherConsumer;

import app.player.viewstate.ChannelSwitcherView;

import ads.FormatHelper;

import app.epg.ChannelEpgRepository;

import uisupport.ChannelKeys;
import app.ui.support.ViewUtilsKt;

import app.ui.click.ViewExtensionsKt;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.Objects;

public final class ChannelSwitcherFragment extends MvpAppCompatFragment implements ChannelSwitcherView, KeyEventListener {
    @InjectPresenter
    public ChannelSwitcherPresenter presenter;

    public interface ChannelSelectionListener {
        void onChannelSelected(Channel channel, boolean flag);
    }

    public final ChannelSwitcherPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * The presenter is built before super.onCreate because the presenter binder's providePresenter
     * reads this field. Both dependencies come from the app component reached through the router,
     * and a null from either provider fails at once with NullPointerException.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object router = ViewUtilsKt.findRouter(this);
        AppModule appModule = new AppModule(12);
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) router;
        ChannelEpgRepository channelEpgRepository = screenComponent.appComponent.tvInteractorProvider.provideTvInteractor();
        Objects.requireNonNull(channelEpgRepository, "Cannot return null from a non-@Nullable component method");
        RxSchedulers schedulers = screenComponent.appComponent.rxSchedulersProvider.provideRxSchedulers();
        Objects.requireNonNull(schedulers, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appModule);
        this.presenter = new ChannelSwitcherPresenter(channelEpgRepository, schedulers);
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View v = inflater.inflate(R.layout.channel_switcher_fragment, viewGroup, false);
        return v;
    }

    /**
     * Removes this fragment from the activity's listener registry, matching the add in onResume,
     * so keys reach it only while it is resumed. If the activity is not a FocusListenerRegistry,
     * nothing happens.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity activity = getActivity();
        FocusListenerRegistry focusListenerRegistry;
        if (activity instanceof FocusListenerRegistry) {
            focusListenerRegistry = (FocusListenerRegistry) activity;
        } else {
            focusListenerRegistry = null;
        }
        if (focusListenerRegistry != null) {
            focusListenerRegistry.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        FocusListenerRegistry focusListenerRegistry;
        if (activity instanceof FocusListenerRegistry) {
            focusListenerRegistry = (FocusListenerRegistry) activity;
        } else {
            focusListenerRegistry = null;
        }
        if (focusListenerRegistry != null) {
            focusListenerRegistry.addListener(this);
        }
    }

    /**
     * Fills the panel for a found channel: the formatted number with its digits coloured and the
     * channel name. It hides the not-found and EPG lines and then makes the whole panel visible.
     * The child lookups expect the fragment to have a view.
     */
    @Override
    public void showChannel(Channel channel) {
        View view = getView();
        View view2 = null;
        TextView textView = (UiKitTextView) (view == null ? null : view.findViewById(R.id.channel_number));
        String valueOf = String.valueOf(channel.getNumber());
        String CHANNEL_NUMBER_FORMAT = Channel.Companion.getCHANNEL_NUMBER_FORMAT();
        // The number is parsed back to an int so that the format gets an Integer argument.
        String format = FormatHelper.format(new Object[]{Integer.parseInt(valueOf)}, 1, CHANNEL_NUMBER_FORMAT,
                "java.lang.String.format(format, *args)");
        SpannableString spannableString = new SpannableString(format);
        Context context = requireContext();
        Object lock = null;
        int color = androidx.core.content.ContextCompat.getColor(context, R.color.berlin);
        // Colours only the last valueOf.length() characters, as many as the number has decimal
        // digits. For channel 42 and a formatted text of length 6, the span covers offsets 4 to 6.
        spannableString.setSpan(new ForegroundColorSpan(color), format.length() - valueOf.length(), format.length(), 33);
        textView.setText(spannableString);
        View view3 = getView();
        ((UiKitTextView) (view3 == null ? null : view3.findViewById(R.id.channel_name))).setText(channel.getName());
        View view4 = getView();
        ((UiKitTextView) (view4 == null ? null : view4.findViewById(R.id.channel_name))).setVisibility(View.VISIBLE);
        View view5 = getView();
        ((UiKitTextView) (view5 == null ? null : view5.findViewById(R.id.channel_not_found))).setVisibility(View.GONE);
        View view6 = getView();
        if (view6 != null) {
            view2 = view6.findViewById(R.id.current_epg_name);
        }
        ((UiKitTextView) view2).setVisibility(View.GONE);
        View view7 = getView();
        if (view7 != null) {
            view7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grows the panel to the with-content height and shows the current programme line built from
     * switch_channel_epg_name. The span offsets are fixed indices, so the resource text must keep
     * its expected layout in its first eight characters.
     */
    @Override
    public void showEpgName(String currentEpgName) {
        View view = getView();
        if (view != null) {
            ViewExtensionsKt.setHeight(view, getResources().getDimensionPixelSize(R.dimen.height_switch_channel_with_content));
        }
        View view2 = getView();
        View view3 = null;
        TextView textView = (UiKitTextView) (view2 == null ? null : view2.findViewById(R.id.current_epg_name));
        String string = getResources().getString(R.string.switch_channel_epg_name, currentEpgName);
        SpannableString spannableString = new SpannableString(string);
        Context context = requireContext();
        Object lock = null;
        int color = androidx.core.content.ContextCompat.getColor(context, R.color.amsterdam);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 6, 33);
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_channel_switch);
        if (drawable != null) {
            // ImageSpan draws the drawable within its bounds, so the bounds are set to the
            // intrinsic size first. If the drawable cannot be loaded, character 7 stays as plain
            // text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, 2), 7, 8, 33);
        }
        textView.setText(spannableString);
        View view4 = getView();
        if (view4 != null) {
            view3 = view4.findViewById(R.id.current_epg_name);
        }
        ((UiKitTextView) view3).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the entire fragment view. The child views keep whatever state they last had.
     */
    @Override
    public void showSwitcher() {
        View view = getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks the panel to the without-content height and shows the typed number with the
     * not-found label. channelNumber must be a decimal integer string, or Integer.parseInt throws.
     * Leading zeros are dropped, so "007" is formatted from 7.
     */
    @Override
    public void showChannelNotFound(String channelNumber) {
        View view = getView();
        if (view != null) {
            ViewExtensionsKt.setHeight(view, getResources().getDimensionPixelSize(R.dimen.height_switch_channel_without_content));
        }
        View view2 = getView();
        View view3 = null;
        TextView textView = (UiKitTextView) (view2 == null ? null : view2.findViewById(R.id.channel_number));
        String format = String.format(Channel.Companion.getCHANNEL_NUMBER_FORMAT(),
                Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(channelNumber))}, 1));
        textView.setText(format);
        View view4 = getView();
        ((UiKitTextView) (view4 == null ? null : view4.findViewById(R.id.channel_not_found))).setVisibility(View.VISIBLE);
        View view5 = getView();
        ((UiKitTextView) (view5 == null ? null : view5.findViewById(R.id.channel_name))).setVisibility(View.GONE);
        View view6 = getView();
        if (view6 != null) {
            view3 = view6.findViewById(R.id.current_epg_name);
        }
        ((UiKitTextView) view3).setVisibility(View.GONE);
        View view7 = getView();
        if (view7 != null) {
            view7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true for every key it acts on, including digits that are ignored because three are
     * already entered. It returns false for all other keys so they continue normal dispatch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ChannelKeys keys = ChannelKeys.INSTANCE;
        // Channel up/down keys give the switch direction; digit keys build up a channel number.
        int direction;
        // useAlternativeChannelKeys picks which key code counts as up or down. The second code in
        // each test always counts. Directions 0 and 1 go to TvCardPresenterMapper, and -1 means
        // neither.
        if (keyCode == (DimenUtils.useAlternativeChannelKeys() ? 70 : 166) || keyCode == 92) {
            direction = 0;
        } else if (keyCode == (DimenUtils.useAlternativeChannelKeys() ? 69 : 167) || keyCode == 93) {
            direction = 1;
        } else {
            direction = -1;
        }
        if (direction != -1) {
            ChannelSwitcherPresenter presenter = getPresenter();
            // Clearing disposes any lookup still pending from an earlier key, so rapid presses
            // deliver only the latest result.
            presenter.switchDisposables.clear();
            Single channels = ChannelEpgRepository.ChannelEpgRepositoryDefaults.getChannels$default(presenter.channelInteractor, true, false, 2, null);
            TvCardPresenterMapper mapper = new TvCardPresenterMapper(presenter, direction);
            Objects.requireNonNull(channels);
            // The channel list is flat-mapped through the mapper to an optional target channel and
            // delivered on the presenter's schedulers to consumer mode 0; errors go to the
            // switch-channel error logger.
            io.reactivex.disposables.Disposable disposable = RxUtils.observeOnWithBuffer(new SingleFlatMapMaybe(channels, mapper), presenter.schedulers)
                    .subscribe(new ChannelSwitcherConsumer(presenter, 0), EpgDetailsErrorLogger.logSwitchChannelError);
            // Stored in switchDisposables so that the next key can cancel it, and also in the
            // presenter's general disposables.
            RxUtilsKtKt.addTo(disposable, presenter.switchDisposables);
            presenter.addDisposable(disposable);
            return true;
        }
        if (7 <= keyCode && keyCode <= 16) {
            ChannelSwitcherPresenter presenter = getPresenter();
            // The digit is read from the key's display label, not derived from keyCode.
            int digit = Integer.parseInt(String.valueOf(event == null ? null
                    : Character.valueOf(event.getDisplayLabel())));
            int enteredNumber = presenter.pendingChannelNumber;
            // pendingChannelNumber is -1 when nothing has been entered. Each digit is appended
            // until the value reaches 100 or more, so at most three digits are kept: -1, then 1
            // gives 1, 2 gives 12, 5 gives 125, and a further digit is ignored.
            if (enteredNumber < 100) {
                presenter.pendingChannelNumber = enteredNumber != -1 ? digit + enteredNumber * 10 : digit;
                presenter.switchDisposables.clear();
                // Each digit cancels the previous lookup and maps the full channel list through
                // ChannelNumberMapper. Success goes to consumer mode 1 and errors to mode 2.
                io.reactivex.disposables.Disposable disposable = RxUtils.observeOnMaybe(
                        ChannelEpgRepository.ChannelEpgRepositoryDefaults.getChannels$default(presenter.channelInteractor, true, false, 2, null)
                                .map(new ChannelNumberMapper(presenter)),
                        presenter.schedulers).subscribe(new ChannelSwitcherConsumer(presenter, 1), new ChannelSwitcherConsumer(presenter, 2));
                RxUtilsKtKt.addTo(disposable, presenter.switchDisposables);
                presenter.addDisposable(disposable);
            }
            return true;
        }
        return false;
    }

    /**
     * Writes the card index straight into the presenter's selectedChannelNumber field.
     */
    public final void setChannelIndex(int selectedCardIndex) {
        getPresenter().selectedChannelNumber = selectedCardIndex;
    }

    /**
     * Consumes key-up events whose code is in ChannelKeys.channelUpKeyCodes or
     * channelDownKeyCodes. Every other key-up returns false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        ChannelKeys keys = ChannelKeys.INSTANCE;
        return kotlin.collections.ArraysKt.contains(ChannelKeys.channelUpKeyCodes, keyCode) || kotlin.collections.ArraysKt.contains(ChannelKeys.channelDownKeyCodes, keyCode);
    }
}
