package app.karaoke2;

import ru.rt.video.app.networkdata.data.KaraokeItem;

import vk.p_2;

public interface KaraokeSource {
  /**
   * Looks up a single karaoke item by its id.
   */
  p_2<KaraokeItem> getKaraokeItem(int itemId);
}
