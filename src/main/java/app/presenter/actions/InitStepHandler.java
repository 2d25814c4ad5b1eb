/*
 * Runs the side-effect steps of the init chain as an RxJava Consumer, with the behaviour chosen by
 * the kind fixed at construction. Kind 0 inspects an error and sends a geo-restriction analytics
 * event for AccessDeniedException. Kind 1 sets the lifecycle observer's skipNextResume flag. Kind
 * 2 calls onDismiss on the SelectionListener and then requests system info. Any other kind, such
 * as the 3 that InitStepMapper kind 1 uses, converts a SplashScreenInfo into a VodSplashInfo and
 * publishes it to splashResultHolder.
 */
package app.presenter.actions;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.analytic.AnalyticEventSender;
import app.network.errors.AccessDeniedException;
import app.vodsplash.EmptyVodSplashInfo;
import app.vodsplash.ImageVodSplashInfo;
import app.vodsplash.VideoVodSplashInfo;
import app.vodsplash.VodSplashInfo;
import app.vodsplash.VodSplashMediaFile;

import ru.rt.video.app.networkdata.data.SplashMediaFile;
import ru.rt.video.app.networkdata.data.SplashScreenInfo;
import ru.rt.video.app.networkdata.data.SplashScreenType;
import ru.rt.video.app.networkdata.data.VideoFormat;
import ru.rt.video.app.vod_splash.SplashMediaType;
import ru.rt.video.app.vod_splash.StreamFormat;

public final class InitStepHandler implements Consumer {
    /**
     * Selects the branch in accept; every value above 2 takes the splash conversion branch.
     */
    public final int kind;
    public final AppInitializer owner;

    public InitStepHandler(AppInitializer appInitializer, int i) {
        this.kind = i;
        this.owner = appInitializer;
    }

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                AppInitializer appInitializer = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer, "this$0");
                Intrinsics.checkNotNullExpressionValue((Throwable) t, "it");
                // Errors other than AccessDeniedException produce no event.
                if (!(t instanceof AccessDeniedException)) {
                    return;
                }
                AnalyticEventSender analytics = appInitializer.getAnalytics();
                analytics.sendEvent(analytics.analyticEventHelper.createGeoRestrictionEvent());
                return;
            case 1:
                AppInitializer appInitializer2 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer2, "this$0");
                appInitializer2.lifecycleObserver.get().skipNextResume = true;
                return;
            case 2:
                AppInitializer appInitializer3 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer3, "this$0");
                // onDismiss runs before requestSystemInfo, and both instances are fetched from
                // their providers at this point.
                appInitializer3.sessionStarter.get().onDismiss();
                appInitializer3.pushManager.get().requestSystemInfo();
                return;
            default:
                AppInitializer appInitializer4 = this.owner;
                SplashScreenInfo splashScreenInfo = (SplashScreenInfo) t;
                Intrinsics.checkNotNullParameter(appInitializer4, "this$0");
                Intrinsics.checkNotNullExpressionValue(splashScreenInfo, "info");
                // Matching is by enum name. A SplashScreenType with no same-named SplashMediaType,
                // or a null type, leaves splashMediaType null and gives an empty result.
                SplashMediaType[] values = SplashMediaType.values();
                int length = values.length;
                int i = 0;
                SplashMediaType splashMediaType;
                // look up the media type with the same name as the splash screen type
                while (true) {
                    if (i >= length) {
                        splashMediaType = null;
                        break;
                    }
                    splashMediaType = values[i];
                    String name = splashMediaType.name();
                    SplashScreenType type = splashScreenInfo.getType();
                    // areEqual tolerates the null produced for a missing type. An enum name is
                    // never null, so a null type never matches.
                    if (Intrinsics.areEqual(name, type == null ? null : type.name())) {
                        break;
                    }
                    i++;
                }
                VodSplashInfo vodSplashInfo;
                if (splashMediaType == null) {
                    // This result is never published, because of the instanceof check at the end.
                    vodSplashInfo = new EmptyVodSplashInfo(0, null, 3);
                } else {
                    SplashScreenType splashScreenType = splashScreenInfo.getType();
                    // A null type gives -1 and an unmapped type gives 0, and both reach the final
                    // else. Example: VIDEO maps to 2 and takes the media-file branch.
                    int typeIndex = splashScreenType == null
                            ? -1
                            : AppInitializer.WhenMappings.$SwitchMap$ru$rt$video$app$networkdata$data$SplashScreenType[splashScreenType.ordinal()];
                    if (typeIndex == 1) {
                        // A missing URL becomes an empty string and a missing duration becomes 0.
                        String url = splashScreenInfo.getUrl();
                        Integer duration = splashScreenInfo.getDuration();
                        vodSplashInfo = new ImageVodSplashInfo(splashScreenInfo.getId(), splashMediaType,
                                url == null ? "" : url, duration != null ? duration.intValue() : 0);
                    } else if (typeIndex == 2) {
                        Iterable<SplashMediaFile> mediaFiles = splashScreenInfo.getMediaFiles();
                        // The list is pre-sized to the iterable's size when it is a collection,
                        // and to 10 otherwise.
                        ArrayList<VodSplashMediaFile> mediaFileList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaFiles, 10));
                        for (SplashMediaFile mediaFile : mediaFiles) {
                            String url = mediaFile.getUrl();
                            StreamFormat[] formats = StreamFormat.values();
                            int formatCount = formats.length;
                            int formatIndex = 0;
                            StreamFormat streamFormat;
                            // look up the stream format with the same name as the file's video format
                            while (true) {
                                if (formatIndex >= formatCount) {
                                    streamFormat = null;
                                    break;
                                }
                                streamFormat = formats[formatIndex];
                                String formatName = streamFormat.name();
                                VideoFormat format = mediaFile.getFormat();
                                // A file with no format, or with a format that has no same-named
                                // StreamFormat, keeps a null streamFormat and is still added to
                                // the list.
                                if (Intrinsics.areEqual(formatName, format == null ? null : format.name())) {
                                    break;
                                }
                                formatIndex++;
                            }
                            int width = mediaFile.getWidth();
                            int height = mediaFile.getHeight();
                            mediaFileList.add(new VodSplashMediaFile(url, streamFormat, width, height));
                        }
                        vodSplashInfo = new VideoVodSplashInfo(splashScreenInfo.getId(), splashMediaType, mediaFileList);
                    } else {
                        vodSplashInfo = new EmptyVodSplashInfo(0, null, 3);
                    }
                }
                // Only image and video results are published. After an empty result, the last
                // event splashResultHolder received from this run is the null that InitStepMapper
                // kind 1 sent before the request.
                if (!(vodSplashInfo instanceof EmptyVodSplashInfo)) {
                    appInitializer4.splashResultHolder.onEvent(vodSplashInfo);
                }
                return;
        }
    }
}
