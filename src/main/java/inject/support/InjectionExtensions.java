package inject.support;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.Koin;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.qualifier.Qualifier;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * The Koin look-ups that the app's Java code makes: the container of a component, injection
 * parameters and view models of a view model store owner.
 */
public final class InjectionExtensions {

    private InjectionExtensions() {
    }

    /** The injection parameters, in the given order. */
    public static DefinitionParameters parametersOf(final Object... parameters) {
        // Arrays.copyOf gives the parameters their own array, so later writes to the caller's
        // array don't reach them. A null array throws NullPointerException.
        return DefinitionParametersKt.parametersOf(Arrays.copyOf(parameters, parameters.length));
    }

    /** The Koin container that the component (an activity, fragment or application) uses. */
    public static Koin containerOf(final ComponentCallbacks callbacks) {
        // The container is looked up on every call, not cached here.
        return ComponentCallbackExtKt.getKoin(callbacks);
    }

    /** The owner's view model of the type, created from its Koin declaration when first asked. */
    public static <T extends ViewModel> T viewModelOf(final ViewModelStoreOwner owner,
            final KClass<T> type, final Qualifier qualifier,
            final Function0<DefinitionParameters> parameters) {
        // The view model lives in the owner's store, so later calls with the same owner and type
        // get that same instance.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, qualifier, null, type, parameters);
    }
}
