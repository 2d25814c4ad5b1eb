/*
 * Builds the tutorial layout's PlayerControlsBinding from a fragment's view. It takes the
 * fragment's root view, looks up 33 child views one at a time in the alphabetical order of their
 * ids, casts each to its widget type and passes them, together with the root MotionLayout, to the
 * binding constructor. Each lookup sits inside the previous one's non-null check, and missingId
 * holds the id being looked up, so the first absent view ends the chain and is reported by name in
 * a NullPointerException. TutorialFragment's viewBinding delegate uses this class as its factory.
 */
package ru.rt.video.app.tw.feature.tutorial.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.PlayerControlsBinding;
import app.util.TransportUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/**
 * A Kotlin Lambda that the delegate calls as a Function1, with the fragment as its only argument.
 */
public final class ViewBindingFactory extends Lambda implements Function1 {
    public ViewBindingFactory() {
        // super(1) sets the lambda's arity to one argument.
        super(1);
    }

    // Binds the fragment's layout; the first missing child view is reported by its resource name.
    @Override
    public Object invoke(Object o) {
        // The argument is cast unchecked; any value other than a Fragment or null throws
        // ClassCastException here.
        final Fragment fragment = (Fragment) o;
        // The null check comes after the cast, so a null argument passes the cast and fails here.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireView throws IllegalStateException while the fragment has no view, so this factory
        // only works between view creation and destruction.
        final View view = fragment.requireView();
        // Invariant: missingId is set to an id just before that id is looked up, so when a lookup
        // returns null and the chain falls out, it names exactly that view.
        int missingId = R.id.background;
        // Each view found is cast to its widget type; a view with the right id but a different
        // type throws ClassCastException instead of the missing-view message.
        ImageView background = (ImageView) TransportUtils.findChildView(view, R.id.background);
        // Example: with background present and backgroundFour absent, missingId becomes
        // backgroundFour's id, that lookup returns null and the next if fails. Control then falls
        // through every closing brace to the throw, and the message ends with the name in
        // package:id/backgroundFour form.
        if (background != null) {
            missingId = R.id.backgroundFour;
            ImageView backgroundFour = (ImageView) TransportUtils.findChildView(view, R.id.backgroundFour);
            if (backgroundFour != null) {
                missingId = R.id.backgroundThree;
                ImageView backgroundThree = (ImageView) TransportUtils.findChildView(view, R.id.backgroundThree);
                if (backgroundThree != null) {
                    missingId = R.id.backgroundTwo;
                    ImageView backgroundTwo = (ImageView) TransportUtils.findChildView(view, R.id.backgroundTwo);
                    if (backgroundTwo != null) {
                        // The circle images come next; the lookups stop at the first absent view,
                        // so a layout missing both circleOne and lamps reports only circleOne.
                        missingId = R.id.circleFour;
                        ImageView circleFour = (ImageView) TransportUtils.findChildView(view, R.id.circleFour);
                        if (circleFour != null) {
                            missingId = R.id.circleOne;
                            ImageView circleOne = (ImageView) TransportUtils.findChildView(view, R.id.circleOne);
                            if (circleOne != null) {
                                missingId = R.id.circleThree;
                                ImageView circleThree = (ImageView) TransportUtils.findChildView(view, R.id.circleThree);
                                if (circleThree != null) {
                                    missingId = R.id.circleTwo;
                                    ImageView circleTwo = (ImageView) TransportUtils.findChildView(view, R.id.circleTwo);
                                    if (circleTwo != null) {
                                        // close is cast to UiKitButton, unlike the images around
                                        // it.
                                        missingId = R.id.close;
                                        UiKitButton close = (UiKitButton) TransportUtils.findChildView(view, R.id.close);
                                        if (close != null) {
                                            // lamps is checked only after close has been found, as
                                            // each view here is checked only after every view
                                            // before it.
                                            missingId = R.id.lamps;
                                            ImageView lamps = (ImageView) TransportUtils.findChildView(view, R.id.lamps);
                                            if (lamps != null) {
                                                // The four left spacers are Space widgets; any other
                                                // widget carrying one of these ids fails the cast.
                                                missingId = R.id.leftSpaceSceneFour;
                                                Space leftSpaceSceneFour = (Space) TransportUtils.findChildView(view, R.id.leftSpaceSceneFour);
                                                if (leftSpaceSceneFour != null) {
                                                    missingId = R.id.leftSpaceSceneOne;
                                                    Space leftSpaceSceneOne = (Space) TransportUtils.findChildView(view, R.id.leftSpaceSceneOne);
                                                    if (leftSpaceSceneOne != null) {
                                                        missingId = R.id.leftSpaceSceneThree;
                                                        Space leftSpaceSceneThree = (Space) TransportUtils.findChildView(view, R.id.leftSpaceSceneThree);
                                                        if (leftSpaceSceneThree != null) {
                                                            missingId = R.id.leftSpaceSceneTwo;
                                                            Space leftSpaceSceneTwo = (Space) TransportUtils.findChildView(view, R.id.leftSpaceSceneTwo);
                                                            if (leftSpaceSceneTwo != null) {
                                                                // The message texts are UiKitTextView; the order
                                                                // Four, One, Three, Two follows the alphabetical
                                                                // order of the id names, not the order of the
                                                                // scenes.
                                                                missingId = R.id.messageSceneFour;
                                                                UiKitTextView messageSceneFour = (UiKitTextView) TransportUtils.findChildView(view, R.id.messageSceneFour);
                                                                if (messageSceneFour != null) {
                                                                    missingId = R.id.messageSceneOne;
                                                                    UiKitTextView messageSceneOne = (UiKitTextView) TransportUtils.findChildView(view, R.id.messageSceneOne);
                                                                    if (messageSceneOne != null) {
                                                                        missingId = R.id.messageSceneThree;
                                                                        UiKitTextView messageSceneThree = (UiKitTextView) TransportUtils.findChildView(view, R.id.messageSceneThree);
                                                                        if (messageSceneThree != null) {
                                                                            missingId = R.id.messageSceneTwo;
                                                                            UiKitTextView messageSceneTwo = (UiKitTextView) TransportUtils.findChildView(view, R.id.messageSceneTwo);
                                                                            if (messageSceneTwo != null) {
                                                                                // The root is cast to MotionLayout only after every
                                                                                // earlier child was found; if the root has another
                                                                                // type, this throws ClassCastException although no
                                                                                // child is missing.
                                                                                MotionLayout motionLayout = (MotionLayout) view;
                                                                                // The lookups continue in the same pattern after the
                                                                                // root cast, starting with the next button.
                                                                                missingId = R.id.next;
                                                                                UiKitButton next = (UiKitButton) TransportUtils.findChildView(view, R.id.next);
                                                                                if (next != null) {
                                                                                    missingId = R.id.peopleSceneFour;
                                                                                    ImageView peopleSceneFour = (ImageView) TransportUtils.findChildView(view, R.id.peopleSceneFour);
                                                                                    if (peopleSceneFour != null) {
                                                                                        missingId = R.id.peopleSceneOne;
                                                                                        ImageView peopleSceneOne = (ImageView) TransportUtils.findChildView(view, R.id.peopleSceneOne);
                                                                                        if (peopleSceneOne != null) {
                                                                                            missingId = R.id.peopleSceneThree;
                                                                                            ImageView peopleSceneThree = (ImageView) TransportUtils.findChildView(view, R.id.peopleSceneThree);
                                                                                            if (peopleSceneThree != null) {
                                                                                                missingId = R.id.peopleSceneTwo;
                                                                                                ImageView peopleSceneTwo = (ImageView) TransportUtils.findChildView(view, R.id.peopleSceneTwo);
                                                                                                if (peopleSceneTwo != null) {
                                                                                                // The nesting goes on even though the indentation
                                                                                                // stops growing: each if here still closes with one
                                                                                                // of the braces below, so a new lookup needs its own
                                                                                                // closing brace to keep the fall-through to the
                                                                                                // throw.
                                                                                                missingId = R.id.rightSpaceSceneFour;
                                                                                                Space rightSpaceSceneFour = (Space) TransportUtils.findChildView(view, R.id.rightSpaceSceneFour);
                                                                                                if (rightSpaceSceneFour != null) {
                                                                                                missingId = R.id.rightSpaceSceneOne;
                                                                                                Space rightSpaceSceneOne = (Space) TransportUtils.findChildView(view, R.id.rightSpaceSceneOne);
                                                                                                if (rightSpaceSceneOne != null) {
                                                                                                missingId = R.id.rightSpaceSceneThree;
                                                                                                Space rightSpaceSceneThree = (Space) TransportUtils.findChildView(view, R.id.rightSpaceSceneThree);
                                                                                                if (rightSpaceSceneThree != null) {
                                                                                                missingId = R.id.rightSpaceSceneTwo;
                                                                                                Space rightSpaceSceneTwo = (Space) TransportUtils.findChildView(view, R.id.rightSpaceSceneTwo);
                                                                                                if (rightSpaceSceneTwo != null) {
                                                                                                // skip and subscribeTransformer are the last buttons
                                                                                                // looked up, both cast to UiKitButton.
                                                                                                missingId = R.id.skip;
                                                                                                UiKitButton skip = (UiKitButton) TransportUtils.findChildView(view, R.id.skip);
                                                                                                if (skip != null) {
                                                                                                missingId = R.id.subscribeTransformer;
                                                                                                UiKitButton subscribeTransformer = (UiKitButton) TransportUtils.findChildView(view, R.id.subscribeTransformer);
                                                                                                if (subscribeTransformer != null) {
                                                                                                // The four title texts end the chain; titleSceneTwo
                                                                                                // is the last lookup, so it is the deepest view
                                                                                                // whose absence still reaches the throw.
                                                                                                missingId = R.id.titleSceneFour;
                                                                                                UiKitTextView titleSceneFour = (UiKitTextView) TransportUtils.findChildView(view, R.id.titleSceneFour);
                                                                                                if (titleSceneFour != null) {
                                                                                                missingId = R.id.titleSceneOne;
                                                                                                UiKitTextView titleSceneOne = (UiKitTextView) TransportUtils.findChildView(view, R.id.titleSceneOne);
                                                                                                if (titleSceneOne != null) {
                                                                                                missingId = R.id.titleSceneThree;
                                                                                                UiKitTextView titleSceneThree = (UiKitTextView) TransportUtils.findChildView(view, R.id.titleSceneThree);
                                                                                                if (titleSceneThree != null) {
                                                                                                missingId = R.id.titleSceneTwo;
                                                                                                UiKitTextView titleSceneTwo = (UiKitTextView) TransportUtils.findChildView(view, R.id.titleSceneTwo);
                                                                                                if (titleSceneTwo != null) {
                                                                                                // All 33 lookups succeeded. The constructor takes 35
                                                                                                // arguments: the root MotionLayout comes first and
                                                                                                // again in 20th place, between messageSceneTwo and
                                                                                                // next, with the children in lookup order. A view
                                                                                                // added to the layout needs a lookup above and an
                                                                                                // argument at the matching position.
                                                                                                return new PlayerControlsBinding(motionLayout, background, backgroundFour,
                                                                                                        backgroundThree, backgroundTwo, circleFour, circleOne,
                                                                                                        circleThree, circleTwo, close, lamps, leftSpaceSceneFour,
                                                                                                        leftSpaceSceneOne, leftSpaceSceneThree, leftSpaceSceneTwo,
                                                                                                        messageSceneFour, messageSceneOne, messageSceneThree,
                                                                                                        messageSceneTwo, motionLayout, next, peopleSceneFour,
                                                                                                        peopleSceneOne, peopleSceneThree, peopleSceneTwo,
                                                                                                        rightSpaceSceneFour, rightSpaceSceneOne, rightSpaceSceneThree,
                                                                                                        rightSpaceSceneTwo, skip, subscribeTransformer, titleSceneFour,
                                                                                                        titleSceneOne, titleSceneThree, titleSceneTwo);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that lookup's id, and
        // getResourceName turns it into a name of the package:type/entry form.
        final String resourceName = view.getResources().getResourceName(missingId);
        // The exception leaves through the delegate's getValue to whichever code first reads the
        // binding, such as onViewCreated or the activity's back handler.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
