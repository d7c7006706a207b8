/*
 * Plugin entry point: on enable it passes this class to the ActionManager for this plugin, then
 * sends both execution and tab completion of the actions command to one shared ActionsCommand.
 */
package net.cymera;

import net.cymera.annotations.PluginIdentifier;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PluginIdentifier("paper-actions")
public final class PaperActionsPlugin extends JavaPlugin {
    /**
     * Static, so other classes can log without holding the plugin instance.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("PaperActions");
    @Override
    public void onEnable() {
        ActionManager.getInstance(this).register(PaperActionsPlugin.class);
        // plugin.yml declares /actions; one ActionsCommand runs and completes it.
        ActionsCommand actionsCommand = new ActionsCommand();
        PluginCommand command = getCommand("actions");
        command.setExecutor(actionsCommand);
        command.setTabCompleter(actionsCommand);
    }
}
