package app.epg5;

import io.reactivex.functions.Function;
import ru.rt.video.app.networkdata.data.PurchaseOption;

/**
 * Maps a purchase option to the id of the service it buys: its service id, or for a service option
 * without one its content id; -1 when it names no service.
 */
public final class EpgItemMapper implements Function<PurchaseOption, Integer> {
    public static final EpgItemMapper INSTANCE = new EpgItemMapper();

    private EpgItemMapper() {
    }

    @Override
    public Integer apply(PurchaseOption option) {
        Integer serviceId = option.getServiceId();
        if (serviceId == null && option.isServicePurchase()) {
            serviceId = option.getContentId();
        }
        return serviceId != null ? serviceId : -1;
    }
}
