package app.homescreen2;

import android.content.Context;

import androidx.work.Data;
import androidx.work.NetworkType;

import app.ui.support.LastActivityStore;

import com.tordaria.zabava.ui.homescreenchannel.worker.HomeScreenChannelsUpdateService;

import home.screen.HomeScreenChannelsData;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import n1.k_2;
import n1.n_2;

import o1.f_2;
import o1.j_2;

import w1.o_2;

/**
 * An implementation of {@link ChannelUpdateScheduler} that schedules hourly home screen channel updates
 * with the {@link HomeScreenChannelsUpdateService} worker while the device is connected to a network
 */
public final class WorkChannelUpdateScheduler implements ChannelUpdateScheduler {
    /**
     * Both fields are set once in the constructor and never reassigned.
     */
    public final Context context;
    public final LastActivityStore channelsManager;

    public WorkChannelUpdateScheduler(Context context, LastActivityStore channelsManager) {
        this.context = context;
        this.channelsManager = channelsManager;
    }

    @Override
    public void schedule(HomeScreenChannelsData data) {
        // The work input is built from an empty map, so the worker gets no values through it.
        HashMap<String, Object> values = new HashMap<>();
        Data workData = new Data(values);
        Data.c(workData);
        // The channel data goes into the store rather than into the work input, and this happens
        // before the request is built.
        channelsManager.homeScreenChannels.update(data);

        // The only constraint set is a connected network.
        n1.b_2.a_2 constraintsBuilder = new n1.b_2.a_2();
        constraintsBuilder.a = NetworkType.CONNECTED;
        n1.b_2 constraints = new n1.b_2(constraintsBuilder);

        // The repeat interval is 1 hour, as given by the two arguments here.
        n_2.a_2 requestBuilder = new k_2.a_2(HomeScreenChannelsUpdateService.class, 1L, TimeUnit.HOURS);
        o_2 workSpec = requestBuilder.b;
        workSpec.e = workData;
        workSpec.j = constraints;
        k_2 request = (k_2) requestBuilder.a();

        j_2 workManager = j_2.c(context);
        // Every call uses this same fixed work name.
        new f_2(workManager, "HOME_SCREEN_UPDATE_WORK", 1, Collections.singletonList(request), null).c();
    }
}
