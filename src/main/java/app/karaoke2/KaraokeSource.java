/*
 * Loads one karaoke item by its id as an asynchronous Single.
 */
package app.karaoke2;

import ru.rt.video.app.networkdata.data.KaraokeItem;

import io.reactivex.Single;

public interface KaraokeSource {
  Single<KaraokeItem> getKaraokeItem(int itemId);
}
