/*
 * Marks a method parameter for reflection at runtime; the name defaults to empty and required
 * defaults to true, so a bare @Param is mandatory.
 */
package net.cymera.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param {
    String name() default "";
    boolean required() default true;
}
