/*
 * Type-level annotation that attaches a single string identifier to a class.
 */
package net.cymera.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the identifier readable through reflection while running.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginIdentifier {
    String value();
}
