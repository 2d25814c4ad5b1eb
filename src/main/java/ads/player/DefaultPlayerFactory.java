/*
 * Builds a DASH or HLS player for a content item, choosing between them by the suffix of the
 * manifest URL's path. Any failure during construction becomes a RecoverableException subtype.
 * createPlayer asks getContentType for the kind, then calls createHlsPlayer or createDashPlayer.
 * Checked exceptions from DRM setup, and the unsupported-manifest error, leave those methods
 * through sneakyThrow and are sorted in createPlayer's catch. Every player built here gets the
 * same context, analytics object and SessionHeaderInterceptor; the interceptor is made in the
 * constructor from the settings' user agent and audio language.
 */
package ads.player;

import android.content.Context;
import android.media.UnsupportedSchemeException;
import android.net.Uri;

import app.audiofocus.FocusAttachable;
import app.error2.MessageException;
import app.error3.CauseError;
import app.error3.RecoverableException;
import app.error3.TransientError;
import app.error3.WrappedError;
import app.regex.StringUtils;

import com.google.android.exoplayer2.util.Assertions;

import content.AdsListener;

import java.util.HashMap;
import java.util.UUID;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import player.drm.DashPlayer;
import player.drm.LicenseCallback;
import player.drm.MediaDrmFactory;

import player2.HlsPlaybackSource;

import player3.ManifestLoader;
import player3.SessionHeaderInterceptor;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import errors.PlayerErrorMapper;

public final class DefaultPlayerFactory implements PlayerFactory {
   public final Context context;
   public final FocusAttachable analytics;
   public final PlayerSettings config;
   public final String appName;
   /**
    * Not final; whichever instance is held when a player is built is the one passed to it.
    */
   public SessionHeaderInterceptor sessionInfo;

   public DefaultPlayerFactory(Context context, FocusAttachable analytics, PlayerSettings prefs, String appName) {
      this.context = context;
      this.analytics = analytics;
      this.config = prefs;
      this.appName = appName;
      this.sessionInfo = new SessionHeaderInterceptor(prefs.getUserAgent(), prefs.getAudioLanguage());
   }

   @Override
   public AbstractWinkPlayer createPlayer(AdsListener contentInfo, boolean withLoader) throws RecoverableException {
      try {
         int contentType = this.getContentType(contentInfo.url);
         // getContentType returns only 0 or 2, or throws, so everything else is DASH. DASH players
         // built here never force the highest bitrate.
         if(contentType == 2) {
            return this.createHlsPlayer();
         }

         return this.createDashPlayer(withLoader, false);
      } catch (Exception e) {
         // An unsupported DRM scheme becomes CauseError and the unsupported-manifest
         // MessageException becomes WrappedError. An ExoPlaybackException goes through
         // PlayerErrorMapper, and anything else becomes TransientError.
         if(e instanceof UnsupportedDrmException || e instanceof UnsupportedSchemeException) {
            throw new CauseError(e);
         }

         if(e instanceof MessageException) {
            throw new WrappedError(e);
         }

         if(e instanceof ExoPlaybackException) {
            throw PlayerErrorMapper.toRecoverableException((PlaybackException)e);
         }

         throw new TransientError(e);
      }
   }

   public final AbstractWinkPlayer createDashPlayer(boolean withLoader, boolean forceHighestBitrate) {
      try {
         DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();
         DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context, new AdaptiveTrackSelection.Factory());
         if(forceHighestBitrate) {
            // Starts from default parameters and switches on only forceHighestSupportedBitrate.
            DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(this.context).build().buildUpon();
            builder.forceHighestSupportedBitrate = true;
            trackSelector.setParameters(builder.build());
         }

         DefaultRenderersFactory dataSource = new DefaultRenderersFactory(this.context);
         String licenseServerUrl = this.config.getLicenseServerUrl();
         String callbackName = this.appName;
         // Named after the app: an appName of "App" gives "App DashWinkPlayer", and a null or
         // empty appName gives just "DashWinkPlayer". The player below is named by the same rule.
         LicenseCallback licenseCallback = new LicenseCallback(callbackName == null || callbackName.length() == 0 ? "DashWinkPlayer" : callbackName + " DashWinkPlayer", licenseServerUrl);
         UUID drmScheme = C.WIDEVINE_UUID;
         // Widevine is the only scheme set up. newInstance throws UnsupportedDrmException when the
         // device lacks it, and createPlayer maps that to CauseError.
         FrameworkMediaDrm drm = FrameworkMediaDrm.newInstance(drmScheme);
         drm.setPropertyString("sessionSharing", "enable");
         HashMap<String, String> requestParameters = new HashMap<>();
         DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
         MediaDrmFactory drmFactory = new MediaDrmFactory(drm);
         // Video (C.TRACK_TYPE_VIDEO = 2) and audio (C.TRACK_TYPE_AUDIO = 1). The loop fails with
         // IllegalArgumentException on any other value, before the array is cloned for the session
         // manager.
         int[] trackTypes = {2, 1};
         for(int i = 0; i < 2; i++) {
            int trackType = trackTypes[i];
            Assertions.checkArgument(trackType == 2 || trackType == 1);
         }

         int[] sessionTrackTypes = trackTypes.clone();
         DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager(drmScheme, drmFactory, licenseCallback, requestParameters, false, sessionTrackTypes, false, errorPolicy, 300000L, null);
         String name = this.appName;
         String playerName;
         if(name == null || name.length() == 0) {
            playerName = "DashWinkPlayer";
         } else {
            playerName = name + " DashWinkPlayer";
         }

         return new DashPlayer(this.context, playerName, dataSource, trackSelector, new DefaultLoadControl(), bandwidthMeter, bandwidthMeter, this.analytics, drmSessionManager, licenseCallback, this.config, withLoader ? new ManifestLoader(playerName) : null, this.sessionInfo);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final AbstractWinkPlayer createHlsPlayer() {
      DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context, new AdaptiveTrackSelection.Factory());
      DefaultRenderersFactory dataSource = new DefaultRenderersFactory(this.context);
      DefaultLoadControl loadControl = new DefaultLoadControl();
      String name = this.appName;
      String playerName;
      if(name == null || name.length() == 0) {
         playerName = "HlsWinkPlayer";
      } else {
         playerName = this.appName + " HlsWinkPlayer";
      }

      // No DRM session manager, license callback or settings object is given to the HLS player,
      // and no checked exception can leave this method.
      return new HlsPlaybackSource(this.context, playerName, dataSource, trackSelector, loadControl, bandwidthMeter, bandwidthMeter, this.analytics, this.sessionInfo);
   }

   // 2 for HLS, 0 for DASH; any other manifest is rejected
   public final int getContentType(String manifestUrl) {
      try {
         // Only the encoded path is tested, so a query string is ignored: a path of /v/index.m3u8
         // followed by ?t=1 still gives 2. A URL without a path yields an empty string, which
         // matches neither suffix and is rejected.
         String encodedPath = Uri.parse(manifestUrl).getEncodedPath();
         if(encodedPath == null) {
            encodedPath = "";
         }

         int contentType;
         if(StringUtils.endsWith(encodedPath, ".m3u8", true)) {
            contentType = 2;
         } else {
            // The path must end with the whole file name manifest.mpd, so a path ending in
            // video.mpd is rejected.
            if(!StringUtils.endsWith(encodedPath, "manifest.mpd", true)) {
               throw new MessageException("Not supported content type: " + encodedPath + " (manifestUrl: " + manifestUrl + ")");
            }

            contentType = 0;
         }

         return contentType;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, so the compiler accepts the throw.
      // The cast is erased, so the original throwable leaves unchanged. No value is ever returned;
      // the return type only lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }
}
