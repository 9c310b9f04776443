/*
 * Each put serializes a value with Java serialization into a file named after the key, overwriting
 * any earlier value. getAsObject deserializes it back, and getAsString returns it when the stored
 * object is a String. get builds a new instance on every call, and each new instance creates the
 * directory if it is missing.
 */
package hik.common.fp.basekit.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache under the app's cache directory ("ACache"): one file per key, holding a
 * string or a serialized object.
 */
public class ACache {
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    /**
     * The file name is the key's hashCode in decimal, so key "a" maps to file 97, and a null key
     * throws NullPointerException.
     */
    private File file(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        // A failed write is only printed. A file left half written then reads back as null from
        // getAsObject, which catches the read exception.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing was stored under the key.
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        Object stored = getAsObject(key);
        if (stored instanceof String) {
            return (String) stored;
        }
        // Reached when the stored object is not a String or cannot be read at all. The file's raw
        // bytes are then returned decoded as UTF-8, read up to the file length or the end of the
        // stream.
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Null when nothing, or no object, was stored under the key.
     */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
