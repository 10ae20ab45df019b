package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * An inflated {@code R.layout.levelup_fragment_ready_time_picker} layout.
 */
public final class LevelupFragmentReadyTimePickerBinding implements ViewBinding {
    /**
     * Root of the inflated layout. The cast in inflate requires a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * The {@code R.id.levelup_confirm_time} view.
     */
    public final TextView confirmTime;

    /**
     * The {@code R.id.levelup_day_picker} view.
     */
    public final NumberPicker dayPicker;

    /**
     * The {@code R.id.levelup_time_picker} view.
     */
    public final NumberPicker timePicker;

    /**
     * subtitle is required by inflate but not stored, so callers cannot reach it through this
     * binding.
     */
    public LevelupFragmentReadyTimePickerBinding(ConstraintLayout rootView,
            TextView confirmTime, NumberPicker dayPicker,
            TextView subtitle, NumberPicker timePicker) {
        // The subtitle view is not kept.
        this.rootView = rootView;
        this.confirmTime = confirmTime;
        this.dayPicker = dayPicker;
        this.timePicker = timePicker;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link LevelupFragmentReadyTimePickerBinding} from the provided layout inflater.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @return A new instance of {@link LevelupFragmentReadyTimePickerBinding}.
     */
    public static LevelupFragmentReadyTimePickerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link LevelupFragmentReadyTimePickerBinding} from the provided layout inflater. If
     * {@code attachToParent} is true, the inflated layout will be attached to {@code parent}.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param parent A parent to attach the inflated layout to, if {@code attachToParent} is true.
     * @param attachToParent If true, attach the inflated layout to {@code parent}.
     * @return A new instance of {@link LevelupFragmentReadyTimePickerBinding}.
     */
    public static LevelupFragmentReadyTimePickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches if requested, so the root returned is this layout. A
        // null parent with attachToParent true throws.
        View root = inflater.inflate(Layout.levelup_fragment_ready_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Last ID looked up; it names the view in the failure message.
        int id;
        missingId: {
            id = Id.levelup_confirm_time;
            TextView confirmTime = (TextView)root.findViewById(id);
            if (confirmTime != null) {
                id = Id.levelup_day_picker;
                NumberPicker dayPicker = (NumberPicker)root.findViewById(id);
                if (dayPicker != null) {
                    // Checked only for presence. Removing this view from the layout makes inflate
                    // throw even though the binding ignores it.
                    id = Id.levelup_subtitle;
                    TextView subtitle = (TextView)root.findViewById(id);
                    if (subtitle != null) {
                        id = Id.levelup_time_picker;
                        NumberPicker timePicker = (NumberPicker)root.findViewById(id);
                        if (timePicker != null) {
                            // Argument order must match the constructor. The two NumberPicker
                            // arguments are interchangeable to the compiler.
                            return new LevelupFragmentReadyTimePickerBinding((ConstraintLayout) root, confirmTime, dayPicker, subtitle, timePicker);
                        }
                    }
                }
            }
            // Reached only after some lookup returned null.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
