/*
 * Stand-in for the Parse SDK's sign-in service, which can't be had here: told the user, or the
 * error, when a log-in ends.
 */
package com.parse;

public interface LogInCallback {
	void done(ParseUser user, ParseException e);
}
