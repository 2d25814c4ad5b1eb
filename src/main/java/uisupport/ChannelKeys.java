package uisupport;

/**
 * Key codes that switch channels: channel up/down and page up/down, plus the equals and minus keys
 * that stand for them on keyboards without channel keys.
 */
public final class ChannelKeys {
    public static final ChannelKeys INSTANCE = new ChannelKeys();

    /** KEYCODE_CHANNEL_UP, KEYCODE_PAGE_UP, KEYCODE_EQUALS. */
    public static final int[] channelUpKeyCodes = {166, 92, 70};

    /** KEYCODE_CHANNEL_DOWN, KEYCODE_PAGE_DOWN, KEYCODE_MINUS. */
    public static final int[] channelDownKeyCodes = {167, 93, 69};

    private ChannelKeys() {
    }
}
