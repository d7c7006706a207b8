/*
 * Reads keyed configuration values by type, leaving the lookups to subclasses; get maps primitive
 * class tokens to the matching typed getter and hands every other class to getSerializable.
 */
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
     * Primitives go through their typed getters: getSerializable gives null for them, and a
     * config holds no char.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> clazz) {
        Object value;
        // Wrapper tokens differ from primitive ones, so Integer.class falls through to
        // getSerializable.
        if (clazz == int.class) value = getInt(key);
        else if (clazz == long.class) value = getLong(key);
        else if (clazz == float.class) value = getFloat(key);
        else if (clazz == double.class) value = getDouble(key);
        else if (clazz == boolean.class) value = getBoolean(key);
        else if (clazz == char.class) value = getChar(key);
        else return getSerializable(key,clazz);
        // int.class is a Class<Integer>, so T is the wrapper type and the boxed value fits the
        // cast.
        return (T) value;
    }
}
