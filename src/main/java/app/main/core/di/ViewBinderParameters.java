package app.main.core.di;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

import kotlin.jvm.functions.Function0;

/**
 * The parameters of a view binder that draws into a binding another binder inflated: the binding,
 * then any further values.
 */
public final class ViewBinderParameters implements Function0<DefinitionParameters> {

    private final ViewBinding binding;
    private final Object[] parameters;

    public ViewBinderParameters(final Fragment fragment, final ViewBinding binding,
            final Object[] parameters) {
        this.binding = binding;
        this.parameters = parameters;
    }

    @Override
    public DefinitionParameters invoke() {
        // The binding comes first, then the extra values in order; for example, two extras give
        // three parameters: binding, first, second.
        final Object[] all = new Object[parameters.length + 1];
        all[0] = binding;
        System.arraycopy(parameters, 0, all, 1, parameters.length);
        // The array is spread as varargs, so each element becomes its own parameter rather than
        // one array parameter.
        return DefinitionParametersKt.parametersOf(all);
    }
}
