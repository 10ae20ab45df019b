package app.main.core.design.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the input fields: inflates the field's layout (given by the subclass) into itself.
 */
public abstract class BaseInputField extends FrameLayout {

    /**
     * @param layoutRes the field's layout, inflated as this view's content.
     */
    public BaseInputField(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int layoutRes) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this frame, so its views are children before a subclass's
        // constructor body runs.
        inflate(context, layoutRes, this);
    }
}
