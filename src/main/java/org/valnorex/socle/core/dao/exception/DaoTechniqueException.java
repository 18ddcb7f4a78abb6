package org.valnorex.socle.core.dao.exception;

import org.valnorex.socle.core.utils.exception.ExceptionUtils;

/**
 * Exception technique dédiée à la couche DAO (Data Access Object)
 */
public class DaoTechniqueException extends org.valnorex.socle.core.utils.exception.Exception {

    private static final long serialVersionUID = -6754489847596860332L;


    /**
     * Constructeur standard
     */
    public DaoTechniqueException() {
        super();
    }

    /**
     * Constructeur avec un message
     */
    public DaoTechniqueException(String message) {
        // The message goes through ExceptionUtils.getMessage with no cause, as the two-argument
        // constructor does.
        super(ExceptionUtils.getMessage(message, null));
    }

    /**
     * Constructeur avec un message et une exception
     */
    public DaoTechniqueException(String messageStr, Throwable throwable) {
        // The throwable is used twice: folded into the message and kept as the cause.
        super(ExceptionUtils.getMessage(messageStr, throwable), throwable);
    }
}
