/*
 * Click handler for one version card. It keeps the adapter and the bound position, and on click
 * passes the release at that position in adapter.versions to adapter.onItemClick.
 */
package versions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// version adapter click listener
public final class VersionClickListener implements View.OnClickListener {
    public final VersionsAdapter adapter;
    public final int position;

    public VersionClickListener(VersionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        int position = this.position;

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.onItemClick.invoke(adapter.versions.get(position));

    }
}
