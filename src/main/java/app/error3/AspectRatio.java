package app.error3;

/**
 * Variants of desired aspect ratios of the video content
 */
public enum AspectRatio {

    /**
     * automatic aspect ratio
     */
    ASPECT_RATIO_AUTO,

    /**
     * 16:9 aspect ratio
     */
    ASPECT_RATIO_16_9,

    /**
     * 4:3 aspect ratio
     */
    ASPECT_RATIO_4_3

}
