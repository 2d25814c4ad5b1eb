/*
 * Passes an item through only when the account is not blocked; otherwise it fails with the
 * server's block screen.
 */
package repository;

import java.util.Objects;

import profile.AccountSettingsSaver;

import app.network.errors.BlockScreenException;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.BlockScreen;

import io.reactivex.Single;

public final class BlockingItemProvider implements AccountSettingsSaver {
    public final IRemoteApi api;

    public BlockingItemProvider(IRemoteApi api) {
        this.api = api;
    }

    @Override
    public <T> Single<T> saveSettings(T item, AccountSettings accountSettings) {
        if (accountSettings == null) {
            // When the caller supplies no settings, they are fetched synchronously, blocking the
            // calling thread until the request returns or throws.
            accountSettings = (AccountSettings) api.getAccountSettings().blockingGet();
        }
        Single<T> single;
        // areEqual treats a null isAccountBlocked as not blocked, and a blocked account with no
        // block screen also lets the item through.
        if (kotlin.jvm.internal.Intrinsics.areEqual(accountSettings.isAccountBlocked(), Boolean.TRUE) && accountSettings.getBlockScreen() != null) {
            BlockScreen blockScreen = accountSettings.getBlockScreen();
            kotlin.jvm.internal.Intrinsics.checkNotNull(blockScreen);
            single = Single.error(new BlockScreenException(blockScreen));
        } else {
            Objects.requireNonNull(item, "item is null");
            single = new io.reactivex.internal.operators.single.SingleJust<>(item);
        }
        return single;
    }
}
