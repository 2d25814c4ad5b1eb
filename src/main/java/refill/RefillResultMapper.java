package refill;

import io.reactivex.functions.Function;
import kotlin.Pair;
import ru.rt.video.app.payment.api.data.AccountRefillResponse;

/** Pairs the bank's payment response with the refill response it was made for. */
public final class RefillResultMapper implements Function<Object, Pair<Object, AccountRefillResponse>> {
    public final AccountRefillResponse refillResponse;

    public RefillResultMapper(AccountRefillResponse refillResponse) {
        this.refillResponse = refillResponse;
    }

    @Override
    public Pair<Object, AccountRefillResponse> apply(Object paymentResponse) {
        return new Pair<>(paymentResponse, refillResponse);
    }
}
