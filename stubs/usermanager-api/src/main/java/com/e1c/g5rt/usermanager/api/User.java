// Stand-in for the platform's user manager API: a user with tokens, accounts and claims.
package com.e1c.g5rt.usermanager.api;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A user with access tokens, external accounts and claims. */
public final class User implements IUser {
    private final UUID id;
    private final String name;
    private final IUserList userList;
    private final LocalAccount localAccount;
    private final Map<String, IAccessToken> tokens = new ConcurrentHashMap<>();
    private final Map<String, IAccountServiceType> accounts = new ConcurrentHashMap<>();
    private final List<Object> claims = new CopyOnWriteArrayList<>();

    public User(UUID id, String name, IUserList userList, LocalAccount localAccount) {
        this.id = id;
        this.name = name;
        this.userList = userList;
        this.localAccount = localAccount;
    }

    public void addAccessToken(String token, String secret) {
        tokens.put(token, new AccessToken(token, secret));
    }

    public Map<String, IAccountServiceType> accounts() { return accounts; }
    public List<Object> claims() { return claims; }
    public UUID id() { return id; }
    public String name() { return name; }
    public IUserList userList() { return userList; }
    public LocalAccount localAccount() { return localAccount; }
    public Optional<IAccessToken> accessToken(String token) { return Optional.ofNullable(tokens.get(token)); }

    public void registerAccount(String accountName, IAccountServiceType type) {
        accounts.put(accountName, type);
    }

    public <T> void addClaim(IAccountServiceType type, T claim) { claims.add(claim); }
}
