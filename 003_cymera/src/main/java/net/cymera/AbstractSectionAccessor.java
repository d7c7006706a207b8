package net.cymera;

public abstract class AbstractSectionAccessor {
    public abstract <T> T getSerializable(String key, Class<T> clazz);
    public abstract int getInt(String key);
    public abstract long getLong(String key);
    public abstract float getFloat(String key);
    public abstract double getDouble(String key);
    public abstract boolean getBoolean(String key);
    public abstract char getChar(String key);
    public abstract String getString(String key);
    public abstract AbstractSectionAccessor getSection(String key);

    /**
     * All typed lookups go through getSerializable, so the primitive getters are never used by
     * this method.
     */
    public <T> T get(String key, Class<T> clazz) {
        return getSerializable(key,clazz);
    }
}
