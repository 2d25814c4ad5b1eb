/*
 * Declares the remote calls for saved playback positions as RxJava types. One-shot reads, writes
 * and clears return a Single, and three change streams return an Observable. The nested defaults
 * class lets a caller drop any of the page query's arguments by setting bits in a mask instead of
 * passing values.
 */
package app.mediaposition2;

import java.util.List;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.CreateMediaPositionResponse;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.MediaPositionsResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

public interface MediaPositionApi {

    final class MediaPositionApiDefaults {

        // Bits of mask select which arguments fall back to their defaults.
        public static Single getMediaPositions(MediaPositionApi mediaPositionApi, String filter, int offset, Integer limit, List list, int mask, Object marker) {
            // Example: mask 6 (bits 2 and 4) resets offset to 0 and limit to null, while filter
            // and ids keep the values passed in.
            if ((mask & 1) != 0) {
                filter = null;
            }
            if ((mask & 2) != 0) {
                offset = 0;
            }
            if ((mask & 4) != 0) {
                limit = null;
            }
            if ((mask & 8) != 0) {
                list = null;
            }
            return mediaPositionApi.getMediaPositions(filter, offset, limit, list);
        }
    }

    Single<MediaPositionData> getMediaPosition(ContentType contentType, int contentId);

    Single<List<MediaPositionDictionaryItem>> getMediaPositionDictionary();

    /**
     * Offset is a primitive, so its fallback is 0; filter, limit and ids are nullable and fall
     * back to null.
     */
    Single<MediaPositionsResponse> getMediaPositions(String filter, int offset, Integer limit, List<Integer> ids);

    Observable<Unit> observePositionEvents();

    Observable<MediaPosition> observeMediaPosition();

    Observable<UpdatedMediaPositionData> observeUpdatedPositions();

    Single<CreateMediaPositionResponse> createMediaPosition(MediaPositionRequest mediaPositionRequest);

    Single<ServerResponse> updateMediaPosition(MediaPosition mediaPosition);

    Single<ServerResponse> clearMediaPositions();
}
