/*
 * Queues a single run of PurchaseSyncService with WorkManager that waits until the device has a
 * network connection.
 */
package purchase.sync;

import android.content.Context;

import androidx.work.NetworkType;

import ru.rt.video.app.billing.service.PurchaseSyncService;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;

import androidx.work.WorkManager;

public final class PurchaseSyncScheduler {
    public final Context context;

    public PurchaseSyncScheduler(Context context) {
        this.context = context;
    }

    public final void schedule() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest purchaseSyncService = new OneTimeWorkRequest.Builder(PurchaseSyncService.class).setConstraints(constraints).build();
        // Each call enqueues a new, separate request, because the work is not enqueued as unique
        // work.
        WorkManager.getInstance(this.context).enqueue(purchaseSyncService);
    }
}
