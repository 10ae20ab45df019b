package app.sdk.api.request.image.model;

/**
 * The sizes, in density-independent pixels, in which images are asked from the platform API.
 */
public enum ImageSizes {
    /** The size of a status level's image in its row. */
    MEDIUM(app.levelup.sdk.core.net.request.image.ImageSize.MEDIUM.value);

    /** The size as the API's {@code width}/{@code height} parameters take it. */
    public final String value;

    /**
     * The value comes from the core library's size, so the two stay equal.
     */
    ImageSizes(final String value) {
        this.value = value;
    }
}
