/*
 * A serializable request value holding a content id and a user rating, with equality and hash
 * based on both ints.
 */
package rating;

import java.io.Serializable;

/**
 * @param contentId идентификатор контента
 * @param rating    оценка, выставленная пользователем
 */
public final class SendRatingRequest implements Serializable {

    /**
     * идентификатор контента
     */
    private final int contentId;

    /**
     * оценка, выставленная пользователем
     */
    private final int rating;

    /**
     * @param contentId идентификатор контента
     * @param rating    оценка, выставленная пользователем
     */
    public SendRatingRequest(int contentId, int rating) {
        // Neither value is range-checked here.
        this.contentId = contentId;
        this.rating = rating;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SendRatingRequest)) {
            return false;
        }
        SendRatingRequest other = (SendRatingRequest) o;
        if (contentId != other.contentId) {
            return false;
        }
        if (rating != other.rating) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash equals 31 * contentId + rating. For example, contentId 10 and rating 4 give
        // 314.
        return Integer.hashCode(rating) + (Integer.hashCode(contentId) * 31);
    }

    public String toString() {
        // The same example prints as "SendRatingRequest(contentId=10, rating=4)".
        return "SendRatingRequest(contentId=" + contentId + ", rating=" + rating + ')';
    }
}
