// Stand-in for the Paper API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Declares only three of Bukkit's Server methods.
 */
public interface Server {
    Player getPlayerExact(String name);
    World getWorld(String name);
    ConsoleCommandSender getConsoleSender();
}
