package app.analytic.data;

import java.io.Serializable;
import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;

/**
 * Analytics description of a screen. It is either labelled Data or an EmptyScreenData placeholder.
 */
public abstract class ScreenAnalyticData implements Serializable {

    public static class ScreenData extends ScreenAnalyticData {

        private final AnalyticScreenLabelTypes label;
        private final String title;
        private final String path;

        public ScreenData(
                final AnalyticScreenLabelTypes label,
                final String title,
                final String path
        ) {
            super();
            this.label = label;
            this.title = title;
            this.path = path;
        }

        /**
         * Without a path, the path is stored as an empty string, not null.
         */
        public ScreenData(
                final AnalyticScreenLabelTypes label,
                final String title
        ) {
            this(label, title, "");
        }

        /**
         * Bit 4 of the mask means the path was omitted, as in the two-argument form.
         */
        public ScreenData(AnalyticScreenLabelTypes label, String title, String path, int mask) {
            this(label, title, (mask & 4) != 0 ? "" : path);
        }

        /**
         * Returns the same value as getLabel().
         */
        public AnalyticScreenLabelTypes component1() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the same value as getPath().
         */
        public String component3() {
            return path;
        }

        public AnalyticScreenLabelTypes getLabel() {
            return label;
        }

        public String getPath() {
            return path;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenData)) {
                return false;
            }
            ScreenData that = (ScreenData) o;
            if (label != that.label) {
                return false;
            }
            if (!Objects.equals(title, that.title)) {
                return false;
            }
            return Objects.equals(path, that.path);
        }

        @Override
        public int hashCode() {
            int result = label.hashCode() * 31;
            result = (title.hashCode() + result) * 31;
            return path.hashCode() + result;
        }

        @Override
        public String toString() {
            return new StringBuilder("ScreenData(label=").append(label).append(", title=").append(title)
                    .append(", path=").append(path).append(')').toString();
        }
    }

    /**
     * The same screen data under the name some callers give it.
     */
    public static final class Data extends ScreenData {

        public Data(AnalyticScreenLabelTypes label, String title, String path) {
            super(label, title, path);
        }

        public Data(AnalyticScreenLabelTypes label, String title) {
            super(label, title);
        }

        public Data(AnalyticScreenLabelTypes label, String title, String path, int mask) {
            super(label, title, path, mask);
        }
    }

    /**
     * Uses identity equality. Two separately created instances are never equal, and that includes
     * a copy read back through serialization.
     */
    public static final class EmptyScreenData extends ScreenAnalyticData {

        @Override
        public boolean equals(Object o) {
            return this == o;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }
    }
}
