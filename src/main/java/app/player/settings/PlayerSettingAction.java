/*
 * Base for player settings, holding a long id, a display title and a replaceable list of options.
 * Because the class is Serializable, serializing an action also serializes its option list, and
 * PlayerSettingValue is itself Serializable.
 */
package app.player.settings;

import java.io.Serializable;
import java.util.List;

public abstract class PlayerSettingAction implements Serializable {
    private final long id;
    private final String title;
    /**
     * The only mutable field. Subclasses keep their own copy of the constructor list, so replacing
     * this one does not change their equality or toString.
     */
    private List<PlayerSettingValue> listPlayerSettingValue;

    public PlayerSettingAction(long id, String title, List<PlayerSettingValue> listPlayerSettingValue) {
        this.id = id;
        this.title = title;
        this.listPlayerSettingValue = listPlayerSettingValue;
    }

    public final long getId() {
        return this.id;
    }

    public final List<PlayerSettingValue> getValues() {
        return this.listPlayerSettingValue;
    }

    public final void setValues(List<PlayerSettingValue> listPlayerSettingValue) {
        this.listPlayerSettingValue = listPlayerSettingValue;
    }

    public final String getTitle() {
        return this.title;
    }
}
