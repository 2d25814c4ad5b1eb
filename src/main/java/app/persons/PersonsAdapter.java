/*
 * Binds a list of Person entries to cards inflated from the person_card layout. onCreateViewHolder
 * inflates a card, looks up its name, photo and role views, wraps them in a TabsBinding and a
 * PersonViewHolder, and adds a focus listener. onBindViewHolder then writes the person's name, a
 * role label chosen from the person type, and a click handler for that person. The
 * UiEventController given to the constructor is handed to every holder the adapter creates.
 */
package app.persons;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.focus.FocusScaleListener;
import app.layouts.TabsBinding;
import app.ui.click2.ClickHandler;
import app.ui.events.UiEventController;
import app.util.TransportUtils;

import java.util.List;

import ru.rt.video.app.networkdata.data.Person;
import ru.rt.video.app.networkdata.data.PersonType;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class PersonsAdapter extends RecyclerView.Adapter
{
    /**
     * Held as passed, with no copy made here. Its size is the item count and its indexes are the
     * adapter positions.
     */
    public final List<Person> persons;
    public final UiEventController uiEventsHandler;

    public PersonsAdapter(final List<Person> persons, final UiEventController uiEventsHandler) {
        super();
        Intrinsics.checkNotNullParameter(persons, "persons");
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        this.persons = persons;
        this.uiEventsHandler = uiEventsHandler;
    }

    @Override
    public int getItemCount() {
        return this.persons.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // The cast holds because onCreateViewHolder only returns PersonViewHolder instances.
        onBindViewHolder((PersonViewHolder)viewHolder, n);
    }

    public void onBindViewHolder(final PersonViewHolder personViewHolder, final int n) {
        Intrinsics.checkNotNullParameter(personViewHolder, "holder");
        final Person person = this.persons.get(n);
        // A null entry in the list throws here, before any view is touched.
        Intrinsics.checkNotNullParameter(person, "person");
        final TabsBinding viewBinding = personViewHolder.binding;
        // The root view's context supplies the localized role strings below.
        final Context context = viewBinding.getRootLayout().getContext();
        ((UiKitTextView)viewBinding.titleView).setText(person.getName());
        final TextView tabsView = (UiKitTextView)viewBinding.tabsView;
        final PersonType type = person.getType();
        String s;
        // A null type, or any type other than ACTOR or DIRECTOR through the default branch, sets
        // the role text to an empty string. This way a recycled card never keeps the previous
        // person's role.
        if (type == null) {
            s = "";
        }
        else {
            switch (type) {
                default: {
                    s = "";
                    break;
                }
                case ACTOR: {
                    s = context.getString(R.string.actor);
                    Intrinsics.checkNotNullExpressionValue(s, "context.getString(R.string.actor)");
                    break;
                }
                case DIRECTOR: {
                    s = context.getString(R.string.director);
                    Intrinsics.checkNotNullExpressionValue(s, "context.getString(R.string.director)");
                    break;
                }
            }
        }
        tabsView.setText(s);
        // A new ClickHandler is built on every bind, so the listener carries the person now at
        // this position rather than the one the card first showed.
        viewBinding.getRootLayout().setOnClickListener(new ClickHandler(personViewHolder, person));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type argument n is not read, so every position gets the same person_card
        // layout.
        final View inflate = androidx.leanback.widget.LayoutInflaterHelper.a(viewGroup, R.layout.person_card, null, false);
        final int personName = R.id.personName;
        // The three lookups run in the order name, photo, role. The first missing view throws
        // NullPointerException carrying that view's resource name, so a layout edit that drops an
        // id fails when the card is created, not when it is bound.
        final UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(inflate, R.id.personName);
        if (uiKitTextView != null) {
            final int personPhoto = R.id.personPhoto;
            final ImageView imageView = (ImageView) TransportUtils.findChildView(inflate, R.id.personPhoto);
            if (imageView != null) {
                final int personRole = R.id.personRole;
                final UiKitTextView uiKitTextView2 = (UiKitTextView) TransportUtils.findChildView(inflate, R.id.personRole);
                if (uiKitTextView2 != null) {
                    // The cast requires the root of person_card to be a LinearLayout.
                    final LinearLayout linearLayout = (LinearLayout)inflate;
                    final TabsBinding tabsBinding = new TabsBinding(linearLayout, uiKitTextView, imageView, uiKitTextView2);
                    final PersonViewHolder personViewHolder = new PersonViewHolder(tabsBinding, this.uiEventsHandler);
                    final View root = personViewHolder.binding.getRootLayout();
                    Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
                    Intrinsics.checkNotNullParameter(root, "<this>");
                    // Elevation and focus handling are set once per created holder, not in
                    // onBindViewHolder, and a recycled card keeps them across binds.
                    root.setElevation(0.0f);
                    root.setOnFocusChangeListener(new FocusScaleListener(null, 1.125f, root, 200L));
                    return personViewHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(personRole)));
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(personPhoto)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(personName)));
        }
    }

    /**
     * Keeps the binding for onBindViewHolder, plus the event controller passed in by the adapter.
     */
    public static final class PersonViewHolder extends RecyclerView.ViewHolder
    {
        public static final int DEFAULT_FLAGS = 0;
        public final TabsBinding binding;
        public final UiEventController uiEventsHandler;

        public PersonViewHolder(final TabsBinding binding, final UiEventController uiEventsHandler) {
            super(binding.getRootLayout());
            Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
            this.binding = binding;
            this.uiEventsHandler = uiEventsHandler;
        }
    }
}
