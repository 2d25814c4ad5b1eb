/*
 * One class serves as several small RxJava combiner functions plus an OkHttp logging sink, with
 * the shared instances differing only in the kind passed to the constructor. The two-argument
 * apply uses kind to pick how its inputs are cast and paired. The three-argument apply ignores
 * kind and builds a MediaItemDetails, and log ignores kind and writes to Timber.
 */
package search.view;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticEvent;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import app.util4.Optional;

import mediaitem.MediaItemDetails;

import kotlin.Pair;

public final class ArgsMapper implements io.reactivex.functions.BiFunction, io.reactivex.functions.Function3, HttpLoggingInterceptor.Logger {
    public static final ArgsMapper mapperZero = new ArgsMapper(0);

    public static final ArgsMapper mapperOne = new ArgsMapper(1);

    public static final ArgsMapper profileAgeLevelMapper = new ArgsMapper(2);

    public static final ArgsMapper analyticEventMapper = new ArgsMapper(3);

    public static final ArgsMapper mapperFour = new ArgsMapper(4);

    public static final ArgsMapper mapperFive = new ArgsMapper(5);

    public static final ArgsMapper mapperSix = new ArgsMapper(6);

    public static final ArgsMapper mapperSeven = new ArgsMapper(7);

    /**
     * Only the two-argument apply reads this; kinds 2 and 3 have their own branches, and every
     * other value falls to the default.
     */
    public final int kind;

    public ArgsMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Arguments are cast without checks, so values of other types throw ClassCastException, and
     * the null checks throw as soon as a required value is null.
     */
    @Override
    public Object apply(Object first, Object second) {
        // the kind picks which pair of values gets combined
        switch(this.kind) {
            // For example, profileAgeLevelMapper.apply(profile, levels) returns Pair(profile,
            // levels) with the order kept.
            case 2:
                Optional profile = (Optional)first;
                AgeLevelList ageLimits = (AgeLevelList)second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profile, "profile");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ageLimits, "ageLimits");
                return new Pair<>(profile, ageLimits);
            // This branch passes the event and profile straight to AnalyticEventHelper.withProfile
            // and returns what it gives back.
            case 3:
                return AnalyticEventHelper.withProfile((AnalyticEvent)first, (Optional)second);
            // Kinds 0, 1 and 4 through 7 all land here, so for instance mapperFour.apply(response,
            // levels) yields Pair(response, levels).
            default:
                NotificationResponse profileResult = (NotificationResponse)first;
                AgeLevelList ageLevelList = (AgeLevelList)second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileResult, "profileResult");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ageLevelList, "ageLevelList");
                return new Pair<>(profileResult, ageLevelList);
        }
    }

    @Override
    public void log(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        timber.log.Timber.Tree logger = timber.log.Timber.tag("OkHttp");
        Objects.requireNonNull(logger);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("OkHttp", "tag");
        // tag the next message with "OkHttp" on every registered logger
        timber.log.Timber.Tree[] taggedLoggers = timber.log.Timber.forest().toArray(new timber.log.Timber.Tree[0]);
        int length = taggedLoggers.length;
        int index = 0;
        while (index < length) {
            timber.log.Timber.Tree taggedLogger = taggedLoggers[index];
            index++;
            Objects.requireNonNull(taggedLogger);
        }
        // Each interceptor line goes out at debug level through the tree returned by Timber.tag.
        logger.d(message);
    }

    /**
     * This ignores kind, so every instance builds the same MediaItemDetails from the full info,
     * media view and season list, in that order.
     */
    @Override
    public Object apply(Object first, Object second, Object third) {
        MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo)first;
        MediaView mediaView = (MediaView)second;
        SeasonList seasons = (SeasonList)third;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemFullInfo, "mediaItemFullInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaView, "mediaView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seasons, "seasons");
        // mask 8 leaves the fourth argument at its default
        return new MediaItemDetails(mediaItemFullInfo, mediaView, seasons, null);
    }
}
