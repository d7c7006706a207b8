// Stand-in for the Paper API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
