/*
 * RxJava function that serves as both stages of ContentRepository.isEnabled, with kind selecting
 * the stage. Kind 0 receives a MenuResponse and emits it together with a test-user flag. Kind 1
 * receives that pair, updates the owner's MenuView, and returns a Single for the default menu
 * item's media view. Kind 0 must run first, since kind 1 casts its input to Pair.
 */
package app.menu;

import app.mapper.MediaViewMappers;


import app.cache.ResponseExtractor;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import ru.rt.video.app.networkdata.data.MenuItem;
import ru.rt.video.app.networkdata.data.MenuResponse;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;

import io.reactivex.Single;

import menu.MenuView;

import app.mapping.FunctionDispatcher;

import kotlin.Pair;

import io.reactivex.functions.Function;

public final class MenuMapper implements Function {
    public final ContentRepository owner;
    public final int kind;

    public MenuMapper(ContentRepository contentRepository, int i) {
        this.kind = i;
        this.owner = contentRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Single result;
        switch (kind) {
            case 0: {
                ContentRepository contentRepository = owner;
                MenuResponse menuResponse = (MenuResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuResponse, "menuResponse");
                // The flag comes from system info via TEST_FLAG, and any error while loading or
                // extracting it becomes false, so a system info failure does not fail the menu
                // chain.
                Single t = new SingleFlatMap(contentRepository.cache.loadSystemInfo(), ResponseExtractor.TEST_FLAG).onErrorReturn(error -> Boolean.FALSE);
                // The dispatcher holds the menu response, and its output is read back as a Pair of
                // menu response and Boolean by the kind 1 stage.
                FunctionDispatcher pairMapper = new FunctionDispatcher(menuResponse);
                result = new SingleMap<>(t, pairMapper);
                return result;
            }
            default: {
                ContentRepository contentRepository2 = owner;
                Pair pair = (Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentRepository2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "$dstr$menuResponse$isTestUser");
                MenuResponse menuResponse2 = (MenuResponse) pair.component1();
                Boolean bool = (Boolean) pair.component2();
                // The view is updated in a fixed order: loading state from the test-user flag,
                // then a copy of the full item list, then the default item id.
                contentRepository2.storage.showLoading(bool.booleanValue());
                MenuView menuView = contentRepository2.storage;
                ArrayList arrayList = new ArrayList(menuResponse2.getItems());
                menuView.showMenu(arrayList);
                contentRepository2.storage.showSelectedItem(menuResponse2.getDefault());
                Iterator it = menuResponse2.getItems().iterator();
                // Linear search for the first item whose id equals the default and whose target is
                // a TargetMediaView; running off the end leaves obj null. Example: default 5,
                // items 3 and 5, and item 5 targets a media view, so item 5 is chosen.
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    MenuItem menuItem = (MenuItem) obj;
                    if (menuItem.getId() == menuResponse2.getDefault() && (((Object) menuItem.getTarget()) instanceof TargetMediaView)) {
                        break;
                    }
                }
                MenuItem menuItem2 = (MenuItem) obj;
                if (menuItem2 != null) {
                    // The target's item is cast to TargetLink.MediaView and resolved by alias,
                    // name or id through getMediaView.
                    Single<MediaView> mediaView = contentRepository2.getMediaView((TargetLink.MediaView) ((TargetMediaView) (Object) menuItem2.getTarget()).getItem());
                    MediaViewMappers viewMapper = MediaViewMappers.MEDIA_VIEW_MAP;
                    Objects.requireNonNull(mediaView);
                    result = new SingleMap<>(mediaView, viewMapper);
                } else {
                    // With no matching item, the chain ends with false and makes no media view
                    // request.
                    result = Single.just(Boolean.FALSE);
                }
                return result;
            }
        }
    }
}
