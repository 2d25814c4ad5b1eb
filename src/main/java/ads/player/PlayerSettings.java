/*
 * Read-only source of language, license server and user agent strings.
 */
package ads.player;

public interface PlayerSettings {
   String getAudioLanguage();

   String getCaptionLanguage();

   String getLicenseServerUrl();

   String getSubtitleLanguage();

   String getUserAgent();
}
