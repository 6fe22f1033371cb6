/*
 * Unchecked exception that carries an authentication failure message.
 */
package ru.dratatra.likerro.social;

public class AuthException extends RuntimeException {

	public AuthException(String detailMessage) {
		super(detailMessage);
	}

}
