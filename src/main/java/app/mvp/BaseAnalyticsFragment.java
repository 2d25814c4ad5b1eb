package app.mvp;

import android.os.Bundle;
import android.view.View;

import api.interceptor.EventConsumer;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;

import content.EventBus;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpAppCompatFragment;

import ui.ResultProvider;

/**
 * Базовый классс фрагмента для отправки аналитики из фрагментов
 */
public abstract class BaseAnalyticsFragment extends MvpAppCompatFragment implements ResultProvider, AnalyticsView {

    /**
     * Корневая последовательность дизпозаблов, в которой хранятся все подписки
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public AnalyticEventSender analyticManager;

    public ScreenAnalyticData.ScreenData analyticData;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Вью фрагмента была отображена и данные были отправлены во View фрагмента
     */
    public boolean analyticsSent;

    public BaseAnalyticsFragment() {
    }

    public BaseAnalyticsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Метод отправки самих данных аналитики
     *
     * @param analyticData данные аналитики, для конкретного экрана
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        // The flag is set before sending. If requireAnalyticManager throws, the flag stays true
        // and analyticData keeps its old value.
        analyticsSent = true;
        requireAnalyticManager().sendOpenScreen(analyticData);
        this.analyticData = analyticData;
    }

    /**
     * Геттер для данных аналитики в формате для работы с результатами
     */
    @Override
    public ScreenAnalyticData.ScreenData getResult() {
        return analyticData;
    }

    /**
     * Возвращает analyticManager, бросает исключение, если он не инициализирован
     */
    public final AnalyticEventSender requireAnalyticManager() {
        // Throws UninitializedPropertyAccessException, so the throw null after it is never
        // reached.
        if (analyticManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
            throw null;
        }

        return analyticManager;
    }

    /**
     * Очищает все подписки фрагмента
     */
    @Override
    public void onDestroyView() {
        // Clears subscriptions before the view is torn down. onViewCreated makes a fresh container
        // for the next view.
        disposables.dispose();
        super.onDestroyView();
    }

    /**
     * Пересоздаёт контейнер подписок и подписывается на события экрана, если они есть
     */
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaced on each view creation, since onDestroyView called e() on the previous one.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        EventBus screenParams = getScreenParams();
        if (screenParams != null) {
            // Screen events are only subscribed when a subclass supplies a bus, and only for this
            // view's lifetime.
            addDisposable(screenParams.getUiEvents().hide().subscribe(new EventConsumer((BaseAnalyticsFragment) this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        }
    }

    @Override
    public void onStop() {
        // After a stop the screen counts as not sent, so the next sendLastOpenScreenAnalytic call sends
        // the stored data again.
        super.onStop();
        //Сбрасывает флаг отправки данных аналитики
        analyticsSent = false;
    }

    /**
     * Повторно отправляет сохранённые данные аналитики, если они ещё не были отправлены
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        // Does nothing if no data was ever shown, or if data was already sent since the last stop.
        if (!analyticsSent) {
            ScreenAnalyticData.ScreenData sd = analyticData;
            if (sd != null) {
                requireAnalyticManager().sendOpenScreen(sd);
                analyticsSent = true;
            }
        }
    }

    /**
     * Returns null by default, so no screen events are subscribed unless a subclass overrides
     * this.
     */
    public EventBus getScreenParams() {
        return null;
    }

    // region Utils
    public final io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Registers the disposable for clearing in onDestroyView and returns the same instance for
        // chaining.
        disposables.add(disposable);
        return disposable;
    }

    // endregion
}
