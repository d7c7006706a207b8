/*
 * Builds an ActionContext from a configuration section. It looks up the action named by the
 * "action" key in the registry, then reads each parameter the action declares from the "values"
 * subsection, typed by its declared class.
 */
package net.cymera;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActionParser {
    public static ActionContext parse(AbstractSectionAccessor sectionAccessor) {
        String actionId = sectionAccessor.getString("action");
        IAction action = ActionRegistry.getInstance().getAction(actionId);

        AbstractSectionAccessor valuesSection = sectionAccessor.getSection("values");

        Map<String, Object> values = new HashMap<>();

        LinkedHashMap<String,Class<?>> parameterTypes = action.getParameterTypes();
        // Reads one value per declared parameter, in declaration order; keys in the section that
        // the action doesn't declare are never read.
        for (String name : parameterTypes.sequencedKeySet()) {
            values.put(name,valuesSection.get(name,parameterTypes.get(name)));
        }

        return new ActionContext(action, values);
    }
}
