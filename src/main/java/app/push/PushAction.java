package app.push;

import androidx.leanback.widget.j1_2;

import push2.PushMessageInfo;

public final class PushAction extends j1_2 {
    /**
     * Null until a caller assigns it.
     */
    public PushMessageInfo push;
}
