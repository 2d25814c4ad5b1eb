package ads.player;

import ru.rt.video.app.tw.R;

public final class StyleableIds {
   /**
    * The values are kept in ascending order, as obtainStyledAttributes expects of attribute
    * arrays (R.styleable.AdsPlayerView, its attrs pinned in res/values/public.xml).
    */
   public static final int[] ATTRIBUTE_IDS = R.styleable.AdsPlayerView;
}
