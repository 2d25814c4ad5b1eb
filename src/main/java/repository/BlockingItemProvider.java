package repository;

import java.util.Objects;

import profile.AccountSettingsSaver;

import app.network.errors.BlockScreenException;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.BlockScreen;

import vk.p_2;

public final class BlockingItemProvider implements AccountSettingsSaver {
    public final IRemoteApi api;

    public BlockingItemProvider(IRemoteApi api) {
        this.api = api;
    }

    @Override
    public <T> p_2<T> withBlockCheck(T item, AccountSettings accountSettings) {
        // When no settings are passed in, they are fetched from the api before the block check.
        if (accountSettings == null) {
            accountSettings = (AccountSettings) api.getAccountSettings().f();
        }
        p_2<T> single;
        // The item is refused only when isAccountBlocked is exactly TRUE and a block screen
        // exists. A null flag, or a blocked account with no screen, lets the item through.
        if (a8.e_2.b(accountSettings.isAccountBlocked(), Boolean.TRUE) && accountSettings.getBlockScreen() != null) {
            BlockScreen blockScreen = accountSettings.getBlockScreen();
            a8.e_2.e(blockScreen);
            single = p_2.k(new BlockScreenException(blockScreen));
        } else {
            // A null item on this path throws NullPointerException with "item is null".
            Objects.requireNonNull(item, "item is null");
            single = new jl.p_2<>(item);
        }
        return single;
    }
}
