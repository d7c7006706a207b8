/*
 * Marks a method as an action; runtime retention lets reflection read its required name and
 * optional description, which defaults to empty.
 */
package net.cymera.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Action {
    String value();
    String description() default "";
}
