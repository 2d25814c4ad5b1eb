/*
 * Holds the control's listener sets by kind. Each typed getter reads its ListenersProperty
 * delegate with the matching entry of properties, and the static block fills that array with one
 * property reference per delegate. A set joins allListeners only when it is first read, so that
 * list holds the sets used so far in first-use order, not in declaration order. One more set,
 * controlsListeners, is built eagerly and kept outside allListeners.
 */
package player.controls;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import player.state.ListenerSet;
import playerview.PlayerControlsListener;

/**
 * Коллекция слушателей контрола плеера.
 * Каждый набор слушателей создаётся при первом обращении и добавляется в [allListeners].
 */
public final class PlayerControlListeners {

    /**
     * Property references in delegate order: 0 controlsState, 1 scrubListener, 2 progressUpdate, 3
     * playPauseClick, 4 customActions, 5 skipControls, 6 additionalControls, 7 playerViewTap, 8
     * playerControlViewVisibility. The getters and ClickDispatcher index into this array, so any
     * reordering must keep them in step.
     */
    public static final KProperty[] properties;

    /**
     * The delegates are raw-typed; each one's element type is fixed only by the getter that reads
     * it, so getControlsState, for example, returns a set of PlayerStateListener.
     */
    public final ListenersProperty controlsState = new ListenersProperty<>();

    public final ListenersProperty scrubListener = new ListenersProperty<>();

    public final ListenersProperty progressUpdate = new ListenersProperty<>();

    public final ListenersProperty playPauseClick = new ListenersProperty<>();

    public final ListenersProperty customActions = new ListenersProperty<>();

    public final ListenersProperty skipControls = new ListenersProperty<>();

    public final ListenersProperty additionalControls = new ListenersProperty<>();

    /**
     * playerViewTap has no typed getter in this class; it can be reached through the field
     * together with properties[7].
     */
    public final ListenersProperty playerViewTap = new ListenersProperty<>();

    public final ListenersProperty playerControlViewVisibility = new ListenersProperty<>();

    /** The player views that follow the controls (seek start, overlay hiding). */
    public final ListenerSet<PlayerControlsListener> controlsListeners = new ListenerSet<>();

    /**
     * Filled in this class only by ListenersProperty.c, at most once per delegate;
     * controlsListeners is built directly and is not added.
     */
    public final List<ListenerSet<?>> allListeners = new ArrayList<>();

    static {
        KProperty[] propertyArray = new KProperty[9];
        // Each reference carries the class, the property name and a getter signature string. Only
        // the reference object is later passed to c, which does nothing with it beyond a null
        // check.
        KProperty[] references = {new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "controlsState", "getControlsState()Lru/rt/video/player/util/Listeners;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "scrubListener", "getScrubListener()Lru/rt/video/player/util/Listeners;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "progressUpdate", "getProgressUpdate()Lru/rt/video/player/util/Listeners;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "playPauseClick", "getPlayPauseClick()Lru/rt/video/player/util/Listeners;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "customActions", "getCustomActions()Lru/rt/video/player/util/Listeners;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "skipControls", "getSkipControls()Lru/rt/video/player/util/Listeners;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "additionalControls", "getAdditionalControls()Lru/rt/video/player/util/Listeners;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "playerViewTap", "getPlayerViewTap()Lru/rt/video/player/util/Listeners;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerControlListeners.class), "playerControlViewVisibility", "getPlayerControlViewVisibility()Lru/rt/video/player/util/Listeners;")};
        ReflectionFactory reflectionFactory = new ReflectionFactory();
        reflectionFactory.getClass();
        // The getClass calls on the factory leave no state behind; each slot simply copies the
        // reference with the same index.
        propertyArray[0] = references[0];
        reflectionFactory.getClass();
        propertyArray[1] = references[1];
        reflectionFactory.getClass();
        propertyArray[2] = references[2];
        reflectionFactory.getClass();
        propertyArray[3] = references[3];
        reflectionFactory.getClass();
        propertyArray[4] = references[4];
        reflectionFactory.getClass();
        propertyArray[5] = references[5];
        reflectionFactory.getClass();
        propertyArray[6] = references[6];
        reflectionFactory.getClass();
        propertyArray[7] = references[7];
        reflectionFactory.getClass();
        propertyArray[8] = references[8];
        properties = propertyArray;
    }

    /**
     * Calling a getter again returns the same set it created the first time.
     */
    public final ListenerSet<TransportListener> getAdditionalControls() {
        return this.additionalControls.c(this, properties[6]);
    }

    public final ListenerSet<PlayerStateListener> getControlsState() {
        return this.controlsState.c(this, properties[0]);
    }

    public final ListenerSet<SeekListener> getScrubListener() {
        return this.scrubListener.c(this, properties[1]);
    }

    public final ListenerSet<StateListener> getProgressUpdate() {
        return this.progressUpdate.c(this, properties[2]);
    }

    public final ListenerSet<StreamChangeListener> getCustomActions() {
        // customActions uses index 4 and playPauseClick uses index 3, following the static array
        // rather than the order of the getters in this file.
        return this.customActions.c(this, properties[4]);
    }

    public final ListenerSet<ActionListener> getPlayPauseClick() {
        return this.playPauseClick.c(this, properties[3]);
    }

    public final ListenerSet<VisibilityListener> getPlayerControlViewVisibility() {
        return this.playerControlViewVisibility.c(this, properties[8]);
    }

    public final ListenerSet<SkipListener> getSkipControls() {
        return this.skipControls.c(this, properties[5]);
    }

    /**
     * An inner class, not a static one, so c can reach the enclosing instance's allListeners; each
     * delegate belongs to exactly one PlayerControlListeners.
     */
    public final class ListenersProperty<T> implements ReadOnlyProperty<Object, ListenerSet<T>> {
        public ListenerSet<T> listeners;

        @Override
        public ListenerSet<T> getValue(Object thisRef, KProperty<?> property) {
            // thisRef is ignored; the cached set belongs to this delegate object, not to the
            // receiver passed in.
            return c(thisRef, property);
        }

        // Создаёт набор слушателей при первом обращении и регистрирует его в общем списке.
        public ListenerSet<T> c(Object obj, KProperty<?> property) {
            // The property argument must be non-null but is otherwise unused, so any reference
            // yields the same cached set.
            Intrinsics.checkNotNullParameter(property, "property");
            ListenerSet<T> listenerSet = this.listeners;
            if (listenerSet == null) {
                listenerSet = new ListenerSet<>();
                this.listeners = listenerSet;
                PlayerControlListeners.this.allListeners.add(listenerSet);
            }
            return listenerSet;
        }
    }
}
