/*
 * Defines an ad source that loads ad configuration, a start-roll VMAP for a media item, and ads
 * for a channel's programme, all as RxJava Singles. Loaded ads come back in AliveAdsHolder, a
 * value type holding start-roll and switch-roll VMAP text and a live flag, which picks the VMAP to
 * play and reports whether any ads apply.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaPosition;

import io.reactivex.Single;

public interface AliveAdsProvider {
    public abstract Single<Unit> getAdsConfig();

    public abstract Single<String> getStartRollVmap(MediaItemFullInfo mediaItem);

    public abstract Single<AliveAdsHolder> loadAliveAds(Channel channel, Epg epg, boolean isLive, MediaPosition mediaPosition);

    public static final class AliveAdsHolder {
        public final boolean isLive;
        public final String startRollVmap;
        public final String switchRollVmap;

        /**
         * Mask 7 sets bits 1, 2 and 4, so every argument is replaced: empty start roll, null
         * switch roll, not live.
         */
        public AliveAdsHolder() {
            this(null, null, false, 7);
        }

        /**
         * The start roll must be non-null; a null value is rejected with an exception before any
         * field is set.
         */
        public AliveAdsHolder(String startRollVmap, String switchRollVmap, boolean isLive) {
            Intrinsics.checkNotNullParameter(startRollVmap, "startRollVMAP");
            this.startRollVmap = startRollVmap;
            this.switchRollVmap = switchRollVmap;
            this.isLive = isLive;
        }

        // Default-arguments constructor: the mask bits select which defaults apply.
        public /* synthetic */ AliveAdsHolder(String startRollVmap, String switchRollVmap, boolean isLive, int mask) {
            // Defaults are chosen before the null check, so a null start roll is allowed here when
            // bit 1 is set.
            String defaultStartRollVmap = (mask & 1) != 0 ? "" : startRollVmap;
            Intrinsics.checkNotNullParameter(defaultStartRollVmap, "startRollVMAP");
            boolean defaultIsLive = (mask & 4) != 0 ? false : isLive;
            this.startRollVmap = defaultStartRollVmap;
            this.switchRollVmap = (mask & 2) != 0 ? null : switchRollVmap;
            this.isLive = defaultIsLive;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof AliveAdsHolder)) {
                return false;
            }
            AliveAdsHolder other = (AliveAdsHolder) object;
            if (!Intrinsics.areEqual(this.startRollVmap, other.startRollVmap)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.switchRollVmap, other.switchRollVmap)) {
                return false;
            }
            return this.isLive == other.isLive;
        }

        /**
         * A switch roll, even an empty one, wins over the start roll; with switch null and start
         * "x" the result is "x".
         */
        public final String getActiveVmap() {
            String switchRollVmap = this.switchRollVmap;
            return switchRollVmap == null ? this.startRollVmap : switchRollVmap;
        }

        /**
         * True when a non-empty start roll is live or the switch roll is non-empty; for start "x",
         * not live, switch null, it is false.
         */
        public final boolean hasAds() {
            boolean hasAds = true;
            if (this.startRollVmap.length() <= 0 || !this.isLive) {
                String switchRollVmap = this.switchRollVmap;
                if (switchRollVmap == null || switchRollVmap.length() == 0) {
                    hasAds = false;
                }
            }
            return hasAds;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields equals compares, using multiplier 31; a null switch
            // roll counts as 0 and live adds 1.
            int n11 = this.startRollVmap.hashCode() * 31;
            String string2 = this.switchRollVmap;
            int n12 = string2 == null ? 0 : string2.hashCode();
            n11 = (n11 + n12) * 31;
            n12 = this.isLive ? 1 : 0;
            if (n12 != 0) {
                n12 = 1;
            }
            return n11 + n12;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder("ALIVEAdsHolder(startRollVMAP=");
            stringBuilder.append(this.startRollVmap);
            stringBuilder.append(", switchRollVMAP=");
            stringBuilder.append(this.switchRollVmap);
            stringBuilder.append(", isLive=");
            stringBuilder.append(this.isLive);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }
}
