package org.valnorex.socle.core.utils.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Donne accès au contexte Spring aux classes qui ne sont pas des beans
 * (CryptageUtils, UtilisateurUtils) : déclaré comme bean, il reçoit le contexte
 * qui le crée.
 */
public class ApplicationContextHolder implements ApplicationContextAware {

	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		ApplicationContextHolder.context = applicationContext;
	}

	/**
	 * Retourne le dernier contexte démarré, null si aucun ne l'a été
	 */
	public static ApplicationContext getContext() {
		return context;
	}
}
