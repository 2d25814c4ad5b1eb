/*
 * Shows the tutorial as a Moxy fragment whose root layout is a MotionLayout of scenes. onCreate
 * takes its dependency component from the shared registry and injects itself before Moxy sets up
 * the presenter. onViewCreated builds the binding lazily through ViewBindingFactory, wires the
 * buttons, attaches SceneTransitionListener and sets the first focus. As a ComponentOwner it gives
 * its component key and builds a TutorialInjector from three components found in the registry.
 */
package ru.rt.video.app.tw.feature.tutorial.view;

import kotlin.jvm.internal.Intrinsics;

import components.ComponentOwner;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.leanback.widget.SharedClickListener;

import app.analytics.di.AnalyticComponentProvider;
import app.clicks.ViewClickDispatcher;
import app.lifecycle.ComponentCleanupHolder;
import app.listener.ConfigComponent;
import app.tutorial.ContentComponentFilter;
import app.tutorial.SubcomponentApiFilter;
import app.tutorial.PlaybackComponentFilter;
import app.tutorial.TutorialClickHandler;
import app.tutorial.di.TutorialInjector;
import app.tutorial.di.TutorialMembersInjector;
import app.ui.binding.PlayerControlsBinding;
import app.util.CommonUtils;
import app.util3.SharedUtilsKt;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import modules.AppModule;

import moxy.MvpAppCompatFragment;
import moxy.MvpView;
import moxy.presenter.InjectPresenter;

import components.ComponentRegistry;

import kotlin.reflect.KProperty;

import app.di4.SubcomponentApi;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw.feature.tutorial.presenter.TutorialPresenter;

import app.util4.ResourceResolver;

import kotlin.Unit;

public final class TutorialFragment extends MvpAppCompatFragment implements MvpView, ComponentOwner {
    /**
     * Holds the single KProperty for viewBinding, the key used in every getValue call, both here
     * and in TutorialActivity.
     */
    public static final KProperty[] delegatedProperties;
    @InjectPresenter
    public TutorialPresenter presenter;
    /**
     * Built lazily by ViewBindingFactory on the first getValue; the factory calls requireView, so
     * a read before the view exists throws.
     */
    public final ViewBindingProperty viewBinding = CommonUtils.viewBinding(this, new ViewBindingFactory());
    /**
     * Filled by injection; SceneTransitionListener throws if it is still null when a transition
     * completes.
     */
    public ResourceResolver resourceResolver;

    public TutorialFragment() {
        super(R.layout.tutorial_with_motion);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The component obtained for this owner is cast to TutorialMembersInjector. It has to
        // inject before super.onCreate, because Moxy's fragment delegate sets up the presenter
        // there through providePresenter.
        Intrinsics.checkParameterIsNotNull(this, "owner");
        ((TutorialMembersInjector) ComponentCleanupHolder.instance.getComponent(this)).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // This first getValue builds the binding from the view just created.
        final PlayerControlsBinding binding = (PlayerControlsBinding) this.viewBinding.getValue(this, delegatedProperties[0]);
        binding.secondaryButton.setOnClickListener(new SharedClickListener(binding, this));
        binding.endActionButton.setOnClickListener(new ViewClickDispatcher(this));
        // Both of these buttons close the tutorial.
        final Function1 closeAction = (Function1) (new Function1() {
            public Object invoke(Object clicked) {
                this.invoke((View) clicked);
                return Unit.INSTANCE;
            }
            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Finishes the whole host activity, not only this fragment.
                TutorialFragment.this.requireActivity().finish();
            }
        });
        binding.startActionButton.setOnClickListener(new TutorialClickHandler(closeAction, 0));
        binding.primaryButton.setOnClickListener(new TutorialClickHandler(closeAction, 1));
        final MotionLayout motionLayout = binding.nestedMotionLayout;
        final MotionLayout.TransitionListener listener = (MotionLayout.TransitionListener) (new SceneTransitionListener(binding, this));
        // The layout creates its listener list on first use; the binding's nestedMotionLayout is
        // the root MotionLayout (the binding is handed it twice).
        //
        motionLayout.addTransitionListener(listener);
        // The initial focus follows the rule SceneTransitionListener applies for any target other
        // than sceneFour.
        binding.secondaryButton.requestFocus();
    }

    /**
     * Returns the presenter Moxy bound; while the field is null it throws
     * UninitializedPropertyAccessException naming presenter.
     */
    public final TutorialPresenter requirePresenter() {
        final TutorialPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public String getComponentKey() {
        // Class.toString yields "class " plus the fully qualified name, so every TutorialFragment
        // instance shares one component key.
        final String tag = TutorialFragment.class.toString();
        Intrinsics.checkNotNullExpressionValue(tag, "javaClass.toString()");
        return tag;
    }

    @Override
    public Object createComponent() {
        // Each dependency is found with its own filter object, and requireSet checks all three
        // against their expected classes before the injector is built; the injector's last
        // constructor argument is null.
        final ComponentRegistry holder = ComponentCleanupHolder.instance;
        final AnalyticComponentProvider analyticProvider = (AnalyticComponentProvider) holder.findComponent(new ContentComponentFilter());
        final SubcomponentApi subcomponentApi = (SubcomponentApi) holder.findComponent(new SubcomponentApiFilter());
        final ConfigComponent configComponent = (ConfigComponent) holder.findComponent(new PlaybackComponentFilter());
        final AppModule appModule = new AppModule(25);
        SharedUtilsKt.requireSet(analyticProvider, AnalyticComponentProvider.class);
        SharedUtilsKt.requireSet(subcomponentApi, SubcomponentApi.class);
        SharedUtilsKt.requireSet(configComponent, ConfigComponent.class);
        return new TutorialInjector(appModule, analyticProvider, subcomponentApi, configComponent, null);
    }

    static {
        final KProperty[] propertyArray = new KProperty[1];
        // The property reference names this class, the viewBinding property and its getter
        // signature, which is the key the delegate's getValue receives.
        final PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TutorialFragment.class), "viewBinding", "getViewBinding()Lru/rt/video/app/tw/feature_tutorial/databinding/TutorialWithMotionBinding;");
        Objects.requireNonNull(Reflection.class);
        propertyArray[0] = viewBindingProperty;
        delegatedProperties = propertyArray;
    }
}
