/*
 * Contract for a source that loads track URLs from a manifest address, tracks the selected entry
 * and can be released.
 */
package player3;

import android.os.Handler;

import java.util.List;

public interface ManifestSource {
    public void load(String url, Handler onSuccess);

    public List<String> getUrls();

    public boolean hasAlternatives();

    public void setSelectedTrack(String url);

    public String getSelectedTrack();

    public void release();
}
