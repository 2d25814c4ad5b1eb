/*
 * Leanback guided action that carries the push message it represents.
 */
package app.push;

import androidx.leanback.widget.GuidedAction;

import push2.PushMessageInfo;

public final class PushAction extends GuidedAction {
    public PushMessageInfo push;
}
