/*
 * Kotlin function object that takes a ScreenPresenter. When the edit-transformer presenter
 * currently holds a service, it asks that ScreenPresenter to show the service's channels and
 * passes the presenter's components as an int array. It returns Unit whether or not a service is
 * present. PurchaseNavigationLambda creates one and passes it to showBuyScreen.
 */
package app.purchase.transformer;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ScreenPresenter;

import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Service;

import kotlin.Unit;

public final class AuthorizationLambda extends Lambda implements Function1 {

    public final EditTransformerPresenter presenter;

    public AuthorizationLambda(EditTransformerPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object param) {
        ScreenPresenter it = (ScreenPresenter) param;
        Intrinsics.checkNotNullParameter(it, "authorizationManager");
        Service service = presenter.service;
        if (service != null) {
            it.showServiceChannels(service, kotlin.collections.CollectionsKt.toIntArray(presenter.components));
        }
        return Unit.INSTANCE;
    }
}
