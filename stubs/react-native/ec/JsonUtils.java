/*
 * Stand-in for the React Native host program's JSON utilities (ec.JsonUtils), which this app does
 * not contain. Only the members the com.mellavia module uses.
 */
package ec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON checks for stored data. */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** True when the text is a JSON object or array. */
    public static boolean isValidJson(final String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (final JSONException | NullPointerException notAnObject) {
            try {
                new JSONArray(text);
                return true;
            } catch (final JSONException | NullPointerException notAnArray) {
                return false;
            }
        }
    }
}
