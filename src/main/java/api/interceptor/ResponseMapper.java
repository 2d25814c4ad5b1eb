/*
 * Mapping function for the connection-recovery chain, with the mapping picked by the caller's type
 * code. Type 0 turns a token response into the handler's service rediscovery. Any other code
 * replaces the emitted Boolean with a Single that fetches account settings and stores them through
 * ResponseConsumer type 3. It then maps them with ACCOUNT_SETTINGS_CHECK.
 */
package api.interceptor;

import app.cache.ResponseExtractor;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.Objects;

import ru.rt.video.app.networkdata.data.UpdateTokenResponse;

public final class ResponseMapper implements Function {
    // Selects which mapping apply() runs.
    public final int type;
    public final ConnectionRecoveryHandler handler;

    public ResponseMapper(ConnectionRecoveryHandler connectionRecoveryHandler, int i) {
        this.type = i;
        this.handler = connectionRecoveryHandler;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                ConnectionRecoveryHandler tokenHandler = this.handler;
                UpdateTokenResponse it = (UpdateTokenResponse) obj;
                Intrinsics.checkNotNullParameter(tokenHandler, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                return tokenHandler.rediscoverServices();
            default:
                ConnectionRecoveryHandler settingsHandler = this.handler;
                Boolean flag = (Boolean) obj;
                Intrinsics.checkNotNullParameter(settingsHandler, "this$0");
                Intrinsics.checkNotNullParameter(flag, "it");
                Single accountSettings = settingsHandler.updateTokenApi.getAccountSettings();
                ResponseConsumer consumer = new ResponseConsumer(settingsHandler, 3);
                Objects.requireNonNull(accountSettings);
                SingleDoOnSuccess doOnSuccess = new SingleDoOnSuccess<>(accountSettings, consumer);
                app.mapper.ResponseMapper accountSettingsCheck = app.mapper.ResponseMapper.ACCOUNT_SETTINGS_CHECK;
                // doOnSuccess runs before the map, so settings are stored before the check, and
                // onErrorReturn turns any failure in fetch, store or check into the
                // TRUE_ON_THROWABLE fallback instead of an error.
                return new SingleMap(doOnSuccess, accountSettingsCheck).onErrorReturn(ResponseExtractor.TRUE_ON_THROWABLE);
        }
    }
}
