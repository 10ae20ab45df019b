package e.c.b.a;

/**
 * Small pieces of code that many classes share.
 */
public final class a {

    private a() {
    }

    /** The class's name followed by the given text, as for an exception message. */
    public static String j(final Class<?> type, final StringBuilder builder, final String text) {
        // The builder is appended to, not cleared, so text already in it comes first. A fresh
        // builder gives only the name and text.
        return builder.append(type.getName()).append(text).toString();
    }

    /** Runs the cart update use case for each of the stream's params. */
    public static io.reactivex.Observable<com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration> d(
            final sdk.shared.app.cart.usecase.CartUpdateUseCase useCase,
            final io.reactivex.Observable<sdk.shared.app.cart.usecase.CartUpdateUseCase.Params> params) {
        // flatMap merges the executions, so results may come out of the params' order when
        // executions are asynchronous.
        return params.flatMap(useCase::execute);
    }

    /** The Koin qualifier named after the owning class and a suffix; see OutlineSupport. */
    public static org.koin.core.qualifier.StringQualifier M(final Class<?> owner,
            final StringBuilder builder, final char separator, final String suffix) {
        return app.generated.tools.outline.OutlineSupport.namedQualifier(owner, builder, separator, suffix);
    }

    /** The activity's view model factory, for an activity-scoped view model; see OutlineSupport. */
    public static androidx.lifecycle.ViewModelProvider.Factory U(final androidx.fragment.app.Fragment fragment,
            final String activityExpression, final String factoryExpression) {
        return app.generated.tools.outline.OutlineSupport.requireActivityViewModelFactory(fragment,
                activityExpression, factoryExpression);
    }

    /** The activity's view model store, for an activity-scoped view model; see OutlineSupport. */
    public static androidx.lifecycle.ViewModelStore V(final androidx.fragment.app.Fragment fragment,
            final String activityExpression, final String storeExpression) {
        return app.generated.tools.outline.OutlineSupport.requireActivityViewModelStore(fragment,
                activityExpression, storeExpression);
    }

    /**
     * The property reference of the owner's named delegated property (as the binding delegate
     * takes it); see OutlineSupport.
     */
    public static kotlin.reflect.KProperty L(final Class<?> owner, final String name,
            final String signature, final int flags) {
        // The flags are passed on unchanged, with no check.
        return app.generated.tools.outline.OutlineSupport.mutableProperty(owner, name, signature, flags);
    }
}
