/*
 * Turns static methods annotated with @Action into actions in the shared ActionRegistry, under ids
 * of the form "identifier:name", and looks them up and runs them by id. getInstance gives one
 * manager per @PluginIdentifier value, and register wraps each matching method in a MethodAction.
 * The static lookups check the shape of the id before asking the registry. MethodAction reads
 * parameter names and types from reflection, and turns a name-to-value map into a call after
 * checking the required values.
 */
package net.cymera;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.cymera.annotations.Action;
import net.cymera.annotations.Param;
import net.cymera.annotations.PluginIdentifier;

// One per plugin, by its @PluginIdentifier. Taking the plugin as Object lets this class load on
// Paper and BungeeCord alike.
public final class ActionManager {
    private static final Map<String, ActionManager> MANAGERS = new HashMap<>();

    private final String identifier;

    private ActionManager(String identifier) {
        this.identifier = identifier;
    }

    public static ActionManager getInstance(Object plugin) {
        // The plugin's class must carry @PluginIdentifier; without it getAnnotation gives null and
        // the call to value() throws NullPointerException.
        return MANAGERS.computeIfAbsent(plugin.getClass().getAnnotation(PluginIdentifier.class).value(), ActionManager::new);
    }

    // Each static method with @Action becomes the action "identifier:name".
    public void register(Class<?> actionClass) {
        // getDeclaredMethods includes non-public methods but not inherited ones; @Action methods
        // that are not static are skipped, so their ids stay unknown.
        for (Method method : actionClass.getDeclaredMethods()) {
            Action action = method.getAnnotation(Action.class);
            if (action != null && Modifier.isStatic(method.getModifiers())) {
                // setAccessible lets the later method.invoke reach actions that are not public.
                method.setAccessible(true);
                // A second action with the same id replaces the first, because the registry's put
                // overwrites the entry.
                ActionRegistry.getInstance().register(identifier + ":" + action.value(), new MethodAction(method, action));
            }
        }
    }

    public static List<String> getAllActions() {
        return ActionRegistry.getInstance().getActionIds();
    }

    public static LinkedHashMap<String, Class<?>> getParameterTypes(String actionId) {
        IAction action = find(actionId);
        // null means the id is well formed but unknown; a malformed id has already thrown in find.
        return action == null ? null : action.getParameterTypes();
    }

    public static void executeAction(String actionId, Map<String, Object> values) {
        IAction action = find(actionId);
        if (action == null) {
            throw new IllegalArgumentException("Unbekannte Action: " + actionId);
        }
        action.execute(values);
    }

    /**
     * Only the first colon counts: "test" gives -1, ":fail" gives 0 and "test:" puts the colon
     * last, so all three throw. "a:b:c" passes and is looked up whole.
     */
    private static IAction find(String actionId) {
        int separator = actionId.indexOf(':');
        if (separator <= 0 || separator == actionId.length() - 1) {
            throw new IllegalArgumentException("Ungültige Action-ID: " + actionId);
        }
        return ActionRegistry.getInstance().getAction(actionId);
    }

    private record MethodAction(Method method, Action action) implements IAction {
        // @Param names a parameter; without it, or with an empty name, the Java name stands.
        private static String nameOf(Parameter parameter) {
            Param param = parameter.getAnnotation(Param.class);
            return param == null || param.name().isEmpty() ? parameter.getName() : param.name();
        }

        @Override
        public LinkedHashMap<String, Class<?>> getParameterTypes() {
            // A LinkedHashMap keeps the declaration order, e.g. text before times for announce;
            // two parameters with the same name would collapse into one entry holding the later
            // type.
            LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
            for (Parameter parameter : method.getParameters()) {
                types.put(nameOf(parameter), parameter.getType());
            }
            return types;
        }

        @Override
        public String getDescription() {
            return action.description();
        }

        @Override
        public void execute(Map<String, Object> parameters) {
            Parameter[] declared = method.getParameters();
            Object[] arguments = new Object[declared.length];
            for (int i = 0; i < declared.length; i++) {
                String name = nameOf(declared[i]);
                Param param = declared[i].getAnnotation(Param.class);
                // Values are passed as given, with no conversion, and keys the method does not
                // declare are ignored here. A value of the wrong type makes invoke throw
                // IllegalArgumentException, which is not caught below.
                arguments[i] = parameters.get(name);
                // A missing value fails only when the parameter has no @Param or marks itself
                // required; an optional one receives null, as announce's times does.
                if (arguments[i] == null && (param == null || param.required())) {
                    throw new IllegalArgumentException("Fehlender Parameter: " + name);
                }
            }
            try {
                method.invoke(null, arguments);
            } catch (InvocationTargetException exception) {
                // The action's own exception reaches the caller with its own message.
                if (exception.getCause() instanceof RuntimeException cause) throw cause;
                // A checked exception or an Error from the action is wrapped, but keeps the
                // cause's message.
                throw new IllegalStateException(exception.getCause().getMessage(), exception.getCause());
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
