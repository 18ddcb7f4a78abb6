package org.valnorex.socle.core.utils.exception;

/**
 * Operation sur les exceptions
 */
public final class ExceptionUtils {
	
    private ExceptionUtils(){
	}

	/**
     * retourne le message d'erreur
     * en fonction des parametre d'entree
     * @param messageStr Message d'erreur demandé à l'utilisateur
     * @param throwable Exception renvoyée par la methode
     * @return le message d'erreur
     */
    public static String getMessage(String messageStr, Throwable throwable) {
        // Si on a pas de message formatté, on balance le message Java
        if ((messageStr == null) || (messageStr.equals(""))) {
        	// Only null or "" counts as missing; a blank " " is returned as is. With a cause such
        	// as an IOException "disk", the text becomes "java.io.IOException: disk".
        	if (throwable == null) {
        		messageStr = "Une erreur est apparue.";
        	}
        	else {
        		messageStr = throwable.toString();
        	}
        }
        return messageStr;
    }

}
