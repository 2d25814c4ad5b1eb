/*
 * Getter interface that extends the rating API and exposes two AnalyticsSender accessors, a
 * NetworkComponent and a PurchaseRepository.
 */
package app.di7;

import billing.AnalyticsSender;
import app.component3.NetworkComponent;
import purchase.PurchaseRepository;
import billing.AnalyticsSender;

public interface DataComponent extends rating.RatingApi {

    AnalyticsSender getSessionComponent();

    NetworkComponent getNetworkComponent();

    AnalyticsSender getEventComponent();

    PurchaseRepository getStorage();

}
