/*
 * Maps ClientApplication to and from rows of client_application through JdbcTemplate. An optional
 * expires_at column, in epoch milliseconds, limits how long a client can be found as active.
 * Clients stored by save get a null expiry, so findActive accepts them at any time and
 * deleteExpired never removes them. Both time checks compare against a now supplied by the caller.
 */
package com.e1c.g5rt.server.authmanager.repo.client;

import com.e1c.g5rt.server.auth.oidc.PrincipalId;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplication;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.threeten.bp.Instant;

/** Stores client applications, optionally with an expiry time. */
@Repository("AuthManager.ClientRepository")
public class ClientRepository {
    private static final String SELECT = "SELECT client_id, hashing_algorithm, secret_hash, salt FROM client_application";

    private final JdbcTemplate jdbc;

    public ClientRepository(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    public void save(ClientApplication client) {
        insert(client, null);
    }

    public void saveWithExpiry(ClientApplication client, Instant expiresAt) {
        insert(client, expiresAt.toEpochMilli());
    }

    public Optional<ClientApplication> findActive(String id, Instant now) {
        // A row is active when its expiry is null or strictly after now. At now = 1000, a row with
        // expires_at 1000 is already excluded. If several rows match, the first one returned is
        // used.
        return jdbc.query(SELECT + " WHERE client_id = ? AND (expires_at IS NULL OR expires_at > ?)",
                ClientRepository::map, id, now.toEpochMilli()).stream().findFirst();
    }

    public void delete(String id) {
        jdbc.update("DELETE FROM client_application WHERE client_id = ?", id);
    }

    public int deleteExpired(Instant now) {
        // Rows with a null expiry never match, because NULL <= ? is not true in SQL. Returns how
        // many rows were removed.
        return jdbc.update("DELETE FROM client_application WHERE expires_at <= ?", now.toEpochMilli());
    }

    public List<ClientApplication> findAll() {
        // There is no time filter here, so expired rows are returned too.
        return jdbc.query(SELECT, ClientRepository::map);
    }

    /**
     * expiresAt is a boxed Long so that save can write null into the column.
     */
    private void insert(ClientApplication client, Long expiresAt) {
        jdbc.update("INSERT INTO client_application (client_id, hashing_algorithm, secret_hash, salt, expires_at)"
                + " VALUES (?, ?, ?, ?, ?)", client.clientId(), client.hashingAlgorithm().name(),
                client.secretHash().toString(), client.salt().toString(), expiresAt);
    }

    /**
     * Columns are read by their position in SELECT: 1 is the id, 2 the algorithm name, 3 the hash
     * and 4 the salt. Reordering SELECT needs matching changes here. An unknown algorithm name
     * makes valueOf throw IllegalArgumentException.
     */
    private static ClientApplication map(ResultSet rs, int row) throws SQLException {
        return new ClientApplication(new PrincipalId("service", rs.getString(1)),
                PasswordHash.fromString(rs.getString(3), HashingAlgorithm.valueOf(rs.getString(2))),
                Salt.fromString(rs.getString(4)));
    }
}
