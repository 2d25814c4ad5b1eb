package app.analytic.data;

import java.io.Serializable;
import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;

/**
 * Analytics description of a screen. It is either labelled Data or an EmptyScreenData placeholder.
 */
public abstract class ScreenAnalyticData implements Serializable {

    public static final class Data extends ScreenAnalyticData {

        private final AnalyticScreenLabelTypes label;
        private final String title;
        private final String path;

        public Data(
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
        public Data(
                final AnalyticScreenLabelTypes label,
                final String title
        ) {
            this(label, title, "");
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
            if (!(o instanceof Data)) {
                return false;
            }
            Data that = (Data) o;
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
            return new StringBuilder("Data(label=").append(label).append(", title=").append(title)
                    .append(", path=").append(path).append(')').toString();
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
