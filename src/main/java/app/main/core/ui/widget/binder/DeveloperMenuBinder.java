package app.main.core.ui.widget.binder;

import android.view.View;

/**
 * A screen's view binder: it owns the screen's views, shows what the screen's state says and
 * reports what the user does to its {@link #listener}.
 */
public abstract class DeveloperMenuBinder {

    /** Told of what the user does in the binder's views; null until the screen sets it. */
    public BinderListener listener;

    /** Run when the user closes the binder's screen; null until the screen sets it. */
    public Runnable closeAction;

    /** Told of the screen's actions that the user starts in the binder's views; null until set. */
    @SuppressWarnings("rawtypes")
    public kotlin.jvm.functions.Function1 actionListener;

    /** Handles what the user does in the binder's views, for screens that hand one; null until set. */
    public Object handler;

    /** The view binding of the binder's layout, for binders that inflate one. */
    public androidx.viewbinding.ViewBinding binding;

    /** The view binding of the binder's layout (the same as {@link #binding}). */
    public androidx.viewbinding.ViewBinding getViewBinding() {
        return binding;
    }

    /** Shows the screen's state; binders whose screen has one override it. */
    public void render(final Object state) {
    }

    /** Hands an action to the action listener, if there is one. */
    @SuppressWarnings("unchecked")
    protected final void dispatch(final Object action) {
        // Without an action listener the action is dropped and not kept for later.
        if (actionListener != null) {
            // The raw Function1 passes the action on unchecked, so its type must match what the
            // listener expects.
            actionListener.invoke(action);
        }
    }

    /** The binder's root view. */
    public abstract View getRoot();

    /** The screen's navigation router: the listener that carries out what the user does. */
    public BinderListener getNavigationRouter() {
        // The navigation router and the listener are one field, so setting either replaces the
        // other.
        return listener;
    }

    /** Sets the screen's navigation router as the listener. */
    public void setNavigationRouter(final BinderListener navigationRouter) {
        listener = navigationRouter;
    }

    /** The binder's toolbar: the view with the id {@code toolbar} under its root, or null. */
    public View getToolbar() {
        // This works only once the subclass can return its root. It returns null when there is no
        // view with that id.
        return getRoot().findViewById(app.ui.resources.generated.Id.toolbar);
    }

    /** Reports an event to the listener, if there is one. */
    protected final void report(final Object event) {
        // Events reported before a listener is set are lost and not queued.
        if (listener != null) {
            listener.onEvent(this, event);
        }
    }

    /**
     * Told of what the user does in a binder's views.
     */
    public interface BinderListener {

        /**
         * @param source the binder whose views the user acted on.
         * @param event what the user did.
         */
        void onEvent(DeveloperMenuBinder source, Object event);
    }
}
