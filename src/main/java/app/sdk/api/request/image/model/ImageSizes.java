package app.sdk.api.request.image.model;

/**
 * The sizes, in density-independent pixels, in which images are asked from the platform API.
 */
public enum ImageSizes {
    SMALL("100"),
    MEDIUM("200"),
    LARGE("400");

    /** The size as the API's {@code width}/{@code height} parameters take it. */
    public final String value;

    ImageSizes(final String value) {
        this.value = value;
    }
}
