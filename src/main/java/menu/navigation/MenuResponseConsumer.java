/*
 * RxJava consumer shared by two MenuPresenter callbacks, chosen by kind: 0 handles a loaded
 * MenuResponse, and any other value handles an error. On success it rebuilds the presenter's
 * menuItems and shows them. It then picks what to open: first a deep link (targetLink), then a
 * stored pendingTarget, then the item id that the response marks as selected. Navigation that no
 * menu item covers is sent to the view through applyUpdate as one of the Open or Navigate actions.
 * On error it logs the throwable and shows the error fragment.
 */
package menu.navigation;

import com.tordaria.zabava.ui.menu.presenter.MenuPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ScreenAuthAction;
import collections.CollectionUtils;
import app.menu.ui.MenuView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import moxy.MvpPresenter;

import ru.rt.video.app.networkdata.data.MenuItem;
import ru.rt.video.app.networkdata.data.MenuResponse;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.networkdata.data.mediaview.TargetTv;

import logging.Logger2;

import io.reactivex.functions.Consumer;

public final class MenuResponseConsumer implements Consumer {
    /**
     * 0 selects the menu-response handler. Any other value routes accept to the error branch,
     * where obj is cast to Throwable.
     */
    public final int kind;
    public final MenuPresenter presenter;

    public MenuResponseConsumer(MenuPresenter menuPresenter, int kind) {
        this.kind = kind;
        this.presenter = menuPresenter;
    }

    @Override
    public final void accept(Object obj) {
        boolean isEmpty;
        switch (this.kind) {
            case 0:
                MenuPresenter menuPresenter = this.presenter;
                MenuResponse menuResponse = (MenuResponse) obj;
                Intrinsics.checkNotNullParameter(menuPresenter, "this$0");
                List<MenuItem> responseItems = menuResponse.component1();
                int selectedItemId = menuResponse.component2();
                // Cleared first, so each response replaces the menu instead of appending to the
                // previous one.
                menuPresenter.menuItems.clear();
                List<MenuItem> list = menuPresenter.menuItems;
                List supportedItems = new ArrayList();
                // Keeps only items whose target's Kotlin class is in supportedTargets. An item
                // with any other target class is dropped before the multiscreen check.
                for (Object candidate : (Iterable) responseItems) {
                    if (menuPresenter.supportedTargets.contains(Reflection.getOrCreateKotlinClass(((MenuItem) candidate).getTarget().getClass()))) {
                        supportedItems.add(candidate);
                    }
                }
                List visibleItems = new ArrayList();
                for (Object candidate : (Iterable) supportedItems) {
                    // Multiscreen entries are removed even when their target type is supported.
                    if (!((MenuItem) candidate).isTargetScreen(TargetScreenName.MULTISCREEN)) {
                        visibleItems.add(candidate);
                    }
                }
                list.addAll(visibleItems);
                Boolean devMode = menuPresenter.appSettings.devModeEnabled.get();
                boolean foundTv = false;
                // A null setting counts as off. When the setting is on, a fixed dev-settings item
                // is appended after the server items.
                if (devMode == null ? false : devMode.booleanValue()) {
                    menuPresenter.menuItems.add(new MenuItem(77, "settings", "Dev settings", new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.DEV), null)));
                }
                // The menu is shown before any navigation below, so it is filled in even when the
                // method returns early.
                menuPresenter.getViewState().setupUi();
                ((MenuView) menuPresenter.getViewState()).setMenu(menuPresenter.menuItems);
                // Any pending auth action other than NONE or SHOW_MY_SCREEN stops here, with the
                // menu shown but no item selected and no navigation sent.
                if (menuPresenter.screenPresenter.getPendingAction() != ScreenAuthAction.NONE) {
                    if (menuPresenter.screenPresenter.getPendingAction() != ScreenAuthAction.SHOW_MY_SCREEN) {
                        return;
                    }
                }
                if (menuPresenter.targetLink != null) {
                    // ChannelTheme, Channel and ServiceItem links are handed to the view as
                    // OpenTargetLinkAction, OpenTargetLinkNoBackAction and OpenServiceItemAction
                    // without selecting a menu item. Any other link type causes no navigation at
                    // all.
                    TargetLink targetLink = menuPresenter.targetLink;
                    // Media-view links are matched against items whose target is a
                    // TargetMediaView, and the first matching item is selected.
                    if (targetLink instanceof TargetLink.MediaView) {
                        Iterator<MenuItem> iterator = menuPresenter.menuItems.iterator();
                        int index = 0;
                        while (true) {
                            // When the iterator runs out with no match, the view opens the media
                            // view from the link itself through OpenMediaViewAction.
                            if (iterator.hasNext()) {
                                Object next = iterator.next();
                                int nextIndex = index + 1;
                                // index only goes negative after overflowing past
                                // Integer.MAX_VALUE items, and in that case throwIndexOverflow
                                // throws.
                                if (index < 0) {
                                    CollectionUtils.throwIndexOverflow();
                                    throw null;
                                }
                                MenuItem menuItem = (MenuItem) next;
                                Target<TargetLink> target = menuItem.getTarget();
                                boolean isMediaView = (Object) target instanceof TargetMediaView;
                                if (isMediaView) {
                                    TargetLink.MediaView mediaView = (TargetLink.MediaView) targetLink;
                                    // For each item, id is tried first, then name, then alias. An
                                    // id of -1 and a null or empty name or alias never match. For
                                    // example, a link with id -1 and name "News" selects the first
                                    // media-view item whose link name is "News".
                                    if (mediaView.getId() != -1 && mediaView.getId() == ((TargetMediaView) (Object) target).getLink().getId()) {
                                        menuPresenter.selectTarget(menuItem.getTarget());
                                        break;
                                    }
                                    String name = mediaView.getName();
                                    isEmpty = name == null || name.length() == 0;
                                    if (!isEmpty && Intrinsics.areEqual(mediaView.getName(), ((TargetMediaView) (Object) target).getLink().getName())) {
                                        menuPresenter.selectTarget(menuItem.getTarget());
                                        break;
                                    }
                                    String alias = mediaView.getAlias();
                                    isEmpty = alias == null || alias.length() == 0;
                                    if (!isEmpty && Intrinsics.areEqual(mediaView.getAlias(), ((TargetMediaView) (Object) target).getLink().getAlias())) {
                                        menuPresenter.selectTarget(menuItem.getTarget());
                                        break;
                                    }
                                }
                                index = nextIndex;
                            } else {
                                ((MenuView) menuPresenter.getViewState()).applyUpdate(new OpenMediaViewAction(targetLink));
                                break;
                            }
                        }
                    } else if (targetLink instanceof TargetLink.TvItem) {
                        // Selects the first item whose target is a TargetTv. If there is none, the
                        // view falls back to NavigateDefaultAction.
                        Iterator<MenuItem> iterator = menuPresenter.menuItems.iterator();
                        MenuItem menuItem = null;
                        while (iterator.hasNext()) {
                            menuItem = iterator.next();
                            if ((Object) menuItem.getTarget() instanceof TargetTv) {
                                foundTv = true;
                                break;
                            }
                        }
                        // After a loop with no match, menuItem still holds the last item visited,
                        // so it is cleared here. For example, with three non-TV items it would
                        // otherwise point at the third.
                        if (!foundTv) {
                            menuItem = null;
                        }
                        if (menuItem != null) {
                            menuPresenter.selectTarget(menuItem.getTarget());
                        } else {
                            ((MenuView) menuPresenter.getViewState()).applyUpdate(NavigateDefaultAction.INSTANCE);
                        }
                    } else if (targetLink instanceof TargetLink.ChannelTheme) {
                        ((MenuView) menuPresenter.getViewState()).applyUpdate(new OpenTargetLinkAction(targetLink));
                    } else if (targetLink instanceof TargetLink.Channel) {
                        ((MenuView) menuPresenter.getViewState()).applyUpdate(new OpenTargetLinkNoBackAction(targetLink));
                    } else if (targetLink instanceof TargetLink.ServiceItem) {
                        ((MenuView) menuPresenter.getViewState()).applyUpdate(new OpenServiceItemAction(targetLink));
                    }
                } else {
                    // With no deep link, a target stored earlier on the presenter takes priority
                    // over the response's selected id.
                    Target<?> currentTarget = menuPresenter.pendingTarget;
                    if (currentTarget != null) {
                        menuPresenter.selectTarget(currentTarget);
                    } else {
                        Iterator<MenuItem> itemIterator = menuPresenter.menuItems.iterator();
                        // Every item whose id equals the response's selected id is passed to
                        // selectMenuItem. The loop does not stop at the first match, and if
                        // nothing matches, nothing is selected.
                        while (itemIterator.hasNext()) {
                            MenuItem item = itemIterator.next();
                            if (item.getId() == selectedItemId) {
                                menuPresenter.selectMenuItem(menuPresenter.menuItems, item.getTarget());
                            }
                        }
                    }
                }
                return;
            default:
                // Error path: the throwable is logged and the view switches to its error fragment,
                // while menuItems is left as it was.
                MvpPresenter mvpPresenter = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mvpPresenter, "this$0");
                Logger2.log.e(error);
                ((MenuView) mvpPresenter.getViewState()).showErrorFragment();
                return;
        }
    }
}
