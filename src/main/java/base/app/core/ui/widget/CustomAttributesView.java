package base.app.core.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lets the user edit the free-form custom attributes of the account: one field for each
 * attribute, its name as the hint.
 */
public final class CustomAttributesView extends LinearLayout {

    /**
     * LinkedHashMap keeps the fields in the order the attributes came, so getUserCustomAttributes
     * gives them back in that order.
     */
    private final Map<String, EditText> fields = new LinkedHashMap<>();

    public CustomAttributesView(final Context context) {
        this(context, null);
    }

    public CustomAttributesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Fields stack one under another.
        setOrientation(VERTICAL);
    }

    /** Shows a field for each attribute, holding its value. */
    public void setCustomAttributes(final Map<String, String> attributes) {
        // The old fields go first, so each call shows only the new attributes, and null shows
        // none.
        removeAllViews();
        fields.clear();
        if (attributes == null) {
            return;
        }
        for (final Map.Entry<String, String> attribute : attributes.entrySet()) {
            final EditText field = new EditText(getContext());
            // Plain single-line text.
            field.setInputType(InputType.TYPE_CLASS_TEXT);
            field.setHint(attribute.getKey());
            field.setText(attribute.getValue());
            addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Kept by name, so getUserCustomAttributes reports every attribute shown, even one
            // left unchanged.
            fields.put(attribute.getKey(), field);
        }
    }

    /** The attributes as the user left them; a cleared field gives null. */
    public Map<String, String> getUserCustomAttributes() {
        final Map<String, String> values = new LinkedHashMap<>();
        for (final Map.Entry<String, EditText> field : fields.entrySet()) {
            // Trimmed, so a field holding only spaces counts as cleared and gives null.
            final String text = field.getValue().getText().toString().trim();
            values.put(field.getKey(), text.isEmpty() ? null : text);
        }
        return values;
    }
}
