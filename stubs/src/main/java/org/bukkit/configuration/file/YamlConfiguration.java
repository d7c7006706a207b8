// Stand-in for the Paper API.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

// Read with SnakeYAML; a nested map is a section, and a value of another type gives the default.
// getString gives any value as text.
public class YamlConfiguration implements ConfigurationSection {
    private final Map<?, ?> values;

    private YamlConfiguration(Map<?, ?> values) {
        this.values = values;
    }

    public YamlConfiguration() {
        this(Map.of());
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        // An empty document leaves values null here, whereas Bukkit gives an empty configuration.
        return new YamlConfiguration(new Yaml().load(reader));
    }

    @Override
    public <T> T getObject(String path, Class<T> type) {
        // The key is looked up whole; Bukkit splits a path on dots into nested sections.
        Object value = values.get(path);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    private Number number(String path) {
        return values.get(path) instanceof Number number ? number : 0;
    }

    @Override
    public int getInt(String path) {
        return number(path).intValue();
    }

    @Override
    public long getLong(String path) {
        return number(path).longValue();
    }

    @Override
    public double getDouble(String path) {
        return number(path).doubleValue();
    }

    @Override
    public boolean getBoolean(String path) {
        return values.get(path) instanceof Boolean bool && bool;
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        Object value = values.get(path);
        return value == null ? def : value.toString();
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof Map<?, ?> section ? new YamlConfiguration(section) : null;
    }
}
