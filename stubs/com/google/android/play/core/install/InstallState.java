// Stand-in for Play Core's InstallState (in-app updates): the install status a state listener is given.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
