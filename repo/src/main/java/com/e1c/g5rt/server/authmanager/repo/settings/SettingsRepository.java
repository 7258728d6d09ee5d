/*
 * Keeps the settings in the row with id 1 of the settings table, encoded as Base64 strings. load
 * reads that row. If the row is absent, load generates new settings and saves them, so the first
 * load creates the key pair that later loads return.
 */
package com.e1c.g5rt.server.authmanager.repo.settings;

import com.e1c.g5rt.server.authmanager.domain.settings.Settings;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/** Stores the one row of settings, made on first load or saved by an import. */
@Repository("AuthManager.SettingsRepository")
public class SettingsRepository {
    private final JdbcTemplate jdbc;

    public SettingsRepository(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    public Settings load() {
        List<Settings> rows = jdbc.query("SELECT system_id, public_key, private_key FROM settings WHERE id = 1",
                (rs, row) -> Settings.of(rs.getString(1), rs.getString(2), rs.getString(3)));
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        Settings settings = Settings.generate();
        save(settings);
        return settings;
    }

    public void save(Settings settings) {
        Object[] values = {settings.systemId().toBase64String(), settings.keyPair().getPublic().serialize(),
                settings.keyPair().getPrivate().serialize()};
        // Updates row 1 and inserts it only when the update changed no row. Both statements list
        // the values in the same order, with id fixed at 1.
        if (jdbc.update("UPDATE settings SET system_id = ?, public_key = ?, private_key = ? WHERE id = 1", values) == 0) {
            jdbc.update("INSERT INTO settings (system_id, public_key, private_key, id) VALUES (?, ?, ?, 1)", values);
        }
    }
}
