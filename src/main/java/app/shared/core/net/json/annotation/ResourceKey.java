package app.shared.core.net.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The key that the API wraps a model's JSON object in, as in {@code {"order": {...}}}.
 * Without a key the wrapper is the model's simple class name in snake case, so
 * {@code @ResourceKey} on {@code AccessToken} wraps it in {@code "access_token"}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResourceKey {
    String key() default "";
}
