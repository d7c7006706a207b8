/*
 * Binds an action to its named values so execute() can hand them over later.
 */
package net.cymera;

import java.util.Map;

public record ActionContext(IAction action, Map<String, Object> values) {
    public void execute() {
        action.execute(values);
    }
}
