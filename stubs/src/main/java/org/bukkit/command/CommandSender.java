// Stand-in for the Paper API (not served).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
