/*
 * Registers its static @Action methods under the identifier example when the plugin is enabled,
 * then builds and runs the action that the on-enable section of config.yml describes. announce
 * prints a text to the console; mark sends one line about a location, a colour, a flag and a
 * symbol to both a sender and a player.
 */
package net.cymera.example;

import net.cymera.ActionManager;
import net.cymera.ActionParser;
import net.cymera.PaperSectionAccessor;
import net.cymera.annotations.Action;
import net.cymera.annotations.Param;
import net.cymera.annotations.PluginIdentifier;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

@PluginIdentifier("example")
public final class ExamplePlugin extends JavaPlugin {
    public enum Color { RED, GREEN, BLUE }

    @Override
    public void onEnable() {
        // Registration has to happen before the parse on the next line, since the actions are
        // looked up in the shared registry that this call fills.
        ActionManager.getInstance(this).register(ExamplePlugin.class);
        // config.yml describes an action to run once the actions are registered.
        ActionParser.parse(new PaperSectionAccessor(getConfig().getConfigurationSection("on-enable"))).execute();
    }

    @Action("announce")
    public static void announce(@Param(name = "text") String message, @Param(required = false) Integer times) {
        // A null times counts as once, times=2 prints the text twice, and zero or a negative value
        // prints nothing.
        for (int i = 0; i < (times == null ? 1 : times); i++) {
            Bukkit.getConsoleSender().sendMessage(message);
        }
    }

    @Action("mark")
    public static void mark(CommandSender sender, Player player, Location location, Color color, boolean glowing, char symbol) {
        // The coordinates print as doubles, so location 1,64,-3 in world "world" reads "world
        // 1.0,64.0,-3.0".
        String text = symbol + " " + color + " bei " + location.getWorld().getName() + " "
            + location.getX() + "," + location.getY() + "," + location.getZ() + " leuchtend=" + glowing;
        sender.sendMessage(text);
        player.sendMessage(text);
    }
}
