/*
 * Collects selectable track URLs from a DASH manifest that is loaded on a background thread, and
 * keeps the chosen entry. Each load clears the list and interrupts the previous loader thread
 * before starting a new one with the URL and the Handler. After collectRepresentationUrls runs,
 * the list starts with the fixed "Выкл" entry, so hasAlternatives is true only when at least one
 * real URL was found.
 */
package player3;

import android.os.Handler;

import androidx.leanback.widget.SharedRunnable;

import com.google.android.exoplayer2.source.dash.manifest.Representation;

import java.util.ArrayList;
import java.util.List;

public final class ManifestLoader implements ManifestSource {
    public final String userAgent;
    public ArrayList<String> urls;
    public String selectedTrack;
    public Thread loaderThread;

    public ManifestLoader(String userAgent) {
        this.userAgent = userAgent;
        this.urls = new ArrayList<String>();
        // The fixed first list entry is also the initial selection.
        this.selectedTrack = "Выкл";
    }

    @Override
    public void setSelectedTrack(String selectedTrack) {
        this.selectedTrack = selectedTrack;
    }

    @Override
    public String getSelectedTrack() {
        return this.selectedTrack;
    }

    @Override
    public void load(String url, Handler onSuccess) {
        this.urls.clear();
        Thread thread = this.loaderThread;
        if (thread != null) {
            thread.interrupt();
        }
        try {
            this.loaderThread = new Thread(new SharedRunnable(this, url, onSuccess));
            this.loaderThread.start();
        } catch (Exception e) {
            timber.log.Timber.Forest.e("Error while loading content manifest " + e);
        }
    }

    @Override
    public List<String> getUrls() {
        return this.urls;
    }

    @Override
    public boolean hasAlternatives() {
        return this.urls.size() > 1;
    }

    /**
     * Appends the base URL of each representation in adaptation sets whose type is 3, across all
     * periods, and skips null base URLs. It then inserts "Выкл" at index 0. The list is not
     * cleared here; load clears it. Example: one period with two matching representations u1 and
     * u2 gives ["Выкл", u1, u2].
     */
    public final void collectRepresentationUrls(com.google.android.exoplayer2.source.dash.manifest.DashManifest playerManifest) {
        int periodCount = playerManifest.getPeriodCount();
        if (periodCount > 0) {
            int i = 0;
            while (true) {
                int idx = i;
                ++i;
                com.google.android.exoplayer2.source.dash.manifest.Period period = playerManifest.getPeriod(idx);
                if (!period.adaptationSets.isEmpty()) {
                    Iterable adaptationSets = period.adaptationSets;
                    for (Object element : adaptationSets) {
                        com.google.android.exoplayer2.source.dash.manifest.AdaptationSet set = (com.google.android.exoplayer2.source.dash.manifest.AdaptationSet)element;
                        if (set.type != 3) continue;
                        if (!set.representations.isEmpty()) {
                            int repCount = set.representations.size();
                            if (repCount > 0) {
                                int repIdx = 0;
                                while (true) {
                                    int rIdx = repIdx++;
                                    Object e = set.representations.get(rIdx);
                                    Representation representation = (Representation)e;
                                    String url = representation.baseUrl;
                                    if (url != null) {
                                        this.urls.add(url);
                                    }
                                    if (repIdx >= repCount) break;
                                }
                            }
                        }
                    }
                }
                if (i < periodCount) continue;
                break;
            }
        }
        // This entry is inserted even when nothing matched, which gives a one-entry list for which
        // hasAlternatives is false.
        this.urls.add(0, "Выкл");
    }

    @Override
    public void release() {
        // The reference to the loader thread is kept; interrupting a thread that has already
        // finished has no effect.
        this.urls.clear();
        Thread thread = this.loaderThread;
        if (thread != null) {
            thread.interrupt();
        }
    }


}
