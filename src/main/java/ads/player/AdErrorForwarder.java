/*
 * Routes an ad error event to one of two owners. Which owner gets it depends on the constructor
 * that built the forwarder, and that choice is recorded in type.
 */
package ads.player;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

import app.player.core.AdErrorNotifier;
import app.player.core.PlayerImpl;

public final class AdErrorForwarder implements AdErrorEvent.AdErrorListener {
   public final int type;
   public final Object owner;

   public AdErrorForwarder(AbstractWinkPlayer owner) {
      this.type = 0;
      this.owner = owner;
   }

   public AdErrorForwarder(PlayerImpl owner) {
      this.type = 1;
      this.owner = owner;
   }

   @Override
   public final void onAdError(AdErrorEvent event) {
      switch(this.type) {
      case 0:
         AbstractWinkPlayer player = (AbstractWinkPlayer)this.owner;
         // The listener field is read on each event, so a listener set after construction is used.
         // When none is set, the event is dropped.
         AdErrorEvent.AdErrorListener listener = player.adErrorListener;
         if(listener != null) {
            listener.onAdError(event);
         }
         break;
      default:
         PlayerImpl playerImpl = (PlayerImpl)this.owner;
         playerImpl.events.adsListeners.notifyOf(new AdErrorNotifier(event));
      }

   }
}
