/*
 * Immutable, serializable pair of a selection mode and a video height.
 */
package ads.player;

import java.io.Serializable;

public class PlaybackConfig implements Serializable {
   private final SelectionMode mode;
   private final int videoHeight;

   public PlaybackConfig() {
      // Passing 3 sets both default bits, so the null and 0 given here are replaced: the mode
      // becomes AUTO and the height -1.
      this(null, 0, 3);
   }

   /**
    * Takes both values as given, including a null mode.
    */
   public PlaybackConfig(SelectionMode mode, int videoHeight) {
      this.mode = mode;
      this.videoHeight = videoHeight;
   }

   // bit 1 selects the default mode, bit 2 the default video height
   public PlaybackConfig(SelectionMode mode, int videoHeight, int defaults) {
      if((defaults & 1) != 0) {
         mode = SelectionMode.AUTO;
      }

      int height;
      if((defaults & 2) != 0) {
         height = -1;
      } else {
         height = videoHeight;
      }

      this.mode = mode;
      this.videoHeight = height;
   }

   public final SelectionMode getMode() {
      return this.mode;
   }

   public final int getVideoHeight() {
      return this.videoHeight;
   }
}
