/*
 * Supplies three reactive mapping steps for the VOD player presenter, with the branch number
 * choosing one: branch 0 turns a full media item into a Single built on the start-roll vmap
 * request, branch 1 turns a pair of media item and string into a triple that includes parent
 * details when the item is an episode, and any other branch turns a season list into the
 * seasons-with-episodes request. Each step returns a Single rather than a plain value.
 */
package eh;

import kotlin.collections.CollectionsKt;

import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import app.leanback.presenter.MediaItemMapper;

import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.SeasonList;

import app.ui.callbacks.ResultMapper;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;

import content.ContentRepository;

public final class VodInfoMapper implements Function {

    public final int branch;
    public final VodPlayerPresenter presenter;

    public VodInfoMapper(VodPlayerPresenter vodPlayerPresenter, int i) {
        this.branch = i;
        this.presenter = vodPlayerPresenter;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.branch) {
            case 0:
                VodPlayerPresenter vodPlayerPresenter = this.presenter;
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter, "this$0");
                Intrinsics.checkNotNullParameter(mediaItemFullInfo, "mediaItemFullInfo");
                // The repository's Single is only wrapped here, not subscribed, so nothing is
                // requested until the returned Single is subscribed.
                Single single = vodPlayerPresenter.viewedRepository.getStartRollVmap(mediaItemFullInfo);
                MediaItemMapper mediaItemMapper = new MediaItemMapper(mediaItemFullInfo, 1);
                Objects.requireNonNull(single);
                return new SingleMap<>(single, mediaItemMapper);
            case 1:
                VodPlayerPresenter vodPlayerPresenter2 = this.presenter;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter2, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$dstr$mediaItem$xml");
                MediaItemFullInfo mediaItemFullInfo2 = (MediaItemFullInfo) pair.getFirst();
                String str = (String) pair.getSecond();
                List<Integer> parentIds = mediaItemFullInfo2.getParentIds();
                // Only the first parent id counts; a null or empty list gives null, so the item is
                // treated as having no parent.
                Integer parentId = parentIds == null ? null : CollectionsKt.getOrNull(parentIds, 0);
                // Example: an EPISODE whose parentIds is [42] loads details of item 42; a movie,
                // or an episode with parentIds [0] or none, skips the request and goes straight to
                // the triple.
                if (mediaItemFullInfo2.getType() == MediaItemType.EPISODE && parentId != null && parentId.intValue() > 0) {
                    Single single2 = vodPlayerPresenter2.seasonsRepository.getMediaItemDetails(parentId, false, 0);
                    ResultMapper resultMapper = new ResultMapper(mediaItemFullInfo2, str);
                    Objects.requireNonNull(single2);
                    return new SingleMap<>(single2, resultMapper);
                }
                // The middle value is 0 when no parent lookup was made.
                return new SingleJust<>(new Triple<>(mediaItemFullInfo2, 0, str));
            default:
                VodPlayerPresenter vodPlayerPresenter3 = this.presenter;
                SeasonList seasonList = (SeasonList) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter3, "this$0");
                Intrinsics.checkNotNullParameter(seasonList, "it");
                // Only the season list's items are passed on; the rest of the SeasonList is not
                // used.
                return vodPlayerPresenter3.seasonsRepository.getSeasonsWithEpisodes(seasonList.getItems());
        }
    }
}
