/*
 * Static helpers that build strings and Kotlin runtime objects. They make messages and Koin
 * qualifier names from a class name, make mutable property references through Kotlin's Reflection,
 * and reach an activity's view model factory and store from a fragment with Kotlin's null checks.
 * The string helpers append to the caller's StringBuilder, so a reused builder must be empty
 * first.
 */
package app.generated.tools.outline;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KMutableProperty1;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

/**
 * Small helpers that many declarations share.
 */
public final class OutlineSupport {

    private OutlineSupport() {
    }

    /** The class's name followed by the given text, as for an exception message. */
    public static String classMessage(final Class<?> type, final StringBuilder builder, final String text) {
        // Appends to the given builder, so any text already in it stays in front; an empty
        // builder, a class named a.B and ": x" give "a.B: x".
        return builder.append(type.getName()).append(text).toString();
    }

    /**
     * The Koin qualifier named after the owning class and a suffix, such as
     * {@code com.example.FooModuleList_viewBinder}.
     */
    public static StringQualifier namedQualifier(final Class<?> owner, final StringBuilder builder,
            final char separator, final String suffix) {
        // With an empty builder, owner a.B, separator '_' and suffix "x", the qualifier is named
        // "a.B_x".
        return QualifierKt.named(builder.append(owner.getName()).append(separator).append(suffix).toString());
    }

    /**
     * The property reference of a mutable member property of the owner, as Kotlin makes for a
     * delegated property ({@code flags} as Kotlin's property reference flags).
     */
    public static KMutableProperty1 mutableProperty(final Class<?> owner, final String name,
            final String signature, final int flags) {
        // Reflection.mutableProperty1 hands the reference to the Kotlin runtime's reflection
        // factory, which decides the object returned.
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(owner, name, signature, flags));
    }

    /**
     * The default view model factory of the fragment's activity; the texts name the two
     * expressions in the failures.
     */
    public static ViewModelProvider.Factory requireActivityViewModelFactory(final Fragment fragment,
            final String activityExpression, final String factoryExpression) {
        final androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        // requireActivity already throws when the fragment is detached; these checks throw a
        // NullPointerException naming the given expression when a platform call returns null.
        Intrinsics.checkNotNullExpressionValue(activity, activityExpression);
        final ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, factoryExpression);
        return factory;
    }

    /**
     * The view model store of the fragment's activity; the texts name the two expressions in the
     * failures.
     */
    public static ViewModelStore requireActivityViewModelStore(final Fragment fragment,
            final String activityExpression, final String storeExpression) {
        final androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        // The same checks as in the factory helper, with the store's expression named in the
        // second failure.
        Intrinsics.checkNotNullExpressionValue(activity, activityExpression);
        final ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, storeExpression);
        return store;
    }
}
