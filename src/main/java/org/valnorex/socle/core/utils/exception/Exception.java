/*
 * Serves as the base checked exception of this package, shadowing java.lang.Exception for
 * same-package classes and adding a string error code beside the message and cause.
 */
package org.valnorex.socle.core.utils.exception;

/**
 *
 * Exception générale utilisée pour la gestion des exceptions
 */
public class Exception extends java.lang.Exception {

	private String errorCodeStr = "";

	public Exception() {
		super();
	}

	public Exception(String message) {
		super(message);
	}

	/**
	 * Only the two constructors taking codeErreur set the code; the others leave it at the field's
	 * initial value.
	 */
	public Exception(String codeErreur, String message) {
		super(message);
		setErrorCode(codeErreur);
	}

	public Exception(String messageStr, Throwable throwable) {
		super(messageStr, throwable);
	}

	public Exception(String codeErreur, String messageStr, Throwable throwable) {
		super(messageStr, throwable);
		setErrorCode(codeErreur);
	}

	public String getErrorCode() {
		return errorCodeStr;
	}

	public void setErrorCode(String errorCodeStr) {
		this.errorCodeStr = errorCodeStr;
	}

}
