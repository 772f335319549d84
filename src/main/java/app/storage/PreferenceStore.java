/*
 * Holds two static stores that the whole app shares: an in-memory string map and a
 * SharedPreferences reference that starts null.
 */
package app.storage;

import android.content.SharedPreferences;

import java.util.HashMap;

import app.util.StringDecoder;

/**
 * 内存缓存与SharedPreferences
 */
public class PreferenceStore {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The attribution tests find the cached attribution here under its key.
     */
    public static HashMap<String, String> cache = new HashMap<>();
    public static SharedPreferences preferences;
}
