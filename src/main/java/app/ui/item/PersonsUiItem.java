/*
 * Holds a list of persons as a UI item; two items are equal, and hash alike, when their lists are
 * equal element by element and in order.
 */
package app.ui.item;

import java.util.List;

import ru.rt.video.app.networkdata.data.Person;

public final class PersonsUiItem extends UiItem {
    public final List<Person> persons;

    public PersonsUiItem(List<Person> persons) {
        super();
        // Null is rejected here because hashCode calls into the list; the list reference is kept
        // as passed, so later changes to it alter equality and the hash.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(persons, "persons");
        this.persons = persons;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersonsUiItem)) {
            return false;
        }
        PersonsUiItem personsUiItem = (PersonsUiItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.persons, personsUiItem.persons);
    }

    public int hashCode() {
        return this.persons.hashCode();
    }

    public String toString() {
        return text.StringBuilders.appendAndBuild(text.StringBuilders.create("PersonsUiItem(persons="), this.persons, ')');
    }
}
