package app.levelup.sdk.core.net.request.image;

/**
 * The sizes, in pixels a side, in which the platform API serves images
 * ({@code .../{id}/image?width=..&height=..}).
 */
public enum ImageSize {

    /** The size of a status level's image in its row. */
    MEDIUM("320");

    /** The side's pixels as the request's width and height give them. */
    public final String value;

    /** {@link #value}. */
    public final String dimension;

    /**
     * Width and height get the same string, so the images asked for are square: MEDIUM asks for
     * 320 by 320.
     */
    ImageSize(final String value) {
        this.value = value;
        this.dimension = value;
    }
}
