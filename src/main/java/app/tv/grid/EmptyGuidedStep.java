package app.tv.grid;

import androidx.leanback.app.y_2;

/**
 * Declares no members; all behaviour comes from its superclass.
 */
public final class EmptyGuidedStep extends y_2 {
}
