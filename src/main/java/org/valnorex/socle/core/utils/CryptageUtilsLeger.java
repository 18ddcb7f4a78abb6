package org.valnorex.socle.core.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.valnorex.socle.core.utils.log.Logger;

/**
 * Cryptage / décryptage réversible (AES) : le texte crypté est en Base64 "URL safe",
 * il peut donc être mis tel quel dans une URL.
 */
public class CryptageUtilsLeger {

	private static final Logger LOGGER = Logger.getLogger(CryptageUtilsLeger.class);

	private static final String ALGORITHME = "AES";
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int TAILLE_IV = 12;
	private static final int TAILLE_TAG_BITS = 128;

	private static final SecureRandom ALEA = new SecureRandom();

	/**
	 * Construit la clé secrète AES à partir du texte de la clé (propriété KEY)
	 */
	public static SecretKey formateCleSecrete(String cleSecreteStr) {
		try {
			byte[] cleTab = MessageDigest.getInstance("SHA-256").digest(cleSecreteStr.getBytes(StandardCharsets.UTF_8));
			return new SecretKeySpec(cleTab, ALGORITHME);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * Crypte la chaine avec la clé : vecteur d'initialisation puis texte crypté, en Base64 URL safe
	 */
	public static String encrypte(String chaineStr, SecretKey cleSecrete) {
		try {
			byte[] ivTab = new byte[TAILLE_IV];
			ALEA.nextBytes(ivTab);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, cleSecrete, new GCMParameterSpec(TAILLE_TAG_BITS, ivTab));
			byte[] crypteTab = cipher.doFinal(chaineStr.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeBase64URLSafeString(ByteBuffer.allocate(TAILLE_IV + crypteTab.length).put(ivTab).put(crypteTab).array());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Décrypte une chaine cryptée par encrypte avec la même clé ; une autre clé ou une chaine
	 * modifiée lève une exception
	 */
	public static String decrypte(String chaineStr, SecretKey cleSecrete) {
		try {
			byte[] donneesTab = Base64.decodeBase64(chaineStr);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, cleSecrete, new GCMParameterSpec(TAILLE_TAG_BITS, donneesTab, 0, TAILLE_IV));
			return new String(cipher.doFinal(donneesTab, TAILLE_IV, donneesTab.length - TAILLE_IV), StandardCharsets.UTF_8);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
