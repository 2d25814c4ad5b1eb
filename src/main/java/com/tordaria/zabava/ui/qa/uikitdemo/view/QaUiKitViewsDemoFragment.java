/*
 * Demo menu fragment that wires seven buttons to click listeners and runs navigation commands
 * against a router. onCreate takes the router from the screen component found for this fragment,
 * before calling the base onCreate. onViewCreated attaches a DemoClickListener to each button,
 * carrying this fragment and its own action number from 0 to 6. applyUpdate hands the stored
 * router to any function it receives, so commands arriving through the view interface act on that
 * router.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tordaria.zabava.ui.qa.uikitdemo.presenter.QaUiKitViewsDemoPresenter;

import app.refill.AppComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import ru.rt.video.app.tw.R;

import uikit.demo.DemoClickListener;
import uikit.demo.UiKitDemoView;

public final class QaUiKitViewsDemoFragment extends MvpAppCompatFragment implements UiKitDemoView {
    public static final int startIndex = 0;
    /**
     * The field that the PresentersBinder's field binding assigns.
     */
    @InjectPresenter
    public QaUiKitViewsDemoPresenter presenter;
    /**
     * Set in onCreate and null before it.
     */
    public ScreenRouter router;

    public QaUiKitViewsDemoFragment() {
        super(R.layout.qa_uikit_views_demo_fragment);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        // Relies on onCreate having already stored the router.
        ScreenRouter screenRouter = this.router;
        function1.invoke(screenRouter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findRouter's result is cast to the screen component, whose routerProvider supplies the
        // router. Both steps run before super.onCreate.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ViewUtilsKt.findRouter(this);
        this.router = screenComponent.routerProvider.get();
        this.presenter = new QaUiKitViewsDemoPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Action numbers follow button order: check box 0, radio button 1, loader indicator 2,
        // button 3, text view 4, the openQaMiriRa button 5, rating view 6.
        int checkBoxAction = 0;
        View view1 = getView();
        ((Button) (view1 == null ? null : view1.findViewById(R.id.openUiKitCheckBox))).setOnClickListener(new DemoClickListener(this, checkBoxAction));
        View view3 = getView();
        Button openUiKitRadioButton = (Button) (view3 == null ? null : view3.findViewById(R.id.openUiKitRadioButton));
        int radioButtonAction = 1;
        openUiKitRadioButton.setOnClickListener(new DemoClickListener(this, radioButtonAction));
        View view4 = getView();
        Button openUiKitLoaderIndicator = (Button) (view4 == null ? null : view4.findViewById(R.id.openUiKitLoaderIndicator));
        int loaderIndicatorAction = 2;
        openUiKitLoaderIndicator.setOnClickListener(new DemoClickListener(this, loaderIndicatorAction));
        View view5 = getView();
        Button openUiKitButton = (Button) (view5 == null ? null : view5.findViewById(R.id.openUiKitButton));
        int buttonAction = 3;
        openUiKitButton.setOnClickListener(new DemoClickListener(this, buttonAction));
        View view6 = getView();
        Button openUiKitTextView = (Button) (view6 == null ? null : view6.findViewById(R.id.openUiKitTextView));
        int textViewAction = 4;
        openUiKitTextView.setOnClickListener(new DemoClickListener(this, textViewAction));
        View view7 = getView();
        // Looked up by the openQaMiriRa id but held as openQaKeyboard; it gets action 5.
        Button openQaKeyboard = (Button) (view7 == null ? null : view7.findViewById(R.id.openQaMiriRa));
        int keyboardAction = 5;
        openQaKeyboard.setOnClickListener(new DemoClickListener(this, keyboardAction));
        View view8 = getView();
        Button openUiKitRatingView = (Button) (view8 == null ? null : view8.findViewById(R.id.openUiKitRatingView));
        int ratingViewAction = 6;
        openUiKitRatingView.setOnClickListener(new DemoClickListener(this, ratingViewAction));
    }

    /**
     * Returns the field as it stands, which is null before onCreate runs.
     */
    public final QaUiKitViewsDemoPresenter getPresenter() {
        QaUiKitViewsDemoPresenter presenter = this.presenter;
        return presenter;
    }
}
