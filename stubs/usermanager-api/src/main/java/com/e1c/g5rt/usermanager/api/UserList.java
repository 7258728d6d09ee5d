// Stand-in for the platform's user manager API: a user list with its account services.
package com.e1c.g5rt.usermanager.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** A user list with its account services. */
public final class UserList implements IUserList {
    private final UUID id;
    private final IUserListCapabilities capabilities;
    private final Map<AccountServiceKey, IAccountServiceCapabilities> services = new ConcurrentHashMap<>();

    public UserList(UUID id, IUserListCapabilities capabilities) {
        this.id = id;
        this.capabilities = capabilities;
    }

    public void addAccountService(IAccountServiceType type, IAccountServiceCapabilities capabilities) {
        services.put(new AccountServiceKey(type.serviceType(), type.serviceId()), capabilities);
    }

    public UUID id() { return id; }
    public IUserListCapabilities capabilities() { return capabilities; }

    public IAccountServiceCapabilities accountServiceCapabilities(IAccountServiceType type) {
        return services.get(new AccountServiceKey(type.serviceType(), type.serviceId()));
    }
}
