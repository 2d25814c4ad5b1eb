/*
 * Drives a Moxy MvpDelegate from a fragment's lifecycle, creating the delegate lazily on first use
 * and reusing it afterwards. saveState raises the savingState flag and detaches. attach and
 * reattach clear that flag. destroy reads the flag to tell a state save, where the delegate is
 * kept, from a real removal. Otherwise the delegate is destroyed only when the activity finishes
 * or when the fragment or one of its ancestors is being removed.
 */
package app.tv.browse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpDelegate;

public final class MvpDelegateHolder<T extends Fragment> {
    public final T fragment;
    public MvpDelegate<T> mvpDelegate;
    public boolean savingState;

    public MvpDelegateHolder(T fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        this.mvpDelegate = getMvpDelegate();
    }

    public final MvpDelegate<T> getMvpDelegate() {
        MvpDelegate<T> mvpDelegate = this.mvpDelegate;
        if (mvpDelegate != null) {
            return mvpDelegate;
        }
        MvpDelegate<T> mvpDelegate2 = new MvpDelegate<>(this.fragment);
        this.mvpDelegate = mvpDelegate2;
        return mvpDelegate2;
    }

    public final void attach() {
        this.savingState = false;
        getMvpDelegate().onAttach();
    }

    public final void destroy() {
        // A finishing activity always destroys the delegate, whatever the saved-state flag says.
        if (this.fragment.requireActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
            return;
        }
        boolean shouldDestroy = true;
        // After saveState, one destroy call is skipped and the flag is cleared, so the delegate
        // survives.
        if (this.savingState) {
            this.savingState = false;
            return;
        }
        boolean parentIsRemoving = false;
        // Walks up the parent chain and stops at the first ancestor that is removing. For example,
        // a child of a removing parent is destroyed even though the child itself is not removing.
        for (Fragment parent = this.fragment.getParentFragment(); !parentIsRemoving && parent != null; parent = parent.getParentFragment()) {
            parentIsRemoving = parent.isRemoving();
        }
        if (!this.fragment.isRemoving() && !parentIsRemoving) {
            shouldDestroy = false;
        }
        if (shouldDestroy) {
            getMvpDelegate().onDestroy();
        }
    }

    public final void detach() {
        getMvpDelegate().onDetach();
    }

    public final void detachAndDestroyView() {
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    public final void reattach() {
        this.savingState = false;
        getMvpDelegate().onAttach();
    }

    public final void saveState(Bundle outState) {
        this.savingState = true;
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }
}
