/*
 * Holds the single map from action id to IAction that every ActionManager writes to, so actions of
 * all plugin identifiers share one namespace and one listing.
 */
package net.cymera;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All registered actions by ID, in the order they were registered.
 */
public final class ActionRegistry {
    private static final ActionRegistry INSTANCE = new ActionRegistry();

    private final Map<String, IAction> actions = new LinkedHashMap<>();

    public static ActionRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String id, IAction action) {
        // Registering an id again replaces its action but keeps its first position in the order.
        actions.put(id, action);
    }

    public IAction getAction(String id) {
        return actions.get(id);
    }

    public List<String> getActionIds() {
        // Returns an unmodifiable copy, so later registrations do not change a list already handed
        // out.
        return List.copyOf(actions.keySet());
    }
}
