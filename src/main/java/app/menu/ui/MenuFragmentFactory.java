/*
 * Builds the page fragment that Leanback's browse screen shows for a selected menu row. Each row
 * must be a MenuItemCardItem, and the type of its menu item's target picks the fragment. A screen
 * target is matched on its screen name. A media-view target gets a MediaViewFragment with the
 * target link as an argument, and a TV target gets the EPG fragment. Before any fragment is built,
 * each call sets the menu title through the presenter's view state, so the title changes even when
 * the target type is rejected.
 */
package app.menu.ui;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;

import app.tv.grid.EmptyGuidedStep;

import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import com.tordaria.zabava.ui.mediaview.view.MediaViewFragment;
import com.tordaria.zabava.ui.menu.presenter.MenuPresenter;
import com.tordaria.zabava.ui.myscreen.view.MyScreenFragment;
import com.tordaria.zabava.ui.settings.agreement.view.TermsFragment;

import com.tordaria.zabava.ui.qa.base.view.QaFragment;

import views.ViewInflater;

import ru.rt.video.app.networkdata.data.MenuItem;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetTv;

import kotlin.Pair;

public final class MenuFragmentFactory extends BrowseSupportFragment.FragmentFactory<Fragment> {

    public MenuPresenter presenter;

    public MenuFragmentFactory(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Fragment createFragment(Object obj) {
        // Any other row object fails at once with an IllegalStateException that names both
        // classes.
        if (!(obj instanceof MenuItemCardItem)) {
            throw new IllegalStateException(MenuFragmentFactory.class.getSimpleName() + " only works with " + MenuItemCardItem.class.getSimpleName());
        }
        MenuItemCardItem menuItemCardItem = (MenuItemCardItem) obj;
        Target<TargetLink> target = menuItemCardItem.menuItem.getTarget();
        MenuItem menuItem = menuItemCardItem.menuItem;
        ((MenuView) presenter.getViewState()).setTitle(menuItem.getTitle());

        Fragment fragment;
        // Targets are checked in the order screen, media view, then TV.
        if ((Object) target instanceof TargetScreen) {
            TargetScreen screenTarget = (TargetScreen) (Object) target;
            // Switching on a null enum throws NullPointerException, so a missing screen name is
            // handled here and gets the empty guided step.
            if (screenTarget.getItem().getScreenName() == null) {
                fragment = new EmptyGuidedStep();
            } else {
                Fragment emptyGuidedStep;
                switch (screenTarget.getItem().getScreenName()) {
                    case MY:
                        emptyGuidedStep = new MyScreenFragment();
                        break;
                    case OFFER:
                        emptyGuidedStep = new TermsFragment();
                        break;
                    case DEV:
                        emptyGuidedStep = new QaFragment();
                        break;
                    // Any screen name other than MY, OFFER or DEV falls back to the empty guided
                    // step.
                    default:
                        emptyGuidedStep = new EmptyGuidedStep();
                        break;
                }
                fragment = emptyGuidedStep;
            }
        } else if ((Object) target instanceof TargetMediaView) {
            TargetMediaView mediaViewTarget = (TargetMediaView) (Object) target;
            fragment = new MediaViewFragment();
            // The target link is passed to ViewInflater.withArguments for the new fragment, paired
            // with the key KEY_MEDIA_VIEW_LINK.
            ViewInflater.withArguments(fragment, new Pair("KEY_MEDIA_VIEW_LINK", mediaViewTarget.getLink()));

        } else if ((Object) target instanceof TargetTv) {
            fragment = new EpgFragment();
        } else {
            // Reached after setTitle has already run, so an unknown target leaves the new title in
            // place and creates no fragment.
            throw new IllegalArgumentException("Can't create fragment for an unknown target type " + target);
        }

        return fragment;
    }
}
