/*
 * Stand-in for the Parse SDK, which can only reach the Parse cloud, not to be had here: the error
 * its calls report, a code and a message.
 */
package com.parse;

public class ParseException extends Exception {
	public static final int OBJECT_NOT_FOUND = 101;
	public static final int USERNAME_TAKEN = 202;

	private final int code;

	public ParseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
