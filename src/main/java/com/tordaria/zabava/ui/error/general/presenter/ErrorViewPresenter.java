/*
 * Presents a general error screen. When the first view attaches, it picks an illustration from
 * errorType and passes the title, message and image to the view state. It then subscribes to the
 * error config's flag through the RxSchedulers held in errorInteractor and hands each value to a
 * ResultConsumer built on this presenter. title, message and errorType are public fields that are
 * read only here, so they must be set before the first attach.
 */
package com.tordaria.zabava.ui.error.general.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.dispatch.ResultConsumer;
import app.errorview.ErrorView;
import app.toast.RxUtils;
import app.ui.support.FlagHolder;
import app.ui.support.PlaybackErrorType;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import observables.SubjectObservable;

import java.util.Objects;

import moxy.InjectViewState;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import subjects.BehaviorValue;

@InjectViewState
public final class ErrorViewPresenter extends BaseMvpPresenter<ErrorView> {
    public final FlagHolder errorConfig;
    public final RxSchedulers errorInteractor;
    public String message;
    public String title;
    public PlaybackErrorType errorType = PlaybackErrorType.DEFAULT;

    public ScreenAnalyticData defaultScreenAnalytic;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // The constructor never sets defaultScreenAnalytic, so this throws until it is assigned
        // from outside.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public ErrorViewPresenter(RxSchedulers errorInteractor, FlagHolder errorConfig) {
        this.errorInteractor = errorInteractor;
        this.errorConfig = errorConfig;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        PlaybackErrorType playbackErrorType = this.errorType;

        int imageResId;

        // Only geo-blocking and internal server errors have their own image; every other type,
        // including the DEFAULT that errorType starts with, gets the generic one.
        switch (playbackErrorType) {
            case COUNTRY_NOT_SUPPORTED: {
                imageResId = R.drawable.error_fragment_geo;
                break;
            }

            case INTERNAL_SERVER_ERROR: {
                imageResId = R.drawable.message_error;
                break;
            }

            default: {
                imageResId = R.drawable.error_fragment_image;
                break;
            }
        }

        getViewState().setupView(this.title, this.message, imageResId);
        BehaviorValue flag = this.errorConfig.flag;

        // A null flag fails here, before it is wrapped as an observable.
        Objects.requireNonNull(flag);
        addDisposable(RxUtils.observeOnObservable(new SubjectObservable<>(flag), this.errorInteractor)
                .subscribe(new ResultConsumer(this), EmptyHandlers.onErrorMissing, EmptyHandlers.emptyAction, EmptyHandlers.emptyConsumer));
    }

}
