package com.meldelia.levelup.ui.architecture.router;

/**
 * Takes a screen's navigation events and opens what they ask for.
 */
public interface DeveloperMenuViewModel<T> {
    /**
     * T is the screen's own navigation event type.
     */
    void navigate(T navigation);
}
