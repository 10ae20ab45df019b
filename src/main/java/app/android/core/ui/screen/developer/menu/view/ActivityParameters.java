package app.android.core.ui.screen.developer.menu.view;

import androidx.fragment.app.FragmentActivity;

import org.koin.core.parameter.DefinitionParametersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The developer menu activity as the parameter of the definitions it asks for.
 */
public final class ActivityParameters extends Lambda implements Function0 {

    public final FragmentActivity activity;

    public ActivityParameters(final FragmentActivity activity) {
        // Arity 0, matching `Function0`.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Builds new parameters on each call, always holding the same activity.
        return DefinitionParametersKt.parametersOf(activity);
    }
}
