package com.e1c.g5rt.server.authmanager.domain.settings;

import java.security.Key;
import java.util.Base64;

/** A key of the settings with its serialized form. */
public final class SettingsKey<K extends Key> {
    private final K key;

    SettingsKey(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }

    public String serialize() {
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }
}
