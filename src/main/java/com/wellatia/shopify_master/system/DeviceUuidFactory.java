/*
 * Gives one stable UUID per install. The private constructor reads a stored id back if one exists;
 * otherwise it derives a new one and saves it. getInstance builds the single instance lazily and
 * under a lock, so all callers share one UUID. An ANDROID_ID is turned into a name-based UUID of
 * its UTF-8 bytes, so the same ANDROID_ID always gives the same UUID, while the random fallback
 * differs on each fresh install.
 */
package com.wellatia.shopify_master.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * This device's id: made once from ANDROID_ID (or at random where that is missing or the known
 * broken value) and kept in preferences.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static DeviceUuidFactory instance;

    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            // A stored id takes priority over ANDROID_ID, so the value never changes once saved.
            // UUID.fromString throws if the stored text is not a valid UUID.
            uuid = UUID.fromString(id);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        uuid = androidId == null || BROKEN_ANDROID_ID.equals(androidId)
                ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        // apply writes in the background, and the uuid field is already set, so this call returns
        // the new value either way.
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
    }

    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            // Only the application context reaches the constructor, so the static instance never
            // holds an activity.
            instance = new DeviceUuidFactory(context.getApplicationContext());
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
