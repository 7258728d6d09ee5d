package com.e1c.g5rt.server.authmanager.app.internal.useridentity;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserDescription;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;
import com.e1c.g5rt.usermanager.api.UserBuilder;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service( "AuthManager.UserManagerService" )
public class UserIdentityService
{
	// Registers a new user with an external account in the first user list that allows it
	public <T> Optional<IUser> findOrRegister(
			IAccountServiceType accountServiceType,
			List<UUID> userLists,
			String accountName,
			String userName,
			@Nullable T identity )
	{
		// Always registers a new user when some list qualifies; no existing user is looked up.
		IUserList found = null;
		// Lists are tried in the given order; unknown ids are skipped.
		for( UUID id : userLists )
		{
			var option = userManagerFacade.userListLocator().findById( id );

			if( !option.isPresent() )
				continue;

			// Use only lists that allow creating users on authentication.
			if( !canCreateOnAuth( accountServiceType, option.get() ) )
				continue;

			// Take the first suitable list
			found = option.get();
			break;
		}

		// An empty or unsuitable userLists yields empty and registers nothing.
		if( found == null )
			return Optional.empty();

		// create new user description
		IUserDescription desc = UserBuilder.create( found, userName )
				.build();

		// Register user
		IUser user = userManagerFacade.userManager().registerUser( desc );

		// Register external identity for that user
		user.registerAccount( accountName, accountServiceType );

		// Add identity claim if present
		if( identity != null )
			user.addClaim( accountServiceType, identity );

		// Persist changes
		userManagerFacade.userManager().updateUser( user );

		// The account and optional claim are added after registerUser, and only updateUser
		// persists them.
		return Optional.of( user );
	}

	// Associate external identity with already known internal user
	public <T> void addClaim( IAccountServiceType accountServiceType,  IUser user, T claim )
	{
		// Check param
		if( claim == null )
			return;

		// Add claim to user
		user.addClaim( accountServiceType, claim );

		// Persist changes
		userManagerFacade.userManager().updateUser( user );
	}

	// Checks if we should be able to create new user for external identity in given user list
	private boolean canCreateOnAuth( IAccountServiceType accountServiceType, IUserList userList )
	{
		// No capabilities for this service type count as not allowing creation.
		IAccountServiceCapabilities cap = userList.accountServiceCapabilities( accountServiceType );
		return cap != null && cap.createUserOnAuth();
	}

	@Autowired
	private IUserManagerFacade userManagerFacade;
}
