/*
 * Declares a checked exception on the package's own Exception, which carries an error code; the
 * message constructors replace a null or empty message through ExceptionUtils.getMessage.
 */
package org.valnorex.socle.core.utils.exception;

/**
 * 
 * Exception fonctionnelle (erreurs fonctionnelles - erreurs métier)
 */
public class AccesNonAutoriseException extends Exception
{
	
    private static final long serialVersionUID = -6754489847596860332L;

	public AccesNonAutoriseException()
    {
        super();
    }

    public AccesNonAutoriseException(String message)
    {
        super(ExceptionUtils.getMessage(message, null));
    }

    public AccesNonAutoriseException(String messageStr, Throwable throwable)
    {
        super(ExceptionUtils.getMessage(messageStr, throwable), throwable);
    }


}
