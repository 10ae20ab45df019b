package sdk.levelup.core.di;

import com.meldelia.levelup.di.Injectable;

import org.koin.core.context.GlobalContextExtKt;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.main.core.di.ModuleList;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Injector that loads, for each module list class, the app's replacement from its map, or the
 * module list class itself when the app registered none.
 */
public final class ModuleMapInjector implements Injector {

    private final Map<KClass<?>, Function0<? extends ModuleList>> modules;
    private final Set<Class<?>> loaded = new HashSet<>();

    public ModuleMapInjector(final Map<KClass<?>, Function0<? extends ModuleList>> modules) {
        this.modules = modules;
    }

    @Override
    public synchronized void inject(final Object component) {
        final Injectable injectable = component.getClass().getAnnotation(Injectable.class);
        if (injectable == null || !loaded.add(injectable.moduleListClass())) {
            return;
        }
        GlobalContextExtKt.loadKoinModules(moduleList(injectable.moduleListClass()).getModules());
    }

    @Override
    public synchronized void loaded(final Class<?> moduleListClass) {
        loaded.add(moduleListClass);
    }

    /**
     * The module list to load for the given class.
     */
    public ModuleList moduleList(final Class<? extends ModuleList> moduleListClass) {
        final Function0<? extends ModuleList> provider =
                modules.get(JvmClassMappingKt.getKotlinClass(moduleListClass));
        if (provider != null) {
            return provider.invoke();
        }
        try {
            return moduleListClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + moduleListClass.getName(), e);
        }
    }
}
