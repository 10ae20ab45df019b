package com.client.core.net.header;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an HTTP {@code Link} header (RFC 8288) of one link:
 * {@code <https://host/v15/apps/1/locations?page=2>; rel="next"}.
 */
public final class LinkHeaderParser {

    /** The target in angle brackets, then the rest. */
    private static final Pattern LINK = Pattern.compile("\\s*<([^>]*)>\\s*(.*)");

    /** One {@code ; name=value} parameter, the value a token or a quoted string. */
    private static final Pattern PARAMETER =
            Pattern.compile(";\\s*([^\\s=;,]+)\\s*=\\s*(?:\"([^\"]*)\"|([^\\s;,]+))\\s*");

    private LinkHeaderParser() {
    }

    /**
     * @param header the header's value.
     * @return the link's target and its parameters, names in lower case.
     * @throws ParseException when the value is not a link.
     */
    public static LinkInfo parse(final String header) throws ParseException {
        // matches() needs the whole value to fit: optional leading space, a target with no '>',
        // then parameters.
        final Matcher link = LINK.matcher(header);
        if (!link.matches()) {
            throw new ParseException("No <target> in Link header: " + header);
        }
        final Map<String, String> parameters = new HashMap<>();
        final String rest = link.group(2);
        final Matcher parameter = PARAMETER.matcher(rest);
        // end is how far the parameters have been consumed. For `; rel="next"` it reaches 12, the
        // whole rest.
        int end = 0;
        // Each parameter must begin exactly where the last ended. A gap stops the loop and leaves
        // end short of the rest.
        while (end < rest.length() && parameter.find(end) && parameter.start() == end) {
            // A quoted value sits in group 2, even when it is the empty "". A token sits in group
            // 3.
            final String value = parameter.group(2) != null ? parameter.group(2) : parameter.group(3);
            // Names are lowercased with Locale.US so the result does not depend on the device's
            // locale. A repeated name keeps its last value.
            parameters.put(parameter.group(1).toLowerCase(Locale.US), value);
            end = parameter.end();
        }
        // Text left over, such as a comma and a second link, means the value is not one
        // well-formed link.
        if (end != rest.length()) {
            throw new ParseException("Bad parameters in Link header: " + header);
        }
        // Uri.parse does not validate the target, so any text between the brackets is accepted.
        return new LinkInfo(Uri.parse(link.group(1)), parameters);
    }

    /**
     * A link: its target and parameters (such as {@code rel}).
     */
    public static final class LinkInfo {

        public final Uri uri;

        public final Map<String, String> parameters;

        public LinkInfo(final Uri uri, final Map<String, String> parameters) {
            this.uri = uri;
            this.parameters = parameters;
        }
    }

    /**
     * Thrown when a Link header cannot be read.
     */
    public static final class ParseException extends Exception {
        private static final long serialVersionUID = 1L;

        public ParseException(final String message) {
            super(message);
        }
    }
}
