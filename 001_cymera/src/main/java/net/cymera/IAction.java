package net.cymera;

import java.util.LinkedHashMap;
import java.util.Map;

public interface IAction {
    void execute(Map<String, Object> args);
    /**
     * LinkedHashMap keeps parameter order; keys should match those execute reads from args.
     */
    LinkedHashMap<String, Class<?>> getParameterTypes();
}
