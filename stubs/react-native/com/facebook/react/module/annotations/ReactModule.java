/*
 * Stand-in for React Native's module annotation (com.facebook.react.module.annotations.ReactModule),
 * which the package registries do not serve.
 */
package com.facebook.react.module.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a native module as JavaScript knows it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReactModule {

    String name();
}
