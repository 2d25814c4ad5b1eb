/*
 * Observable holder for a CheckableAction's checked flag. After each change it redraws the owning
 * action's icon and title from the new value.
 */
package app.player;

import app.delegate.ObservableProperty;
import compat.ResourceColors;
import kotlin.reflect.KProperty;

public final class CheckedPropertyBinding extends ObservableProperty {

    public final Object checkedValue;
    public final CheckableAction action;

    public CheckedPropertyBinding(Object checkedValue, Object initialValue, CheckableAction checkableAction) {
        super(initialValue);
        this.checkedValue = checkedValue;
        action = checkableAction;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        boolean checked = (Boolean) newValue;
        Object lock = ResourceColors.lock;
        action.setIcon(ResourceColors.ResourceLoader.getDrawable(action.context,
                checked ? action.checkedIconRes : action.uncheckedIconRes));
        action.updateTitle(checked);
    }
}
