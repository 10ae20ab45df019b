package com.meldelia.levelup.ui.lifecycle;

import androidx.fragment.app.Fragment;

import f1.t.c.j;
import f1.u.a;
import f1.w.g;

import z0.q.d;
import z0.q.n;
import z0.q.o;

/**
 * A property delegate to use in {@link androidx.fragment.app.Fragment} subclasses for attributes
 * that are valid from {@link androidx.fragment.app.Fragment#onViewCreated} until
 * {@link androidx.fragment.app.Fragment#onDestroyView()}.
 * <p>
 * For example, Views should only be referenced in this time window. Example usage would delegate
 * property access over to this class.
 *
 * <pre class="prettyprint">
 * var view by ViewLifecycleObserver<View>()
 * </pre>
 *
 * When the view is destroyed, the object will be cleared to prevent accidental access of
 * associated views.
 *
 * @param <T> The type of the property.
 */
public final class ViewLifecycleObserver<T> implements a<Fragment, T>, d {

    /**
     * Null outside the window from set to teardown. Reads during that time throw.
     */
    public T value;

    @Override // z0.q.d
    public void b(n owner) {
        j.e(owner, "owner");
        // Clears the value so views are not held after teardown, then unregisters so a later set
        // registers afresh.
        this.value = null;
        ((o) owner.getLifecycle()).a_4.e(this);
    }

    @Override
    public void g(Object thisRef, g property, Object newValue) {
        Fragment fragment = (Fragment) thisRef;
        j.e(fragment, "thisRef");
        j.e(property, "property");
        // Every set also registers with the fragment's current view lifecycle owner. This needs
        // the view to exist, so setting before onCreateView returns fails.
        this.value = (T) newValue;
        n viewLifecycleOwner = fragment.getViewLifecycleOwner();
        j.d(viewLifecycleOwner, "thisRef.viewLifecycleOwner");
        viewLifecycleOwner.getLifecycle().a(this);
    }

    @Override
    public Object i(Object thisRef, g property) {
        j.e((Fragment) thisRef, "thisRef");
        j.e(property, "property");
        T t = this.value;
        // Null counts as unset, so this property can never hold or return null.
        if (t != null) {
            return t;
        }
        String propertyName = property.a();
        StringBuilder sb = new StringBuilder();
        sb.append(propertyName);
        sb.append(" must not be accessed after onDestroyView().");
        // Example message: "view must not be accessed after onDestroyView()."
        throw new IllegalStateException(sb.toString().toString());
    }
}
