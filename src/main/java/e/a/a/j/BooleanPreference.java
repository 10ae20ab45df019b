package e.a.a.j;

/**
 * A stored on/off preference, read as the text it was stored as.
 */
public final class BooleanPreference {

    public final String key;

    /** The stored text; "true" is on. */
    public final String value;

    /**
     * The text is kept as given; nothing here parses it.
     */
    public BooleanPreference(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
