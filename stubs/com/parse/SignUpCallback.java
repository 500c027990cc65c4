/*
 * Stand-in for the Parse SDK's sign-in service, which can't be had here: told the error, or null,
 * when a sign-up ends.
 */
package com.parse;

public interface SignUpCallback {
	void done(ParseException e);
}
