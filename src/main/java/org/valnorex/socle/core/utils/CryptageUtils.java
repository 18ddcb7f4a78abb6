package org.valnorex.socle.core.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.SecretKey;

import org.apache.commons.codec.binary.Base64;
import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.valnorex.socle.core.utils.log.Logger;
import org.valnorex.socle.core.utils.spring.ApplicationContextHolder;
import org.springframework.context.ApplicationContext;

/**
 * Classe de cryptages MD5 et cryptages/décryptage réversibles
 * 
 */
public class CryptageUtils extends CryptageUtilsLeger {

	private static final Logger LOGGER = Logger.getLogger(CryptageUtils.class);
	
	private static SecretKey CLE_SECRETE_PAR_DEFAUT;
	
	static {
		initCleParDefaut();
	}

	protected static void initCleParDefaut() {
		try {
			ApplicationContext applicationContext =ApplicationContextHolder.getContext();
			ConfigAppli configAppli = (ConfigAppli) applicationContext.getBean("configAppli");
			String cleSecreteStr = configAppli.getProprieteStr("KEY", "fmk-core-ent", null);
			CLE_SECRETE_PAR_DEFAUT = formateCleSecrete(cleSecreteStr);
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// l'exception n'est pas propagée : la clé par défaut reste alors non définie
		}
	}

	public static String encrypte (String chaineStr) {
		return encrypte(chaineStr, CLE_SECRETE_PAR_DEFAUT);
	}

	public static String decrypte (String chaineStr) {
		return decrypte(chaineStr, CLE_SECRETE_PAR_DEFAUT);
	}

	/**
	 * Retourne la chaine en arguemnt réellement cryptée MD5
	 * 
	 * @param chaineStr
	 * @return
	 */
	public static String md5 (String chaineStr) {
		LOGGER.debug("-----------> Cryptage MD5");
		return getMD5_Base64(chaineStr);
	}

	/**
	 * Encodage d'une chaine selon l'algorithme MD5
	 * 
	 * @param input
	 *            la chaine à encoder
	 * @return la chaine codée
	 */
	public static synchronized String getMD5_Base64 (String input) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (digest == null)
			return input; // it seems that MessageDigest.getInstance("MD5")
							// returned null

		try {
			digest.update(input.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		byte[] rawData = digest.digest();
		return new String(Base64.encodeBase64(rawData));
	}

}
