/*
 * Stand-in for the Parse SDK's sign-in service, which can't be had here: the stand-in cloud keeps
 * signed-up users in memory for the life of the process. Callbacks run at once on the caller's
 * thread.
 */
package com.parse;

import java.util.HashMap;
import java.util.Map;

public class ParseUser {
	private static final Map<String, ParseUser> USERS = new HashMap<String, ParseUser>();

	private String username;
	private String password;
	private String email;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/** Keeps the user in the cloud, unless another user has the username already. */
	public void signUpInBackground(SignUpCallback callback) {
		ParseException error = null;
		synchronized (USERS) {
			if (USERS.containsKey(username)) {
				error = new ParseException(ParseException.USERNAME_TAKEN, "username " + username + " already taken");
			} else {
				USERS.put(username, this);
			}
		}
		callback.done(error);
	}

	/** Succeeds only for a signed-up user with that password. */
	public static void logInInBackground(String username, String password, LogInCallback callback) {
		ParseUser user;
		synchronized (USERS) {
			user = USERS.get(username);
		}
		if (user != null && user.password.equals(password)) {
			callback.done(user, null);
		} else {
			callback.done(null, new ParseException(ParseException.OBJECT_NOT_FOUND, "invalid login parameters"));
		}
	}
}
