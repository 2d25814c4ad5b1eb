/*
 * Moxy binder that hands the fragment's ServiceDetailsPresenter to Moxy and fills it in before
 * use. getPresenterFields exposes one PresenterFieldBinding. Its providePresenter does not build a
 * presenter: it takes the instance the fragment made in onCreate, loads it from the host
 * activity's extras and returns it. bind then writes the delivered presenter back into the
 * fragment's field. Because it reads getPresenter and the header view, both must already be set,
 * which ServiceDetailsFragment does in onCreate and onAttach.
 */
package com.tordaria.zabava.ui.service.details.view;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;

import app.analytic.data.ScreenAnalyticData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import app.util3.SharedUtilsKt;
import app.service.details.ServiceDetailsHeaderView;

public class ServiceDetailsFragment$$PresentersBinder extends PresenterBinder<ServiceDetailsFragment> {

    public class PresenterFieldBinding extends PresenterField<ServiceDetailsFragment> {

        public PresenterFieldBinding() {
            super("presenter", null, ServiceDetailsPresenter.class);
        }

        @Override
        public void bind(ServiceDetailsFragment delegate, MvpPresenter presenter) {
            delegate.presenter = (ServiceDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ServiceDetailsFragment delegate) {
            // There are two sources: a full Service from EXTRA_SERVICE_ITEM (via getService) or,
            // when that is absent, a link extra. Example: a service with id 42 gives the analytic
            // path "user/services/42". In both branches isLoading copies
            // EXTRA_IS_NEED_OPEN_PURCHASE_DIALOG, which is false when missing.
            if (delegate.getService() != null) {
                ServiceDetailsPresenter presenter = delegate.getPresenter();
                Service service = delegate.getService();
                Intrinsics.checkNotNull(service);
                boolean needOpenPurchase = SharedUtilsKt.getBooleanExtra(delegate.requireActivity(), "EXTRA_IS_NEED_OPEN_PURCHASE_DIALOG", false);
                Intrinsics.checkNotNullParameter(service, "service");
                presenter.service = service;
                presenter.defaultScreenAnalytic = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.SERVICE, service.title(), Intrinsics.stringPlus("user/services/", Integer.valueOf(service.getId())));
                presenter.isLoading = needOpenPurchase;
            } else {
                ServiceDetailsPresenter presenter2 = delegate.getPresenter();
                Serializable serializableExtra = SharedUtilsKt.getSerializableExtra(delegate.requireActivity(), "EXTRA_SERVICE_LINK");
                // A link extra of any other type, or no extra, leaves serviceItem null.
                TargetLink.ServiceItem serviceItem = serializableExtra instanceof TargetLink.ServiceItem ? (TargetLink.ServiceItem) serializableExtra : null;
                String stringExtra = SharedUtilsKt.getStringExtra(delegate.requireActivity(), "EXTRA_SERVICE_TITLE", "");
                boolean needOpenPurchase2 = SharedUtilsKt.getBooleanExtra(delegate.requireActivity(), "EXTRA_IS_NEED_OPEN_PURCHASE_DIALOG", false);
                Intrinsics.checkNotNullParameter(stringExtra, "serviceTitle");

                presenter2.serviceItem = serviceItem;
                // Example: alias "kids" gives "user/services/alias/kids", and no alias with id 7
                // gives "user/services/7". With no link at all, stringPlus appends the text
                // "null".
                String alias = serviceItem == null ? null : serviceItem.getAlias();
                String path = alias != null
                        ? Intrinsics.stringPlus("user/services/alias/", alias)
                        : Intrinsics.stringPlus("user/services/", serviceItem == null ? null : Integer.valueOf(serviceItem.getId()));
                presenter2.defaultScreenAnalytic = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.SERVICE, stringExtra, path);

                presenter2.isLoading = needOpenPurchase2;
            }
            // If the header view chosen in onAttach is still null, this throws
            // UninitializedPropertyAccessException instead of returning the presenter.
            if (delegate.headerPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
                throw null;
            }
            // Only the plain ServiceDetailsHeaderView grants purchase access. With
            // TimeshiftServiceDetailsHeaderView, hasPurchaseAccess is not touched here.
            if (delegate.headerPresenter instanceof ServiceDetailsHeaderView) {
                delegate.getPresenter().hasPurchaseAccess = true;
            }
            return delegate.getPresenter();
        }
    }

    @Override  // moxy.PresenterBinder
    public List<PresenterField<? super ServiceDetailsFragment>> getPresenterFields() {
        // The list holds exactly one binding, for the presenter field.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }

}
