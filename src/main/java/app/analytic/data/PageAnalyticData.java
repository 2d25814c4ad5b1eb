/*
 * Immutable description of a page by numeric id, title and path, with value equality, hashing and
 * text form over all three fields.
 */
package app.analytic.data;

import java.util.Objects;

public final class PageAnalyticData {

    public final int pageId;
    public final String title;
    public final String path;

    public PageAnalyticData(int pageId, String title, String path) {
        this.pageId = pageId;
        this.title = title;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageAnalyticData)) {
            return false;
        }
        PageAnalyticData that = (PageAnalyticData) o;
        if (pageId != that.pageId) {
            return false;
        }
        if (!Objects.equals(title, that.title)) {
            return false;
        }
        return Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        // Starts from the id and folds in title and path with a factor of 31. A null title counts
        // as 0. For example, id 1, null title and path "a" give 31, then 961, then 961 + 97 =
        // 1058.
        int result = Integer.hashCode(pageId) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        return path.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("PageAnalyticData(pageId=").append(pageId).append(", title=")
                .append(title).append(", path=").append(path).append(')').toString();
    }
}
