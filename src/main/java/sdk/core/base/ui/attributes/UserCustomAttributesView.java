package sdk.core.base.ui.attributes;

import java.util.Map;

/**
 * A view that edits the user's custom attributes (key to value).
 */
public interface UserCustomAttributesView {

    /** Shows the given attributes; null leaves the view as it is. */
    void setUserCustomAttributes(Map<String, String> attrs);

    /** The attributes as the view shows them now. */
    Map<String, String> getUserCustomAttributes();
}
