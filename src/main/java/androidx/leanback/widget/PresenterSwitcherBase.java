/*
 * Declares an empty abstract base type with no fields or methods.
 */
package androidx.leanback.widget;

public abstract class PresenterSwitcherBase {
}
