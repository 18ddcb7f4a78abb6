/*
 * Defines a checked technical exception on the package's base Exception; the no-argument form uses
 * a fixed message and the others route their text through ExceptionUtils.getMessage.
 */
package org.valnorex.socle.core.utils.exception;

/**
 * 
 * Exception technique (problèmes techniques)
 */
public class FrontTechniqueException extends Exception
{
	
    private static final long serialVersionUID = -6754489847596860332L;

	public FrontTechniqueException()
    {
        super("Exception de la couche Front");
    }

    public FrontTechniqueException(String message)
    {
        super(ExceptionUtils.getMessage(message, null));
    }

    /**
     * With a null or empty message, the cause's toString() becomes the message.
     */
    public FrontTechniqueException(String messageStr, Throwable throwable)
    {
        super(ExceptionUtils.getMessage(messageStr, throwable), throwable);
    }


}
