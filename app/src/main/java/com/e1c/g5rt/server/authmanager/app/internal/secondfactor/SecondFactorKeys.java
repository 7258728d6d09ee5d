/*
 * Builds a user's key by pairing the user's id with the id of the user's list.
 */
package com.e1c.g5rt.server.authmanager.app.internal.secondfactor;

import com.e1c.g5rt.server.authmanager.domain.UserKey;
import com.e1c.g5rt.usermanager.api.IUser;

final class SecondFactorKeys
{
	private SecondFactorKeys()
	{
		// static companion
	}

	static UserKey keyOf( IUser user )
	{
		return UserKey.of( user.id(), user.userList().id() );
	}
}
