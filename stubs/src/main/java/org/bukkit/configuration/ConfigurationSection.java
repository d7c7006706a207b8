// Stand-in for the Paper API.
package org.bukkit.configuration;

/**
 * Declares only some of Bukkit's ConfigurationSection methods.
 */
public interface ConfigurationSection {
    <T> T getObject(String path, Class<T> type);
    int getInt(String path);
    long getLong(String path);
    double getDouble(String path);
    boolean getBoolean(String path);
    String getString(String path);
    String getString(String path, String def);
    ConfigurationSection getConfigurationSection(String path);
}
