package net.cymera;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActionParser {
    /**
     * Reads the action ID from the "action" key, then one value per declared parameter from the
     * "values" section.
     */
    public static ActionContext parse(AbstractSectionAccessor sectionAccessor) {
        String actionId = sectionAccessor.getString("action");
        IAction action = ActionRegistry.getInstance().getAction(actionId);

        AbstractSectionAccessor valuesSection = sectionAccessor.getSection("values");

        Map<String, Object> values = new HashMap<>();

        LinkedHashMap<String,Class<?>> paramsClasses = action.getParameterTypes();
        for (String idName : paramsClasses.sequencedKeySet()) {
            Class<?> clazz = paramsClasses.get(idName);
            // Every declared parameter gets an entry, converted to the class its action declares
            // for it.
            values.put(idName,valuesSection.get(idName,clazz));
        }

        return new ActionContext(action, values);
    }
}
