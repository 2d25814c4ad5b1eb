// Stand-in for ExoPlayer's DefaultTrackSelector: keeps its parameters (languages, size limits, overrides).
package com.google.android.exoplayer2.trackselection;

import android.content.Context;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultTrackSelector extends MappingTrackSelector {
    private final ExoTrackSelection.Factory trackSelectionFactory;
    private Parameters parameters;

    public DefaultTrackSelector(Context context) { this(context, new AdaptiveTrackSelection.Factory()); }

    public DefaultTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
        this.parameters = new ParametersBuilder(context).build();
    }

    public void setParameters(Parameters parameters) {
        // Invalidates on every call, even with equal parameters; ExoPlayer skips invalidate when
        // they are unchanged.
        this.parameters = parameters;
        invalidate();
    }

    public void setParameters(ParametersBuilder builder) { setParameters(builder.build()); }

    public Parameters getParameters() { return parameters; }

    public ParametersBuilder buildUponParameters() { return parameters.buildUpon(); }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;
        public final int length;
        public final int type;

        public SelectionOverride(int groupIndex, int... tracks) { this(groupIndex, tracks, 0); }

        public SelectionOverride(int groupIndex, int[] tracks, int type) {
            this.groupIndex = groupIndex;
            // Copies without sorting, and SelectionOverride has no equals or hashCode; ExoPlayer's
            // sorts the tracks and compares overrides by value.
            this.tracks = Arrays.copyOf(tracks, tracks.length);
            this.length = tracks.length;
            this.type = type;
        }

        public boolean containsTrack(int track) {
            for (int t : tracks) if (t == track) return true;
            return false;
        }
    }

    public static final class Parameters {
        public final List<String> preferredTextLanguages;
        public final List<String> preferredAudioLanguages;
        public final int maxVideoWidth;
        public final int maxVideoHeight;
        public final boolean forceHighestSupportedBitrate;
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        private final Context context;

        Parameters(ParametersBuilder b) {
            context = b.context;
            preferredTextLanguages = Collections.unmodifiableList(new ArrayList<>(b.preferredTextLanguages));
            preferredAudioLanguages = Collections.unmodifiableList(new ArrayList<>(b.preferredAudioLanguages));
            maxVideoWidth = b.maxVideoWidth;
            maxVideoHeight = b.maxVideoHeight;
            forceHighestSupportedBitrate = b.forceHighestSupportedBitrate;
            Map<Integer, Map<TrackGroupArray, SelectionOverride>> copy = new HashMap<>();
            for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> e : b.selectionOverrides.entrySet()) {
                copy.put(e.getKey(), Collections.unmodifiableMap(new HashMap<>(e.getValue())));
            }
            selectionOverrides = Collections.unmodifiableMap(copy);
        }

        public ParametersBuilder buildUpon() { return new ParametersBuilder(this); }

        public boolean hasSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> m = selectionOverrides.get(rendererIndex);
            return m != null && m.containsKey(groups);
        }

        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> m = selectionOverrides.get(rendererIndex);
            return m == null ? null : m.get(groups);
        }
    }

    public static final class ParametersBuilder {
        private final Context context;
        private List<String> preferredTextLanguages = new ArrayList<>();
        private List<String> preferredAudioLanguages = new ArrayList<>();
        private int maxVideoWidth = Integer.MAX_VALUE;
        private int maxVideoHeight = Integer.MAX_VALUE;
        public boolean forceHighestSupportedBitrate;
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides = new HashMap<>();

        /**
         * Starts with no preferred languages and no size limit; ExoPlayer's builder also reads the
         * system captioning locale and display viewport from the context.
         */
        public ParametersBuilder(Context context) { this.context = context; }

        ParametersBuilder(Parameters p) {
            context = p.context;
            preferredTextLanguages = new ArrayList<>(p.preferredTextLanguages);
            preferredAudioLanguages = new ArrayList<>(p.preferredAudioLanguages);
            maxVideoWidth = p.maxVideoWidth;
            maxVideoHeight = p.maxVideoHeight;
            forceHighestSupportedBitrate = p.forceHighestSupportedBitrate;
            for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> e : p.selectionOverrides.entrySet()) {
                selectionOverrides.put(e.getKey(), new HashMap<>(e.getValue()));
            }
        }

        public ParametersBuilder setPreferredTextLanguages(String... languages) {
            // Stores languages as given, here and for audio; ExoPlayer normalizes each code and
            // rejects null entries.
            preferredTextLanguages = new ArrayList<>(Arrays.asList(languages));
            return this;
        }

        public ParametersBuilder setPreferredAudioLanguages(String... languages) {
            preferredAudioLanguages = new ArrayList<>(Arrays.asList(languages));
            return this;
        }

        public ParametersBuilder setPreferredAudioLanguage(String language) {
            return language == null ? setPreferredAudioLanguages() : setPreferredAudioLanguages(language);
        }

        public ParametersBuilder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
            return this;
        }

        public ParametersBuilder setForceHighestSupportedBitrate(boolean force) {
            this.forceHighestSupportedBitrate = force;
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> m = selectionOverrides.get(rendererIndex);
            if (m == null) selectionOverrides.put(rendererIndex, m = new HashMap<>());
            m.put(groups, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> m = selectionOverrides.get(rendererIndex);
            if (m != null) {
                m.remove(groups);
                if (m.isEmpty()) selectionOverrides.remove(rendererIndex);
            }
            return this;
        }

        public Parameters build() { return new Parameters(this); }
    }
}
