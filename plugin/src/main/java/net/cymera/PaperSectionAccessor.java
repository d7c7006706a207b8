package net.cymera;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class PaperSectionAccessor extends AbstractSectionAccessor {
    private final ConfigurationSection section;

    public PaperSectionAccessor(ConfigurationSection section) {
        this.section = section;
    }

    @Override
    public <T> T getSerializable(String key, Class<T> clazz) {
        // getObject is the typed lookup for any class: a value of another type gives null.
        return section.getObject(key,clazz);
    }

    @Override
    public int getInt(String key) {
        return section.getInt(key);
    }

    @Override
    public long getLong(String key) {
        return section.getLong(key);
    }

    @Override
    public float getFloat(String key) {
        // There is no float accessor, so the double is narrowed and may lose precision.
        return (float) section.getDouble(key);
    }

    @Override
    public double getDouble(String key) {
        return section.getDouble(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return section.getBoolean(key);
    }

    @Override
    public char getChar(String key) {
        var text = section.getObject(key,String.class);
        if (text == null) {
            // Not a string value: read it as a numeric character code. A missing key has none.
            if (section.getObject(key,Number.class) == null) {
                throw new IllegalArgumentException("Fehlender Parameter: " + key);
            }
            return (char)section.getInt(key);
        }
        // A one-character string gives that character. Empty or longer strings throw.
        if (text.length() == 1) {
            return text.charAt(0);
        }
        throw new IllegalStateException("Required Char, got CharSequence");
    }

    @Override
    public String getString(String key) {
        return section.getString(key);
    }

    @Override
    public PaperSectionAccessor getSection(String key) {
        // A missing section reads as an empty one, in which each key is missing.
        ConfigurationSection nested = section.getConfigurationSection(key);
        return new PaperSectionAccessor(nested == null ? new YamlConfiguration() : nested);
    }
}
