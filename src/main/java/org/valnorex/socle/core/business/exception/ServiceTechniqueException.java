package org.valnorex.socle.core.business.exception;

import org.valnorex.socle.core.utils.exception.ExceptionUtils;

/**
 * Exception émise lors d'une erreur technique
 * ex : erreur dans la persistance des données
 *
 */
public class ServiceTechniqueException extends org.valnorex.socle.core.utils.exception.Exception {

  private static final long serialVersionUID = -6754489847596860332L;

	/**
	 * Builds an exception with neither message nor cause.
	 */
	public ServiceTechniqueException() {
	}

	public ServiceTechniqueException(String message) {
		// The message goes through ExceptionUtils.getMessage with no cause. The two-argument form
		// also passes the cause on.
		super(ExceptionUtils.getMessage(message, null));
	}

	public ServiceTechniqueException(String messageStr, Throwable throwable) {
		super(ExceptionUtils.getMessage(messageStr, throwable), throwable);
	}


}
