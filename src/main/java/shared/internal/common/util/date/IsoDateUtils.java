package shared.internal.common.util.date;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes the ISO 8601 date-times the API uses, as in
 * {@code 2014-08-14T18:02:45-04:00}, {@code 2014-08-14T22:02:45Z} or
 * {@code 2014-08-14T22:02:45.123Z}.
 */
public final class IsoDateUtils {

    /**
     * The written form: seconds precision with the zone offset ({@code Z} for UTC).
     */
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    /**
     * The read forms, tried in order: with and without fractional seconds.
     */
    private static final String[] PARSE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            FORMAT
    };

    private IsoDateUtils() {
        throw new UnsupportedOperationException(
                IsoDateUtils.class.getName() + " is non-instantiable");
    }

    /**
     * @param isoDatetime an ISO 8601 date-time with a zone offset.
     * @return the instant it names.
     * @throws ParseException if the text is empty or in no known form.
     */
    @NonNull
    public static Date parseIsoDatetime(@NonNull final String isoDatetime)
            throws ParseException {
        // PARSE_FORMATS is never empty, so failure is set by the time the loop ends; an empty
        // string fails both forms.
        ParseException failure = null;
        for (final String pattern : PARSE_FORMATS) {
            // SimpleDateFormat keeps state while parsing, so each call gets its own.
            final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing: out-of-range fields such as month 13 fail instead of rolling into
            // the next year.
            format.setLenient(false);
            try {
                // The forms differ only in fractional seconds, so "…45.123Z" fails the second form
                // and "…45Z" fails the first, whichever order they are tried in.
                return format.parse(isoDatetime);
            } catch (final ParseException e) {
                failure = e;
            }
        }
        // The error of the last form tried is thrown.
        throw failure;
    }

    /**
     * @param date the instant to write.
     * @return the instant as an ISO 8601 date-time in the default time zone, with its offset.
     */
    @NonNull
    public static String formatIsoDatetime(@NonNull final Date date) {
        // Milliseconds are dropped and the default zone is used. Example: 22:02:45.123Z in a UTC−4
        // zone is written 2014-08-14T18:02:45-04:00.
        return new SimpleDateFormat(FORMAT, Locale.US).format(date);
    }
}
