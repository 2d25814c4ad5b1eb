/*
 * A shared PlayerSettings, reachable through EMPTY, whose five getters each return an empty
 * string. It holds no state, so the one instance can be shared.
 */
package ads.player;

public final class EmptyPlayerSettings implements PlayerSettings {
   public static final EmptyPlayerSettings EMPTY;

   static {
      EmptyPlayerSettings settings = new EmptyPlayerSettings();
      EMPTY = settings;
   }

   @Override
   public String getAudioLanguage() {
      return "";
   }

   @Override
   public String getCaptionLanguage() {
      return "";
   }

   @Override
   public String getLicenseServerUrl() {
      return "";
   }

   @Override
   public String getSubtitleLanguage() {
      return "";
   }

   @Override
   public String getUserAgent() {
      return "";
   }
}
