package app.leanback.presenter;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks a row's presenter by the type of the items the row holds: for a ListRow, the class of its
 * first item is looked up in presenters (a key class matches its subclasses too); rows with no
 * match, empty rows and other items get the default presenter.
 */
public final class TypePresenterSelector extends PresenterSelector {
    public final Map<Class<?>, Presenter> presenters = new LinkedHashMap<>();
    public final Presenter defaultPresenter;

    public TypePresenterSelector(Presenter defaultPresenter) {
        this.defaultPresenter = defaultPresenter;
    }

    @Override
    public Presenter getPresenter(Object item) {
        Object key = item;
        if (item instanceof ListRow) {
            ObjectAdapter adapter = ((ListRow) item).getAdapter();
            key = adapter != null && adapter.size() > 0 ? adapter.get(0) : null;
        }
        if (key != null) {
            Presenter exact = presenters.get(key.getClass());
            if (exact != null) {
                return exact;
            }
            for (Map.Entry<Class<?>, Presenter> entry : presenters.entrySet()) {
                if (entry.getKey().isInstance(key)) {
                    return entry.getValue();
                }
            }
        }
        return defaultPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        ArrayList<Presenter> all = new ArrayList<>(presenters.values());
        if (!all.contains(defaultPresenter)) {
            all.add(defaultPresenter);
        }
        return all.toArray(new Presenter[0]);
    }
}
