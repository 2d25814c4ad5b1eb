package tvchannels;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

import logging.Logger2;

/**
 * Publishes and updates the app's preview channels in the TV provider, with their logos.
 */
public final class TvChannelHelper {
    public final Context context;

    public TvChannelHelper(Context context) {
        this.context = context;
    }

    /** Inserts the channel and stores its logo; returns the new channel's id. */
    public long publishChannel(TvChannel channel) {
        Uri uri = context.getContentResolver().insert(TvChannelsContract.CONTENT_URI, channel.toContentValues());
        if (uri == null) {
            throw new IllegalStateException("Fail to add channel " + channel.values.getAsString("display_name"));
        }
        long channelId = ContentUris.parseId(uri);
        if (channel.logo != null) {
            storeLogo(channelId, channel.logo);
        }
        return channelId;
    }

    /** Writes the channel's values over the row with the given id, and its logo when it has one. */
    public void updateChannel(long channelId, TvChannel channel) {
        context.getContentResolver().update(TvChannelsContract.channelUri(channelId), channel.toContentValues(), null, null);
        if (channel.logo != null) {
            storeLogo(channelId, channel.logo);
        }
    }

    public void deleteChannel(long channelId) {
        context.getContentResolver().delete(TvChannelsContract.channelUri(channelId), null, null);
    }

    private void storeLogo(long channelId, Bitmap logo) {
        try (OutputStream out = context.getContentResolver().openOutputStream(TvChannelsContract.channelLogoUri(channelId))) {
            if (out != null) {
                logo.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
        } catch (IOException | SecurityException e) {
            Logger2.INSTANCE.error(e, "Unable to store the channel logo");
        }
    }
}
