/*
 * Empty subclass of the leanback b_2 type, adding no members or behaviour.
 */
package epg.details;

import androidx.leanback.widget.b_2;

public final class EpgDetailsRowPresenter extends b_2 {
}
