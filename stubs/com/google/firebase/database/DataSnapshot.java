/*
 * Stand-in for the Firebase Realtime Database client (not served by the registry; its server
 * cannot be had here). The database tree is read from the JSON file that the system property
 * firebase.database.file names, laid out as the database's own JSON export would hold it.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children of an object node (or the items of a list); none for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /**
     * An object node becomes a new instance of the class, made with its no-argument constructor,
     * each child key filling the field of that name or else its setter; other keys are skipped.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return value == null || value == JSONObject.NULL ? null : valueType.cast(value);
        }
        JSONObject object = (JSONObject) value;
        try {
            T result = valueType.getConstructor().newInstance();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object child = object.isNull(key) ? null : object.get(key);
                try {
                    Field field = valueType.getField(key);
                    field.set(result, convert(child, field.getType()));
                } catch (NoSuchFieldException e) {
                    for (Method method : valueType.getMethods()) {
                        if (method.getName().equalsIgnoreCase("set" + key) && method.getParameterTypes().length == 1) {
                            method.invoke(result, convert(child, method.getParameterTypes()[0]));
                            break;
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Cannot map " + object + " onto " + valueType.getName(), e);
        }
    }

    private static Object convert(Object child, Class<?> type) {
        return child != null && type == String.class ? String.valueOf(child) : child;
    }
}
