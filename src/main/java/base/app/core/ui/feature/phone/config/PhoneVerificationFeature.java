package base.app.core.ui.feature.phone.config;

/**
 * Whether the app verifies users' phone numbers, which the features that text the user (such as
 * the subscription lists) depend on. Dependency injection holds the one instance, made from the
 * app's setting.
 */
public final class PhoneVerificationFeature {

    /**
     * Fixed at construction; a changed setting needs a new instance.
     */
    public final boolean enabled;

    public PhoneVerificationFeature(final boolean enabled) {
        this.enabled = enabled;
    }
}
