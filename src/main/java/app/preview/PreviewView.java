/*
 * Declares the calls a presenter makes on the channel preview screen. These cover the timed
 * preview's loading and progress, purchase options and the buy button, channel switching, closing,
 * and error screens. Moxy delivers each call through a view state. Each method's strategy
 * annotation decides whether a view that attaches later replays the call, sees it replace an
 * earlier one, or never sees it because it ran once.
 */
package app.preview;

import app.mvp.ProgressView;
import app.mvp2.ScreenView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PreviewDuration;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;

import ads.AliveAdsProvider;
import app.error3.RecoverableException;
import app.purchase3.PurchaseOptionState;

/**
 * Strategy for every method without its own annotation. A new call drops any queued command of the
 * same type and is appended, so a reattached view gets only the latest value of each.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface PreviewView extends ScreenView, ProgressView {
    void onPreviewDataLoadingStarted();

    void updatePreviewProgress(int progress);

    void hidePlayerControls();

    void showTvPackageInfoText(String text);

    /**
     * SingleStateStrategy empties the whole queue and keeps only this command, so earlier preview,
     * purchase or error state is not replayed afterwards.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void changeFromDemoToRegular(Channel channel, boolean needResumePreviewOnOverlap);

    /**
     * Shares its tag with showPurchaseOptions, so only the later of the two stays queued.
     */
    @StateStrategyType(tag = "PURCHASE_OPTIONS_TAG", value = AddToEndSingleTagStrategy.class)
    void hidePurchaseOptions();

    void updateStatusLabel(PurchaseOptionState.StatusLabel statusLabel);

    @StateStrategyType(tag = "PURCHASE_OPTIONS_TAG", value = AddToEndSingleTagStrategy.class)
    void showPurchaseOptions();

    void openErrorFragment();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void playAfterPurchaseFail();

    void stopPreviewAndShowBuyCard(Channel channel, Epg epg);

    @StateStrategyType(tag = "BUY_BUTTON_TAG", value = AddToEndSingleTagStrategy.class)
    void showBuyCardForChannel(Channel channel);

    void close();

    void switchChannel(Channel channel, Epg epg);

    void showBuyButtonText(String text, boolean isEnabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updatePreviewDuration(PreviewDuration duration);

    void showData(Channel channel, Epg epg, EpgGenre programGenre, PreviewDuration duration, AliveAdsProvider.AliveAdsHolder ads);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void playerAfterPurchaseSuccess();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void retryConnectionClicked();

    @StateStrategyType(tag = "BUY_BUTTON_TAG", value = AddToEndSingleTagStrategy.class)
    void showBuyButton();

    void openPlayerErrorFragment(RecoverableException errorInfo);

    void focusBuyButton();
}
