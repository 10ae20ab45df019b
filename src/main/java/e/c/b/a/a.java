package e.c.b.a;

/**
 * Small pieces of code that many classes share.
 */
public final class a {

    private a() {
    }

    /** The class's name followed by the given text, as for an exception message. */
    public static String j(final Class<?> type, final StringBuilder builder, final String text) {
        return builder.append(type.getName()).append(text).toString();
    }
}
