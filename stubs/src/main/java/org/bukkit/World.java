// Stand-in for the Paper API (not served).
package org.bukkit;

public interface World {
    String getName();
}
