/*
 * Provides key-value storage in a single private SharedPreferences file, used as settings store
 * and object cache. Ints, booleans and strings map straight onto the preference calls. An object
 * is first written with Java serialization, and the bytes are then Base64-encoded into a string
 * under its key. Each write goes through apply. getObject reverses these steps and turns a missing
 * or unreadable value into null, so a caller has to handle null rather than an exception.
 */
package com.xy.cfetiku.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Key-value storage in one SharedPreferences file. Objects are stored Java-serialized and
 * Base64-encoded, so they must be Serializable.
 */
public class SPUtils {

    private static final String FILE_NAME = "cfetiku_sp";

    /**
     * Every accessor reopens the file by name through this. Android hands back one shared instance
     * per name in a process, so the repeated calls see the same in-memory map.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply changes the in-memory map at once and writes to disk in the background, so a get
        // right after a put already sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        // An empty default means a stored "" and a missing key read the same.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under key or the stored value can no longer be read.
     */
    public static Object getObject(Context context, String key) {
        // A null default, unlike getString's "", tells a missing key apart from a stored value.
        String encoded = sp(context).getString(key, null);
        if (encoded == null) {
            return null;
        }
        // Malformed Base64 makes decode throw IllegalArgumentException. A class that no longer
        // matches the stored bytes makes readObject fail. Both end in the catch below and return
        // null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void putObject(Context context, String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed, and so flushed, before the bytes are read further down. Reading
        // them inside the block could miss buffered data.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // NotSerializableException is an IOException, so a non-Serializable value ends here
            // and nothing is stored under key.
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
        // The result is a plain string preference, so getString on the same key returns the Base64
        // text, not the object.
        sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
