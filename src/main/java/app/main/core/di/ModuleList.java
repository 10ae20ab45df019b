package app.main.core.di;

import org.koin.core.module.Module;

import java.util.List;

/**
 * A set of Koin modules that is loaded together, for the whole app or for the screens that name
 * it in their {@code Injectable} annotation.
 */
public interface ModuleList {
    /**
     * The modules to load as one set; an empty list loads nothing.
     */
    List<Module> getModules();
}
