package com.meldelia.levelup.ui.lifecycle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;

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
public final class ViewLifecycleObserver<T> implements ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {

    /**
     * Null outside the window from set to teardown. Reads during that time throw.
     */
    public T value;

    @Override // DefaultLifecycleObserver
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Clears the value so views are not held after teardown, then unregisters so a later set
        // registers afresh.
        this.value = null;
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T newValue) {
        Fragment fragment = thisRef;
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Every set also registers with the fragment's current view lifecycle owner. This needs
        // the view to exist, so setting before onCreateView returns fails.
        this.value = newValue;
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "thisRef.viewLifecycleOwner");
        viewLifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        T t = this.value;
        // Null counts as unset, so this property can never hold or return null.
        if (t != null) {
            return t;
        }
        String propertyName = property.getName();
        StringBuilder sb = new StringBuilder();
        sb.append(propertyName);
        sb.append(" must not be accessed after onDestroyView().");
        // Example message: "view must not be accessed after onDestroyView()."
        throw new IllegalStateException(sb.toString().toString());
    }
}
