package license;

import android.util.Base64;

import ads.player.PlayerSettings;

import content.AdsListener;

import java.nio.charset.Charset;

/**
 * Licence token of one piece of content: it names the content (type, id, asset) and the client
 * asking for the licence, encoded for a request header.
 */
public final class ContentTokenProvider implements TokenProvider {
    public final AdsListener contentInfo;
    public final PlayerSettings prefs;
    public final String userAgent;

    public ContentTokenProvider(AdsListener contentInfo, PlayerSettings prefs, String userAgent) {
        this.contentInfo = contentInfo;
        this.prefs = prefs;
        this.userAgent = userAgent;
    }

    @Override
    public String getToken() {
        StringBuilder token = new StringBuilder();
        token.append("content_type=").append(contentInfo.contentType);
        token.append("&content_id=").append(contentInfo.contentId);
        if (contentInfo.assetId != null) {
            token.append("&asset_id=").append(contentInfo.assetId);
        }
        token.append("&user_agent=").append(userAgent);
        byte[] bytes = token.toString().getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
