// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private Map<String, PluginCommand> commands;
    private URL configFile;

    // The stand-in server hands in the commands of plugin.yml and the jar's config.yml.
    public final void init(Map<String, PluginCommand> commands, URL configFile) {
        this.commands = commands;
        this.configFile = configFile;
    }

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Reads config.yml anew on every call, whereas Bukkit loads it once and returns the same
     * object.
     */
    public YamlConfiguration getConfig() {
        try (Reader reader = new InputStreamReader(configFile.openStream())) {
            return YamlConfiguration.loadConfiguration(reader);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
