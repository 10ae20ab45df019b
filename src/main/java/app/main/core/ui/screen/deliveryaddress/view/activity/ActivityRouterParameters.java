/*
 * Supplies Koin definition parameters lazily: on invoke it casts the provider's $this_viewModels
 * to FragmentActivity and passes it as the only parameter, which matches the router definitions'
 * (activity: FragmentActivity) lambdas.
 */
package app.main.core.ui.screen.deliveryaddress.view.activity;

import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.ui.screen.deliveryaddress.view.activity.DeliveryAddressViewModelProvider;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

import kotlin.jvm.functions.Function0;

/**
 * The activity's navigation router is made for the activity that looks it up.
 */
public final class ActivityRouterParameters implements Function0<DefinitionParameters> {

    private final DeliveryAddressViewModelProvider provider;

    public ActivityRouterParameters(final DeliveryAddressViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public DefinitionParameters invoke() {
        return DefinitionParametersKt.parametersOf((FragmentActivity) provider.$this_viewModels);
    }
}
