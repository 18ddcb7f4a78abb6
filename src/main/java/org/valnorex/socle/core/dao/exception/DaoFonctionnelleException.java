package org.valnorex.socle.core.dao.exception;

/**
 * Exception fonctionnelle dédiée à la couche DAO (Data Access Object)
 */
public class DaoFonctionnelleException extends org.valnorex.socle.core.utils.exception.Exception {

    private static final long serialVersionUID = 6903694784329008551L;

    /**
     * Constructeur standard
     */
    public DaoFonctionnelleException(String codeErreur, String messageStr) {
        // Passes the error code and message unchanged to the parent exception.
        super(codeErreur, messageStr);
    }

    /**
     * Constructeur standard
     */
    public DaoFonctionnelleException(String codeErreur, String messageStr, Throwable throwable) {
        // Same as above, and also keeps the throwable as the cause.
        super(codeErreur, messageStr, throwable);
    }
}
