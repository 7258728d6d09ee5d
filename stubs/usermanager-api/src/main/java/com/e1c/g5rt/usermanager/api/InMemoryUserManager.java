// Stand-in for the platform's user manager API: keeps users and lists in memory.
package com.e1c.g5rt.usermanager.api;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/** A user manager that keeps user lists and users in memory. */
public final class InMemoryUserManager
        implements IUserManagerFacade, IUserManagerUserFacade, IUserManagerUserLocator, IUserListLocator {
    private final Map<UUID, IUserList> lists = new ConcurrentHashMap<>();
    private final Map<List<UUID>, IUser> users = new ConcurrentHashMap<>();

    public void addUserList(IUserList list) { lists.put(list.id(), list); }
    public IUserManagerUserLocator userLocator() { return this; }
    public IUserListLocator userListLocator() { return this; }
    public IUserManagerUserFacade userManager() { return this; }

    public void updateUser(IUser user) {
        users.put(List.of(user.userList().id(), user.id()), user);
    }

    public IUser registerUser(IUserDescription description) {
        User user = new User(UUID.randomUUID(), description.name(), description.userList(),
                new LocalAccount(description.name(), null, null, null, null));
        updateUser(user);
        return user;
    }

    public Optional<IUser> findById(UUID userListId, UUID userId) {
        return Optional.ofNullable(users.get(List.of(userListId, userId)));
    }

    public Optional<IUser> findByAccessToken(String token, List<UUID> userLists) {
        return users.values().stream()
                .filter(u -> userLists.contains(u.userList().id()) && u.accessToken(token).isPresent())
                .findFirst();
    }

    public Optional<IUserList> findById(UUID id) { return Optional.ofNullable(lists.get(id)); }
}
