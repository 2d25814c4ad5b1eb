/*
 * Shows the offer text for the terms screen. The ScreenView calls toggle the progressBar, toast
 * error messages and render received HTML into termsText. onCreate builds the TermsPresenter by
 * hand from the app component before calling super.onCreate. A leanback BrowseSupportFragment can
 * also host this fragment, taking guidedStepHelper as its MainFragmentAdapter. onCreateView asks
 * that helper for a host and, if one exists, changes the text's top margin and padding.
 */
package com.tordaria.zabava.ui.settings.agreement.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.AnalyticEventSender;

import app.leanback.presenter.FragmentPresenterWrapper;

import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter;
import com.tordaria.zabava.widgets.ContentLoadingProgressBar;



import app.tv.browse.AnalyticFragment;

import app.refill.AppComponent;

import java.util.Objects;

import modules.AppModule;

import moxy.presenter.InjectPresenter;

import app.remote2.ApiHolder;

import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ViewUtilsKt;

import app.mvp3.ScreenView;

import app.toast.ToastHelper;

public final class TermsFragment extends AnalyticFragment implements ScreenView, androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapterProvider {
    @InjectPresenter
    public TermsPresenter presenter;
    /**
     * Built in the constructor around this fragment and returned as the main fragment adapter. Its
     * getFragmentHost() decides the layout tweak in onCreateView.
     */
    public final FragmentPresenterWrapper<TermsFragment> guidedStepHelper;

    public TermsFragment() {
        guidedStepHelper = new FragmentPresenterWrapper<>(this);
    }

    @Override
    public androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        // Returns the same wrapper instance on every call.
        return guidedStepHelper;
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
        // requireContext throws IllegalStateException if the fragment is not attached when an
        // error arrives.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        toastFactory.makeToast(context, message).show();
    }

    @Override
    public void showProgress() {
        // The progress bar is looked up on every call. Before the view exists, or after it is
        // destroyed, show() is called on null and throws NullPointerException.
        View view = getView();
        ((ContentLoadingProgressBar) (view == null ? null : view.findViewById(R.id.progressBar))).show();
    }

    @Override
    public void hideProgress() {
        // Has the same lookup and the same null failure as showProgress.
        View view = getView();
        ((ContentLoadingProgressBar) (view == null ? null : view.findViewById(R.id.progressBar))).hide();
    }

    @Override
    public void showAgreement(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        View view = getView();
        View termsView = view == null ? null : view.findViewById(R.id.termsText);
        // Throws NullPointerException naming termsText if the view or that id is missing, before
        // the cast.
        Intrinsics.checkNotNullExpressionValue(termsView, "termsText");
        TextView textView = (TextView) termsView;
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        // The offer arrives as HTML. The legacy mode separates block
        // elements with two newlines.
        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is built by hand from the screen's DI component
        Object appComponentFindRouter = ViewUtilsKt.findRouter(this);
        AppModule appComponentHelper = new AppModule(15);
        // Throws ClassCastException unless findRouter returned an AppComponent.ScreenComponent.
        // Only its app component is used here.
        AppComponent appComponent = ((AppComponent.ScreenComponent) appComponentFindRouter).appComponent;
        AnalyticEventSender analyticEventSender = appComponent.configModule.analyticManager();
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        analyticManager = analyticEventSender;
        // The provider's ApiHolder becomes the presenter's apiHolder. Its null check comes below,
        // as the offerInteractor parameter.
        ApiHolder interactor = appComponent.offerInteractorProvider.get();
        RxSchedulers rxSchedulers = appComponent.deviceModule.rxSchedulersAbs();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = appComponent.networkModule.errorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appComponentHelper);
        Intrinsics.checkNotNullParameter(interactor, "offerInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        // The argument order matches TermsPresenter(RxSchedulers, ApiHolder,
        // ErrorMessageResolver).
        presenter = new TermsPresenter(rxSchedulers, interactor, errorMessageResolver);
        // Runs after presenter is set, because the binder's providePresenter throws on a null
        // field.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.terms_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layout.terms_fragment, container, false)");
        // As a menu page (the menu's browse fragment hosts it) the text's scroll view stands below the page's title bar, as
        // the Dev settings page's does, so the scrolled text stays below it; the settings' own terms screen has no title
        // bar and keeps the layout's margin.
        if (guidedStepHelper.getFragmentHost() != null) {
            // Assumes termsText's parent uses MarginLayoutParams, or the cast throws
            // ClassCastException. The top margin becomes the pixel size of
            // lb_browse_rows_margin_top, and only the text's top padding is zeroed; its left,
            // right and bottom padding stay.
            View text = view.findViewById(R.id.termsText);
            ((ViewGroup.MarginLayoutParams) ((View) text.getParent()).getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.lb_browse_rows_margin_top);
            text.setPadding(text.getPaddingLeft(), 0, text.getPaddingRight(), text.getPaddingBottom());
        }
        return view;
    }
}
