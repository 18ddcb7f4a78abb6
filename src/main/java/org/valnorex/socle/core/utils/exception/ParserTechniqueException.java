/*
 * Defines a checked parsing exception on the package's base Exception; a null or empty message is
 * replaced by a default text, or by the cause's toString() when a cause is given.
 */
package org.valnorex.socle.core.utils.exception;

/**
 * 
 * Exception technique de parsage (problèmes techniques)
 */
public class ParserTechniqueException extends Exception
{
	
    private static final long serialVersionUID = -6754489847596860332L;

	public ParserTechniqueException()
    {
        super();
    }

    public ParserTechniqueException(String message)
    {
        super(ExceptionUtils.getMessage(message, null));
    }

    public ParserTechniqueException(String messageStr, Throwable throwable)
    {
        super(ExceptionUtils.getMessage(messageStr, throwable), throwable);
    }


}
