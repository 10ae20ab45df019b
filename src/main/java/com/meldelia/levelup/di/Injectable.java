/*
 * Marks a class with the ModuleList whose modules it needs, and the mark can be read at runtime.
 * @Inherited carries it to subclasses, and @Keep protects it from code shrinking.
 */
package com.meldelia.levelup.di;

import androidx.annotation.Keep;

import app.main.core.di.ModuleList;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Keep
@Inherited
public @interface Injectable {
   /**
    * Must name a ModuleList implementation, such as CoreModuleList, GlueModuleList or
    * UiModuleList.
    */
   Class<? extends ModuleList> moduleListClass();
}
