package app.main.core.ui.screen.deliveryaddress.view.edit;

import com.meldelia.levelup.ui.screen.deliveryaddress.view.edit.BinderViewModelProvider;

import org.koin.core.parameter.DefinitionParameters;

import kotlin.jvm.functions.Function0;

/**
 * The form's navigation router is made for the activity that the provider's source gives.
 */
public final class EditRouterParameters implements Function0<DefinitionParameters> {

    private final BinderViewModelProvider provider;

    public EditRouterParameters(final BinderViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public DefinitionParameters invoke() {
        // The provider's function must give DefinitionParameters, or the cast fails when the
        // router is made.
        return (DefinitionParameters) provider.$viewModel.invoke();
    }
}
