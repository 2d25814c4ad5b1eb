/*
 * Handles item clicks as a one-argument Kotlin function that returns whether the click was
 * consumed, for either the edit-transformer screen or the developer reminders screen.
 * Reminder-screen clicks are passed on whole. On the transformer screen, a title block click is
 * consumed, and a sub-service click either toggles its selection or opens its details page,
 * depending on the adapter's transformer state.
 */
package app.transformer.editcomponents;

import kotlin.jvm.internal.Intrinsics;

import app.purchase.transformer.ServiceOptionAdapter;

import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;
import com.tordaria.zabava.ui.service.transformer.editcomponents.view.EditTransformerFragment;

import java.util.Objects;

import ui.service.items.SubServiceItem;
import ui.service.items.TransformerTitleBlockItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.transformer.state.TransformerState;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public final class ItemClickHandler extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public final EditTransformerFragment fragment;
    /** Set instead of fragment when the developer reminders screen uses the handler: its EPG cards load the reminders. */
    public final com.tordaria.zabava.ui.developer.reminders.RemindersDevelopFragment remindersFragment;

    public ItemClickHandler(EditTransformerFragment editTransformerFragment) {
        // super(1) declares the lambda's arity of one argument.
        super(1);
        this.fragment = editTransformerFragment;
        this.remindersFragment = null;
    }

    public ItemClickHandler(com.tordaria.zabava.ui.developer.reminders.RemindersDevelopFragment remindersFragment) {
        super(1);
        this.fragment = null;
        this.remindersFragment = remindersFragment;
    }

    @Override
    public Boolean invoke(Object obj) {
        boolean handled;
        Intrinsics.checkNotNullParameter(obj, "it");
        // Each constructor sets only one fragment field, so a non-null remindersFragment means the
        // transformer path below is never reached.
        if (remindersFragment != null) {
            return Boolean.valueOf(com.tordaria.zabava.ui.developer.reminders.RemindersDevelopFragment.onItemClicked(remindersFragment, obj));
        }
        EditTransformerFragment owner = this.fragment;
        int defaultPosition = EditTransformerFragment.DEFAULT_POSITION;
        // Throws if the handler was built with a null transformer fragment.
        Objects.requireNonNull(owner);
        if (obj instanceof TransformerTitleBlockItem) {
            // Title block clicks are reported as handled but cause no action here.
            handled = true;
        } else if (obj instanceof SubServiceItem) {
            ServiceOptionAdapter cardPresenter = owner.subServiceCardPresenter;
            // The adapter is a late-initialised fragment property; reading it before it is set
            // throws UninitializedPropertyAccessException.
            if (cardPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subServiceCardPresenter");
                throw null;
            }
            // In SaveState a click flips the item through toggleItem; any other state opens the
            // service details instead.
            if (cardPresenter.getTransformerState() instanceof TransformerState.SaveState) {
                ServiceOptionAdapter checkedPresenter = owner.subServiceCardPresenter;
                if (checkedPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subServiceCardPresenter");
                    throw null;
                }
                checkedPresenter.toggleItem((SubServiceItem) obj);
            } else {
                EditTransformerPresenter presenter = owner.getPresenter();
                SubServiceItem item = (SubServiceItem) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                // The target link carries only the sub-service id, with null as its second
                // argument, and the page title is the sub-service name.
                presenter.router.openServiceDetailsWithTitle(new TargetLink.ServiceItem(item.getSubService().getId(), null), item.getSubService().getName());
            }
            // Both sub-service branches report the click as not handled, even though each one
            // acted on it.
            handled = false;
        } else {
            handled = false;
        }
        return Boolean.valueOf(handled);
    }
}
