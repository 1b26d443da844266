// Stand-in for firebase-database (not served at any version): how values are stored and read back.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stored form: String, Long, Double, Boolean, or a key-sorted map of children (lists become
 * maps keyed "0", "1", ...; objects become maps of their public getters and fields).
 */
final class DataMapper {
    /** Keys that are 32-bit integers come first in numeric order, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null || ib != null) return ia != null ? -1 : 1;
        return a.compareTo(b);
    };

    private DataMapper() {
    }

    private static Integer intKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    /** Order of child values for orderByChild: null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        return value instanceof String ? 4 : 5;
    }

    /** The stored form of a value given to setValue or updateChildren; null means none. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // firebase-database throws DatabaseException for a map whose keys are not Strings;
                // this stub stores each key as String.valueOf(key).
                put(children, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) put(children, String.valueOf(i), list.get(i));
        } else {
            for (Method method : value.getClass().getMethods()) {
                String name = propertyName(method.getName(), method.getName().startsWith("is") ? "is" : "get");
                if (name != null && method.getParameterCount() == 0 && !Modifier.isStatic(method.getModifiers())
                        && method.getDeclaringClass() != Object.class) {
                    try {
                        put(children, name, method.invoke(value));
                    } catch (Exception e) {
                        throw new DatabaseException("Failed to read property " + name + ": " + e, e);
                    }
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                        && !children.containsKey(field.getName())) {
                    try {
                        put(children, field.getName(), field.get(value));
                    } catch (IllegalAccessException e) {
                        throw new DatabaseException("Failed to read field " + field.getName(), e);
                    }
                }
            }
        }
        // A class with no public getters or fields ends up as null here, where firebase-database
        // throws DatabaseException because it finds no properties to serialize.
        return children.isEmpty() ? null : children;
    }

    private static void put(Map<String, Object> children, String key, Object value) {
        Object stored = normalize(value);
        if (stored != null) children.put(key, stored);
    }

    /** getFoo / isFoo / setFoo → "foo" (a leading run of capitals is lowered: getURL → "url"). */
    private static String propertyName(String methodName, String prefix) {
        if (!methodName.startsWith(prefix) || methodName.length() == prefix.length()) return null;
        char[] chars = methodName.substring(prefix.length()).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** getValue(): maps as HashMap, maps keyed 0..n (mostly filled) as ArrayList. */
    static Object toPlain(Object stored) {
        if (!(stored instanceof Map)) return stored;
        Map<String, Object> children = children(stored);
        int max = -1;
        for (String key : children.keySet()) {
            Integer index = intKey(key);
            if (index == null || index < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, index);
        }
        if (max < 2 * children.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                list.set(Integer.parseInt(entry.getKey()), toPlain(entry.getValue()));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) map.put(entry.getKey(), toPlain(entry.getValue()));
        return map;
    }

    /** getValue(Class): the stored value as the given type (objects through setters and fields). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object stored, Type type) {
        if (!(type instanceof Class) && !(type instanceof ParameterizedType)) return toPlain(stored);
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (stored == null) {
            if (!raw.isPrimitive()) return null;
            return raw == boolean.class ? Boolean.FALSE : convert(0L, raw);
        }
        if (raw == Object.class) return toPlain(stored);
        // firebase-database throws DatabaseException when a number or boolean is read as a String;
        // this stub returns its String.valueOf text.
        if (raw == String.class && !(stored instanceof Map)) return String.valueOf(stored);
        if (stored instanceof Number) {
            Number number = (Number) stored;
            // A number outside the int range is cut down silently by intValue here, where
            // firebase-database throws DatabaseException for a value out of 32-bit range.
            if (raw == int.class || raw == Integer.class) return number.intValue();
            if (raw == long.class || raw == Long.class) return number.longValue();
            if (raw == double.class || raw == Double.class) return number.doubleValue();
            if (raw == float.class || raw == Float.class) return number.floatValue();
            if (raw == short.class || raw == Short.class) return number.shortValue();
        }
        if (stored instanceof Boolean && (raw == boolean.class || raw == Boolean.class)) return stored;
        // An unknown name throws IllegalArgumentException from Enum.valueOf here, where
        // firebase-database throws DatabaseException.
        if (raw.isEnum() && stored instanceof String) return Enum.valueOf((Class<Enum>) raw, (String) stored);
        if (!(stored instanceof Map) || raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class) {
            throw new DatabaseException("Failed to convert value of type " + stored.getClass().getName() + " to " + raw.getName());
        }
        Type[] arguments = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        Map<String, Object> children = children(stored);
        if (List.class.isAssignableFrom(raw)) {
            List<Object> list = new ArrayList<>();
            for (Object child : children.values()) list.add(convert(child, arguments != null ? arguments[0] : Object.class));
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), arguments != null ? arguments[1] : Object.class));
            }
            return map;
        }
        return toBean(children, raw);
    }

    private static Object toBean(Map<String, Object> children, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            String key = entry.getKey().toLowerCase(Locale.ROOT);
            try {
                boolean done = false;
                for (Method method : type.getMethods()) {
                    String name = propertyName(method.getName(), "set");
                    if (name != null && method.getParameterCount() == 1 && name.toLowerCase(Locale.ROOT).equals(key)) {
                        method.invoke(bean, convert(entry.getValue(), method.getGenericParameterTypes()[0]));
                        done = true;
                        break;
                    }
                }
                // A child with no matching setter or public field is skipped silently here, where
                // firebase-database logs a warning for it.
                for (Field field : type.getFields()) {
                    if (!done && !Modifier.isStatic(field.getModifiers()) && field.getName().toLowerCase(Locale.ROOT).equals(key)) {
                        field.set(bean, convert(entry.getValue(), field.getGenericType()));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to set property " + entry.getKey() + " of " + type.getName(), e);
            }
        }
        return bean;
    }
}
