/*
 * Exception for functional errors that carries an error code and a message, with an optional
 * cause, and passes them all to the shared base exception.
 */
package org.valnorex.socle.core.business.exception;

/**
 * Exception émise lors d'une erreur fonctionnelle
 */
public class ServiceFonctionnelleException extends org.valnorex.socle.core.utils.exception.Exception {

  private static final long serialVersionUID = 6903694784329008551L;

	public ServiceFonctionnelleException(String codeErreur, String messageStr) {
    super(codeErreur, messageStr);
	}

	public ServiceFonctionnelleException(String codeErreur, String messageStr, Throwable throwable) {
		super(codeErreur, messageStr, throwable);
	}
}
