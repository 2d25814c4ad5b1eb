/*
 * One Rx Consumer serves several streams of a MyScreenPresenter, and the type given to the
 * constructor chooses how accept reads its item: 0 a pin result, 1 an updated media position, 2
 * any signal to reload, 3 a playlist, 4 an optional profile, 5 a pair of recent and per-device
 * positions, and any other value an error. Each branch either writes presenter fields
 * (mediaPositions, positionsByDevice, profileIds, profile) or pushes to the presenter's view.
 * Branch 1 reads the positionsByDevice and mediaPositions that branch 5 stores, and falls back to
 * a full reload when it finds no match.
 */
package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ErrorMessageResolver;
import myscreen.MyScreenView;
import pin.PinValidationResult;
import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.Playlist;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;
import app.util4.Optional;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class MyScreenUpdateConsumer implements Consumer {
    /**
     * Fixed per instance; if the stream's item is not of the type this branch casts to, accept
     * throws a ClassCastException.
     */
    public final int type;
    public final MyScreenPresenter presenter;

    public MyScreenUpdateConsumer(MyScreenPresenter myScreenPresenter, int type) {
        this.type = type;
        this.presenter = myScreenPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Object found;
        Object candidate;
        MediaPosition mediaPosition;
        List devicePositions;
        int type = this.type;
        MyScreenPresenter myScreenPresenter = this.presenter;
        // Only branch 5 changes this flag.
        boolean hasMore = false;
        switch (type) {
            case 0:
                PinValidationResult pinValidationResult = (PinValidationResult) obj;
                Intrinsics.checkNotNullParameter(myScreenPresenter, "this$0");
                // Only a validated pin makes the view apply ReopenLastScreenAction, which starts
                // the router's restart intent; otherwise the result is dropped.
                if (pinValidationResult.wasPinValidated) {
                    ((MyScreenView) myScreenPresenter.getViewState()).applyUpdate(ReopenLastScreenAction.INSTANCE);
                    return;
                }
                return;
            case 1:
                UpdatedMediaPositionData updatedMediaPositionData = (UpdatedMediaPositionData) obj;
                Intrinsics.checkNotNullParameter(myScreenPresenter, "this$0");
                // The request supplies the content id to match; the data supplies the new
                // timestamp and timepoint.
                MediaPositionRequest mediaPositionRequest = updatedMediaPositionData.component1();
                MediaPositionData mediaPositionData = updatedMediaPositionData.component2();
                // Find the positions recorded for the current device
                Iterator entries = myScreenPresenter.positionsByDevice.entrySet().iterator();
                while (true) {
                    if (!entries.hasNext()) {
                        found = null;
                        break;
                    }
                    found = entries.next();
                    // Compares each device uid with the uid from authState; the first match wins,
                    // and with no match found ends as null.
                    if (Intrinsics.areEqual(((Device) ((Map.Entry) found).getKey()).getUid(), myScreenPresenter.authState.getUid())) {
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) found;
                // With no entry for this device, devicePositions stays null and the code below
                // takes the reload path.
                if (entry == null) {
                    devicePositions = null;
                } else {
                    devicePositions = (List) entry.getValue();
                }
                if (devicePositions != null) {
                    Iterator positions = devicePositions.iterator();
                    while (true) {
                        if (!positions.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = positions.next();
                        // The first position of this device whose id equals the request's content
                        // id is the one updated.
                        if (((MediaPosition) candidate).getId() == mediaPositionRequest.getContentId()) {
                            break;
                        }
                    }
                    mediaPosition = (MediaPosition) candidate;
                } else {
                    mediaPosition = null;
                }
                // Example: content 42 listed under this device is updated in place and only that
                // item is refreshed; if it is not listed, or the device has no entry,
                // loadMediaPositions runs instead.
                if (mediaPosition != null) {
                    // The timestamp is written to the device's own position object.
                    mediaPosition.getData().setTimestamp(mediaPositionData.getTimestamp());
                    // The same content is then looked up in the recent list; there only the
                    // timepoint is written, and a missing match is skipped.
                    Iterator<MediaPosition> recentPositions = myScreenPresenter.mediaPositions.iterator();
                    while (true) {
                        if (!recentPositions.hasNext()) {
                            found = null;
                            break;
                        }
                        found = recentPositions.next();
                        if (mediaPositionRequest.getContentId() == ((MediaPosition) found).getId()) {
                            break;
                        }
                    }
                    MediaPosition recentPosition = (MediaPosition) found;
                    MediaPositionData data = recentPosition == null ? null : recentPosition.getData();
                    if (data != null) {
                        data.setTimepoint(mediaPositionData.getTimepoint());
                    }
                    // Only the content id is sent, so the view refreshes just that item.
                    myScreenPresenter.getViewState().notifyMediaPositionsChanged(mediaPositionRequest.getContentId());
                    return;
                }
                myScreenPresenter.loadMediaPositions();
                return;
            case 2:
                // obj is ignored; every emission triggers a full reload of positions.
                Intrinsics.checkNotNullParameter(myScreenPresenter, "this$0");
                myScreenPresenter.loadMediaPositions();
                return;
            case 3:
                Playlist playlist = (Playlist) obj;
                Intrinsics.checkNotNullParameter(myScreenPresenter, "this$0");
                Iterable items = playlist.getItems();
                // The capacity is the item count when items is a collection and 10 otherwise; it
                // only sizes the list.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    arrayList.add(Integer.valueOf(((MediaItem) itemIterator.next()).getId()));
                }
                // Replaces profileIds with a new list of item ids in playlist order; an empty
                // playlist gives an empty list, which OpenRecommendationsAction answers with an
                // info message.
                myScreenPresenter.profileIds = arrayList;
                return;
            case 4:
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(myScreenPresenter, "this$0");
                // An empty Optional leaves the stored profile as it was.
                Profile profile = (Profile) optional.getValue();
                if (profile != null) {
                    myScreenPresenter.profile = profile;
                    return;
                }
                return;
            case 5:
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(myScreenPresenter, "this$0");
                List recent = (List) pair.component1();
                Map<Device, List<MediaPosition>> map = (Map) pair.component2();
                // Clearing and refilling keeps the same mediaPositions list object, so anything
                // holding that reference sees the new contents.
                myScreenPresenter.mediaPositions.clear();
                myScreenPresenter.mediaPositions.addAll(recent);
                // Throws if the map is null, before the field is overwritten.
                Intrinsics.checkNotNullExpressionValue(map, "mapped");
                myScreenPresenter.positionsByDevice = map;
                MyScreenView myScreenView = (MyScreenView) myScreenPresenter.getViewState();
                // Old rows are removed first so the show calls below start from an empty view; if
                // both parts are empty, the view stays empty.
                myScreenView.removeAllMediaPositions();
                if (!recent.isEmpty()) {
                    // hasMore turns true from 11 items up: 11 recent positions give true, 10 give
                    // false.
                    if (recent.size() >= 11) {
                        hasMore = true;
                    }
                    myScreenView.showRecentMediaPositions(recent, hasMore);
                }
                // The device section is shown only when the map has at least one entry.
                if (!map.isEmpty()) {
                    myScreenView.showDevicesMediaPositions(map);
                    return;
                }
                return;
            default:
                // Any type outside 0 to 5 treats obj as a Throwable and shows the message
                // ErrorMessageResolver builds from it and the presenter's deviceManager; 0 and 2
                // are passed as they stand.
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(myScreenPresenter, "this$0");
                ((MyScreenView) myScreenPresenter.getViewState()).showError(ErrorMessageResolver.getErrorMessage(myScreenPresenter.deviceManager, error, 0, 2));
                return;
        }
    }
}
