package org.valnorex.socle.core.utils.constantes;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;

import org.valnorex.socle.core.utils.log.Logger;

/**
 * Classe permettant de lire le fichier de libellés. Cette classe fournit les méthodes d'accès aux libellés : accès par clé.
 *
 */
public class LibellesHolder {
	private static final Logger LOGGER = Logger.getLogger(LibellesHolder.class);

	/**
	 * Instance unique du holder
	 */
	private static LibellesHolder instance = null;

	/**
	 * Référence sur les propriétés de libellés
	 */
	private Properties libellesProperties;

	/**
	 * Fournit l'unique instance de la classe
	 *
	 * @return LibellesHolder
	 */
	public static synchronized LibellesHolder getInstance() {
		// The instance is created and loaded on the first call. If loading fails, the unloaded
		// instance is still kept and returned afterwards.
		if (instance == null) {
			instance = new LibellesHolder();
			instance.charger();
		}
		return instance;
	}

	/**
	 * Charge le fichier de propriétés
	 */
	private void charger() {
		InputStream fichierIn = null;
		try {
			Properties properties = new Properties();
			LOGGER.info("Chargement du fichier interne: libelles.properties");

			try {
				// The file is looked up through the current thread's context class loader, so the
				// result depends on which loader is active on first use.
				fichierIn = Thread.currentThread().getContextClassLoader().getResourceAsStream("libelles.properties");
			}
			catch (Exception fe) {
				LOGGER.warn("Le fichier de libellés defini en interne n'existe pas");

			}

			// If this throws, libellesProperties stays null. isHolderCharge() then returns false
			// and every getter logs a warning and returns null, or the default it is given.
			properties.load(fichierIn);
			libellesProperties = properties;

		}
		catch (Exception exc) {
			LOGGER.error("Probleme lors du chargement du fichier de libellés", exc);
			LOGGER.error(exc.getMessage(), exc);
		}
		finally {
			try {
				// Errors while closing are ignored.
				fichierIn.close();
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * Fournit le libellé correspondant à la clé cleStr et qui contient des balises et les remplace par les valeurs du tableau argumentsStrList
	 * Exemple:
	 *
	 * UI01={0} n'est pas valide
	 * Appel : getLibelleStr("UI01", Arrays.asList("E-mail"))
	 * Resultat : "E-mail n'est pas valide"
	 *
	 * @param cleStr           clé du libellé dont on veut le texte
	 * @param argumentsStrList list de String correspondant aux valeurs qui remplaceront les éléments de balise
	 *
	 * @return String
	 */
	public String getLibelleStr(String cleStr, List<String> argumentsStrList) {
		String libelleStr = getLibelleStr(cleStr);
		int nbArguments = argumentsStrList.size();
		for (int i = 0; i < nbArguments; i++) {
			String argument = argumentsStrList.get(i);
			// Arguments replace {0}, {1}… in list order. quoteReplacement keeps $ and \ literal.
			// For example, "{0} n'est pas valide" with ["a$1"] gives "a$1 n'est pas valide". An
			// empty list returns the label unchanged, and a missing key gives null.
			libelleStr = libelleStr == null ? null : libelleStr.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(argument));
		}
		return libelleStr;
	}

	/**
	 * Fournit le libellé correspondant à la clé
	 *
	 * @param cleStr clé du libellé dont on veut le texte
	 *
	 * @return String
	 */
	public String getLibelleStr(String cleStr) {
		if (!isHolderCharge()) {
			LOGGER.warn("Le fichier de libellés de l'appli n'a pas encore été chargé");
			return null;
		}
		return libellesProperties.getProperty(cleStr);
	}

	/**
	 * Fournit le libellé correspondant à la clé.
	 * Si la clé n'existe pas dans le fichier de propriétés, la méthode retourne
	 * la valeur défaut
	 *
	 * @param cleStr    clé du libellé dont on veut le texte
	 * @param defautStr valeur à retourner si clé absente
	 *
	 * @return String
	 */
	public String getLibelleStr(String cleStr, String defautStr) {
		if (!isHolderCharge()) {
			LOGGER.warn("Le fichier de libellés de l'appli n'a pas encore été chargé");
			// When the file is not loaded, defautStr is returned as for a missing key.
			return defautStr;
		}
		return libellesProperties.getProperty(cleStr, defautStr);
	}

	/**
	 * Retourne true si le fichier de propriété a été chargé, sinon false
	 *
	 * @return boolean
	 */
	public boolean isHolderCharge() {
		return libellesProperties != null;
	}
}
