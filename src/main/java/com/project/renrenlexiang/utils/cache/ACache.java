/*
 * Stores strings and serialized objects as files under a per-store folder of the cache dir. Every
 * put ends in write, which prefixes an 8-byte expiry to the value bytes, and every get starts in
 * read, which checks that expiry, deletes a stale file and returns the remaining bytes for
 * getAsString to decode as UTF-8 or getAsObject to deserialize. An instance holds only its folder,
 * so two instances made for the same store name see the same entries. Strings stored through
 * put(String, String) never expire.
 */
package com.project.renrenlexiang.utils.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache in the app's cache dir, one folder per store name. Each entry is one file
 * holding its expiry time (millis, or -1 for none) followed by the value's bytes.
 */
public class ACache {

    private static final String DEFAULT_STORE = "ACache";
    /**
     * Written as the leading long and compared in read to tell a permanent entry from a timed one.
     */
    private static final long NO_EXPIRY = -1L;

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        return get(context, DEFAULT_STORE);
    }

    public static ACache get(Context context, String storeName) {
        // Nothing is created on disk here; the folder appears on the first write.
        return new ACache(new File(context.getCacheDir(), storeName));
    }

    public void put(String key, String value) {
        write(key, value.getBytes(StandardCharsets.UTF_8), NO_EXPIRY);
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * Stores value for saveTime seconds; a negative saveTime keeps it until removed.
     */
    public void put(String key, Serializable value, int saveTime) {
        // The object is serialized fully into memory before any file is opened, so a serialization
        // failure returns early and leaves any existing entry untouched.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // For example, saveTime 60 at now 1,000,000 ms gives expiry 1,060,000; the 1000L makes the
        // product a long, so large second counts do not overflow int.
        long expiry = saveTime < 0 ? NO_EXPIRY : System.currentTimeMillis() + saveTime * 1000L;
        write(key, bytes.toByteArray(), expiry);
    }

    /**
     * Returns null when the entry is missing or expired.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Returns null when the entry is missing, expired or not an object entry.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        // A string entry has no serialization header, so reading it here throws IOException and
        // ends in null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Deletes every entry of this store.
     */
    public void clear() {
        // listFiles gives null when the folder does not exist yet, which happens before the first
        // write.
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The decimal hash of the key is the file name, so any key text maps to a legal file name.
     */
    private File fileFor(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] data, long expiry) {
        // Needed because get() never creates the folder, and the FileOutputStream below would fail
        // without it.
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeLong(expiry);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] read(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long expiry = in.readLong();
            // An entry is still valid during its expiry millisecond and reads as gone only
            // strictly after it.
            if (expiry != NO_EXPIRY && System.currentTimeMillis() > expiry) {
                // The stream is closed before the delete; the later try-with-resources close then
                // has nothing left to release.
                in.close();
                file.delete();
                return null;
            }
            // The value length is the file length minus the 8 bytes of the expiry long, e.g. a
            // 20-byte file yields a 12-byte value.
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
