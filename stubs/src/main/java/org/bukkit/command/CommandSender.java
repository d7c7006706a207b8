// Stand-in for the Paper API.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
