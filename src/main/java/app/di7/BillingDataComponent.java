package app.di7;

import app.component3.NetworkComponent;
import app.purchase2.PurchaseInteractor;
import app.purchase2.PurchaseStateStore;
import billing.AnalyticsSender;
import purchase.PurchaseRepository;
import purchase.sync.PurchaseSyncScheduler;
import utils.AppInfoHelper;

/**
 * The billing data component: one billing events manager (handed out as both the session and the
 * event sender) and the purchase interactor over it, built from the data dependencies; the network
 * component is the registered one, handed through.
 */
public final class BillingDataComponent implements DataComponent {
    private final NetworkComponent networkComponent;
    private final AnalyticsSender billingEventsManager = new PurchaseStateStore();
    private final DataDependencies dependencies;
    private PurchaseRepository purchaseRepository;

    public BillingDataComponent(DataDependencies dependencies, NetworkComponent networkComponent) {
        this.dependencies = dependencies;
        this.networkComponent = networkComponent;
    }

    @Override
    public AnalyticsSender getSessionComponent() {
        return billingEventsManager;
    }

    @Override
    public NetworkComponent getNetworkComponent() {
        return networkComponent;
    }

    @Override
    public AnalyticsSender getEventComponent() {
        return billingEventsManager;
    }

    @Override
    public synchronized PurchaseRepository getStorage() {
        // Built on first use, like the other components' scoped bindings.
        if (purchaseRepository == null) {
            purchaseRepository = new PurchaseInteractor(dependencies.getRemoteApi(), dependencies.getMediaApi(),
                    new PurchaseSyncScheduler(dependencies.getContext()), billingEventsManager,
                    new AppInfoHelper(dependencies.getContext()), dependencies.getTvService());
        }
        return purchaseRepository;
    }
}
