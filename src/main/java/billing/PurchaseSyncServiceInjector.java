package billing;

import ru.rt.video.app.billing.service.PurchaseSyncService;

/**
 * The component that fills the purchase sync worker's injected fields.
 */
public interface PurchaseSyncServiceInjector {
    void inject(PurchaseSyncService service);
}
