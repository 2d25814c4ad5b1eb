/*
 * Checks which combinations of the six nullable scores make Ratings.hasRating true: 0.5 in the
 * fifth slot or 3 in the sixth counts.
 */
package ru.rt.video.app.networkdata.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RatingsTest {

    @Test
    public void onlyAPositiveScoreOtherThanTheAverageCountsAsARating() {
        // 9 in the first slot counts for nothing, and neither do zero or -1.
        assertFalse(new Ratings(9f, null, 0f, -1f, null, null).hasRating());
        assertFalse(new Ratings(null, null, null, null, null, 0).hasRating());
        assertTrue(new Ratings(null, null, null, null, 0.5f, null).hasRating());
        assertTrue(new Ratings(null, null, null, null, null, 3).hasRating());
    }
}
