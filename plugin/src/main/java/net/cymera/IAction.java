/*
 * Contract for actions run with name-keyed arguments, described by an ordered type schema.
 */
package net.cymera;

import java.util.LinkedHashMap;
import java.util.Map;

public interface IAction {
    void execute(Map<String, Object> parameters);
    LinkedHashMap<String,Class<?>> getParameterTypes();
    String getDescription();
}
