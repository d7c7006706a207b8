/*
 * Proxy plugin entry point that, once enabled, only passes itself to ActionManager.getInstance.
 */
package net.cymera;

import net.md_5.bungee.api.plugin.Plugin;
import net.cymera.annotations.PluginIdentifier;

@PluginIdentifier("paper-actions")
public final class BungeeActionsPlugin extends Plugin {
    @Override
    public void onEnable() {
        ActionManager.getInstance(this);
    }
}
