/*
 * Handles one of two outcomes of a presenter's purchase-options request, chosen by the type value
 * fixed at construction. Type 0 gets the list of purchase options and asks the presenter to reload
 * its services when any option is a service purchase. Any other type gets the failure, shows the
 * load-error text from the presenter's resource resolver and logs the throwable.
 */
package app.servicelist;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.tw.R;

import logging.Logger2;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class PurchaseOptionsConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0 for the option list, and every other value for the error
     * path.
     */
    public final /* synthetic */ int type;
    public final /* synthetic */ ServiceListPresenter presenter;

    public PurchaseOptionsConsumer(ServiceListPresenter serviceListPresenter, int type) {
        this.type = type;
        this.presenter = serviceListPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // obj is cast to the type its branch expects, so a list given to a non-zero type, or a
        // throwable given to type 0, fails with a ClassCastException.
        switch (this.type) {
            case 0:
                ServiceListPresenter serviceListPresenter = this.presenter;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(serviceListPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(arrayList, "purchaseOptions");
                boolean hasServicePurchase = false;
                // An empty list leaves the flag false, so nothing is reloaded. The loop stops at
                // the first service purchase: for options [rental, service, rental] it checks two
                // items and then calls loadServices(true) once.
                if (!arrayList.isEmpty()) {
                    Iterator iterator = arrayList.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            if (((PurchaseOption) iterator.next()).isServicePurchase()) {
                                hasServicePurchase = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (hasServicePurchase) {
                    serviceListPresenter.loadServices(true);
                    return;
                }
                return;
            default:
                ServiceListPresenter failedPresenter = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(failedPresenter, "this$0");
                failedPresenter.getViewState().showErrorMessage(failedPresenter.resourceResolver.getString(R.string.problem_to_load_data));
                Logger2.LogTree logger2 = Logger2.INSTANCE;
                logger2.e(error);
                return;
        }
    }
}
