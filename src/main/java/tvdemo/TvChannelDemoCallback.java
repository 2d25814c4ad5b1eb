/*
 * Multi-purpose RxJava Consumer for the channel demo presenter, with the kind number choosing
 * which event it handles: subscription start, load and playback errors, purchase results, a
 * reloaded list, and timer ticks. The ticks hide the controls, count preview progress and redraw
 * it. Most branches read or change presenter fields such as numericInput, pendingChannelNumber,
 * isLoading and isInitialized. Callbacks built with different kinds therefore share that state
 * through one presenter.
 */
package tvdemo;

import billing.PurchaseResult;

import app.preview.PreviewView;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import moxy.MvpPresenter;

public final class TvChannelDemoCallback implements Consumer {
    /**
     * Kinds 0 to 7 have their own branch. Every other value, negatives included, falls to the
     * default branch, which expects a Long tick.
     */
    public final int kind;
    public final TvChannelDemoPresenter presenter;

    public TvChannelDemoCallback(TvChannelDemoPresenter presenter, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so every kind stores the presenter the same way.
        switch (kind) {
            default:
                this.presenter = presenter;
                return;
        }
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0: {
                Disposable disposable = (Disposable) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The loading-started notice is sent only when the presenter is not already
                // flagged as loading.
                if (!presenter.isLoading) {
                    presenter.getViewState().onPreviewDataLoadingStarted();
                    return;
                }
                return;
            }
            case 1: {
                MvpPresenter presenter = this.presenter;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((PreviewView) presenter.getViewState()).openErrorFragment();
                return;
            }
            case 2: {
                Throwable throwable = (Throwable) o;
                // Kinds 2 and 6 do the same thing: log the error, open the error screen, then
                // reset the channel input.
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Logger2.INSTANCE.logError(throwable);
                presenter.getViewState().openErrorFragment();
                presenter.resetChannelInput();
                return;
            }
            case 3: {
                PurchaseResult result = (PurchaseResult) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // A result that is neither Success nor Failure does nothing.
                if (result instanceof PurchaseResult.Success) {
                    presenter.getViewState().playerAfterPurchaseSuccess();
                } else if (result instanceof PurchaseResult.Failure) {
                    Logger2.INSTANCE.logFailure(((PurchaseResult.Failure) result).throwable);
                    presenter.getViewState().focusBuyButton();
                    // Playback resumes after a failed purchase only while numericInput is below
                    // pendingChannelNumber. For example, with a pending number of 30, a count of
                    // 12 resumes playback and a count of 30 does not.
                    if (presenter.pendingChannelNumber > presenter.numericInput) {
                        presenter.getViewState().playAfterPurchaseFail();
                    }
                }
                return;
            }
            case 4: {
                ArrayList list = (ArrayList) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The list contents are not read; any emission triggers a reload with false.
                presenter.loadChannelData(false);
                return;
            }
            case 5: {
                Long tick = (Long) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // isInitialized is cleared before the player controls are hidden.
                presenter.isInitialized = false;
                presenter.getViewState().hidePlayerControls();
                return;
            }
            case 6: {
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Logger2.INSTANCE.logError(throwable);
                presenter.getViewState().openErrorFragment();
                presenter.resetChannelInput();
                return;
            }
            case 7: {
                Long tick = (Long) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Each tick adds one to numericInput. Viewed data is reported with 10 and true
                // when the new count is a multiple of 10 or has reached pendingChannelNumber. For
                // example, with a pending number of 25, reports go out at 10, 20, 25 and on every
                // tick after that.
                int nextInput = presenter.numericInput + 1;
                presenter.numericInput = nextInput;
                if (nextInput % 10 == 0 || nextInput >= presenter.pendingChannelNumber) {
                    presenter.sendPreviewViewedData(10, true);
                }
                return;
            }
            default: {
                Long tick = (Long) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Only reads numericInput; the counting is done by kind 7.
                presenter.getViewState().updatePreviewProgress(presenter.numericInput);
                return;
            }
        }
    }
}
