/*
 * Serves four products through one Provider class, chosen at construction by the type of source
 * passed in. Most of its body configures the Gson that turns server JSON for media views into
 * typed objects. In that Gson, field names use underscores, Date fields go through
 * DateDeserializer, and three polymorphic base types are resolved by their "type" property.
 */
package app.analytics.di;

import java.util.Date;

import ru.rt.video.app.api.gson.DateDeserializer;
import ru.rt.video.app.api.gson.RuntimeTypeAdapterFactory;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBannerItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockChannelItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockDefaultItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockEpgItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockKaraokeItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockMediaItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockServiceItem;
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.TabsMediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetChannel;
import ru.rt.video.app.networkdata.data.mediaview.TargetChannelTheme;
import ru.rt.video.app.networkdata.data.mediaview.TargetCollection;
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault;
import ru.rt.video.app.networkdata.data.mediaview.TargetExternal;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItem;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItems;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetPlayer;
import ru.rt.video.app.networkdata.data.mediaview.TargetProgram;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetService;
import ru.rt.video.app.networkdata.data.mediaview.TargetServices;
import ru.rt.video.app.networkdata.data.mediaview.TargetTv;
import ru.rt.video.app.networkdata.data.mediaview.TargetTvPlayer;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Provider;

import app.refill.AppComponent;

import usermessagesdi.UserMessagesModule;

import routing.AppRouter;

import app.di3.HttpClientFactory;

import events.SignalEmitterImpl;

import ui.messages.MessagesAdapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

/**
 * The constructor overload fixes factoryId, and each gives an unrelated product. AppRouter gives
 * Schedulers.single(), HttpClientFactory a configured Gson, AppComponent a new SignalEmitterImpl
 * and UserMessagesModule a new MessagesAdapter. source only selects the id; get() never reads it.
 */
public final class MediaBlockGsonFactory implements Provider {
	/**
	 * Set only by the constructors, to a value from 0 to 3, and switched on in get(); 3 lands in
	 * the default branch.
	 */
	public final int factoryId;
	public final Object source;

	public MediaBlockGsonFactory(AppRouter source) {
		factoryId = 0;
		this.source = source;
	}

	public MediaBlockGsonFactory(HttpClientFactory source) {
		factoryId = 1;
		this.source = source;
	}

	public MediaBlockGsonFactory(AppComponent source) {
		factoryId = 2;
		this.source = source;
	}

	public MediaBlockGsonFactory(UserMessagesModule source) {
		factoryId = 3;
		this.source = source;
	}

    @Override
    public Object get() {
		switch (factoryId) {
			case 0:
				// Schedulers.single() returns RxJava's shared single-thread scheduler, so every
				// call yields the same scheduler rather than a new one.
				return Schedulers.single();
			case 1: {
				GsonBuilder gsonBuilder = new GsonBuilder();
				// Maps Java field names to snake case in JSON; for example, a field named
				// mediaItemId reads the key media_item_id.
				gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
				// Chooses the concrete MediaBlock from the JSON "type" value: "tabs" gives
				// TabsMediaBlock, and ShelfMediaBlock is set as this factory's fallbackSubtype.
				RuntimeTypeAdapterFactory mediaBlockFactory = new RuntimeTypeAdapterFactory<>(MediaBlock.class, "type");
				mediaBlockFactory.registerSubtype(TabsMediaBlock.class, "tabs");
				mediaBlockFactory.fallbackSubtype = ShelfMediaBlock.class;
				gsonBuilder.registerTypeAdapterFactory(mediaBlockFactory);
				// Date fields in any of these models are read by DateDeserializer instead of
				// Gson's default date handling.
				gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
				// Item subtypes get their own factory with the same "type" property name; the
				// labels "media_item", "service" and "channel" recur in the Target factory below
				// but live in a separate table.
				RuntimeTypeAdapterFactory mediaBlockItemFactory = new RuntimeTypeAdapterFactory<>(MediaBlockBaseItem.class, "type");
				mediaBlockItemFactory.registerSubtype(MediaBlockMediaItem.class, "media_item");
				mediaBlockItemFactory.registerSubtype(MediaBlockBannerItem.class, "banner");
				mediaBlockItemFactory.registerSubtype(MediaBlockServiceItem.class, "service");
				mediaBlockItemFactory.registerSubtype(MediaBlockChannelItem.class, "channel");
				mediaBlockItemFactory.registerSubtype(MediaBlockEpgItem.class, "epg");
				mediaBlockItemFactory.registerSubtype(MediaBlockKaraokeItem.class, "karaoke_item");
				mediaBlockItemFactory.fallbackSubtype = MediaBlockDefaultItem.class;
				gsonBuilder.registerTypeAdapterFactory(mediaBlockItemFactory);
				// Targets use the largest label table; "channels" maps to TargetChannelTheme while
				// "channel" maps to TargetChannel, so the two labels must stay distinct.
				RuntimeTypeAdapterFactory targetFactory = new RuntimeTypeAdapterFactory<>(Target.class, "type");
				targetFactory.registerSubtype(TargetMediaView.class, "media_view");
				targetFactory.registerSubtype(TargetMediaItem.class, "media_item");
				targetFactory.registerSubtype(TargetMediaItems.class, "media_items");
				targetFactory.registerSubtype(TargetCollection.class, "collection");
				targetFactory.registerSubtype(TargetService.class, "service");
				targetFactory.registerSubtype(TargetServices.class, "services");
				targetFactory.registerSubtype(TargetScreen.class, "screen");
				targetFactory.registerSubtype(TargetTv.class, "tv");
				targetFactory.registerSubtype(TargetTvPlayer.class, "tv_player");
				targetFactory.registerSubtype(TargetPlayer.class, "player");
				targetFactory.registerSubtype(TargetChannelTheme.class, "channels");
				targetFactory.registerSubtype(TargetChannel.class, "channel");
				targetFactory.registerSubtype(TargetProgram.class, "program");
				targetFactory.registerSubtype(TargetExternal.class, "external");
				targetFactory.fallbackSubtype = TargetDefault.class;
				gsonBuilder.registerTypeAdapterFactory(targetFactory);
				// Each call for id 1 builds a new Gson carrying all three adapter factories and
				// the date adapter.
				return gsonBuilder.create();
			}
			case 2:
				// Ids 2 and 3 also construct a fresh object on each call.
				return new SignalEmitterImpl();
			default:
				return new MessagesAdapter();
		}
    }
}
