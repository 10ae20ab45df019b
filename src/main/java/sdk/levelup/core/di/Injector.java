package sdk.levelup.core.di;

/**
 * Loads the dependencies that an activity or fragment names in its
 * {@link com.meldelia.levelup.di.Injectable} annotation before it is created.
 */
public interface Injector {

    /**
     * Loads the module list that the component's annotation names, once per module list.
     * Components without the annotation are left alone.
     */
    void inject(Object component);

    /** The module list is loaded already (the application loads its own when it starts Koin). */
    void loaded(Class<?> moduleListClass);
}
