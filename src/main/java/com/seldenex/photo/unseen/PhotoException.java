/*
 * Checked exception that carries only a message string.
 */
package com.seldenex.photo.unseen;

public class PhotoException extends Exception {
	private static final long serialVersionUID = 1L;

	public PhotoException(String message) {
		super(message);
	}
}
