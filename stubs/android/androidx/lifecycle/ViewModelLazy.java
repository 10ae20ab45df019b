/*
 * Stand-in for androidx.lifecycle.ViewModelLazy of the lifecycle-viewmodel-ktx library, which the
 * package registry does not serve at the version the build uses (fragment-ktx's view model
 * delegates return it). Same members and behaviour as the library's class.
 */
package androidx.lifecycle;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * A view model got from a store and factory on first use, then kept.
 *
 * @param <VM> the view model's class.
 */
public final class ViewModelLazy<VM extends ViewModel> implements Lazy<VM> {

    private final KClass<VM> viewModelClass;
    private final Function0<ViewModelStore> storeProducer;
    private final Function0<ViewModelProvider.Factory> factoryProducer;
    private VM cached;

    public ViewModelLazy(final KClass<VM> viewModelClass,
            final Function0<ViewModelStore> storeProducer,
            final Function0<ViewModelProvider.Factory> factoryProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
    }

    @Override
    public VM getValue() {
        if (cached == null) {
            cached = new ViewModelProvider(storeProducer.invoke(), factoryProducer.invoke())
                    .get(JvmClassMappingKt.getJavaClass(viewModelClass));
        }
        return cached;
    }

    @Override
    public boolean isInitialized() {
        return cached != null;
    }
}
