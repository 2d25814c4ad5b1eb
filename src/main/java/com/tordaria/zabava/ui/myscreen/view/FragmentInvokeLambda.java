/*
 * A one-argument Kotlin function object that keeps its MyScreenFragment and forwards each invoke,
 * with its argument, to MyScreenFragment.buildMediaPositionExtras3, returning that call's result.
 */
package com.tordaria.zabava.ui.myscreen.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FragmentInvokeLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final MyScreenFragment this$0;

    public FragmentInvokeLambda(MyScreenFragment myScreenFragment) {
        super(1);
        this.this$0 = myScreenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        return MyScreenFragment.buildMediaPositionExtras3(this.this$0, obj);
    }
}
