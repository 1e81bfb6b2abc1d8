/*
 * Carries an ErrorCode whose name becomes the message, e.g. "AUTH_FAILED". MDExample prints the
 * code and its cause's message.
 */
package com.selnenia.pvcf.exceptions;

/**
 * A failure of a device operation, by its error code.
 */
public class PvcfException extends Exception {
	private ErrorCode errorCode;

	public PvcfException(ErrorCode errorCode) {
		super(errorCode.name());
		this.errorCode = errorCode;
	}

	public PvcfException(ErrorCode errorCode, Throwable cause) {
		super(errorCode.name(), cause);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
