/*
 * Rows fragment that adds nothing to RowsSupportFragment.
 */
package app.tv.grid;

import androidx.leanback.app.RowsSupportFragment;

public final class EmptyGuidedStep extends RowsSupportFragment {
}
