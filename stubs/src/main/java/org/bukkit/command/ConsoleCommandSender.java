// Stand-in for the Paper API (not served).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
