/*
 * Tests FichiersBusiness storage on disk under a temporary folder. The context is started with
 * CHEMIN_FICHIERS_COMMUN set to that folder, and an application config then gives the relative
 * folder "appli" and the feature key CHEMIN_FICHIERS_FORUM set to "forum". Paths are base + folder
 * + data id + encoded name. The tests cover upload, read and delete, encrypted URLs that lead back
 * to the file, image dimensions and MIME types, name encoding, errors on an incomplete config or
 * an unknown key, and CryptageUtils with the configured key.
 */
package org.valnorex.socle.core.business.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.ContexteTestUtils;
import org.valnorex.socle.core.business.FichiersBusiness;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.InfosFichierDto;
import org.valnorex.socle.core.utils.CryptageUtils;
import org.valnorex.socle.core.utils.CryptageUtilsLeger;
import org.valnorex.socle.core.utils.config.ConfigAppli;

class FichiersBusinessImplTest {

	/**
	 * System property used only to pass the application config path to ConfigAppli.init.
	 */
	private static final String CONFIG_APPLI = "test.fichiers.config.appli";
	private static final String PREFIXE_URL = "recuperationFichier.action?cheminStr=";
	/**
	 * The space and the accented letters exercise the name encoding: a space becomes "+", é
	 * becomes %C3%A9 and è becomes %C3%A8.
	 */
	private static final String NOM_FICHIER = "compte rendu \u00e9l\u00e8ve.txt";

	@TempDir
	static Path dossier;

	private static ClassPathXmlApplicationContext contexte;
	private static FichiersBusiness fichiersBusiness;
	private static String baseStr;

	@BeforeAll
	static void demarrer() throws Exception {
		// The trailing slash lets expected paths be built by plain concatenation, as in baseStr +
		// "appli/5/...".
		baseStr = Files.createDirectory(dossier.resolve("stockage")) + "/";
		contexte = ContexteTestUtils.demarrerContexte(dossier, Map.of("CHEMIN_FICHIERS_COMMUN", baseStr));
		System.setProperty(CONFIG_APPLI, ContexteTestUtils.ecrireConfigAppli(dossier,
				Map.of("CHEMIN_FICHIERS_RELATIF_APPLI", "appli", "CHEMIN_FICHIERS_FORUM", "forum")).toString());
		// init takes the name of the system property rather than the path; the property is cleared
		// right after so no other test sees it.
		contexte.getBean("configAppli", ConfigAppli.class).init(CONFIG_APPLI, null, null, null, null, null);
		System.clearProperty(CONFIG_APPLI);
		fichiersBusiness = contexte.getBean("fichiersBusiness", FichiersBusiness.class);
	}

	@AfterAll
	static void arreter() {
		contexte.close();
	}

	private static File fichierLocal(String nomStr, String contenuStr) throws Exception {
		return Files.writeString(dossier.resolve(nomStr), contenuStr).toFile();
	}

	@Test
	void uploadPuisCheminEtFichierAvecEtSansCleDeFonctionnalite() throws Exception {
		File fichier = fichierLocal("source.txt", "contenu");

		fichiersBusiness.uploadFichier(5L, NOM_FICHIER, fichier);
		// Path trace for id 5: base, then "appli" from CHEMIN_FICHIERS_RELATIF_APPLI, then "5",
		// then "ent_" followed by the URL-encoded name "compte+rendu+%C3%A9l%C3%A8ve.txt".
		String attenduStr = baseStr + "appli/5/ent_compte+rendu+%C3%A9l%C3%A8ve.txt";
		assertEquals(attenduStr, fichiersBusiness.getCheminFichier(5L, NOM_FICHIER));
		assertEquals("contenu", Files.readString(fichiersBusiness.getFichier(5L, NOM_FICHIER).toPath()));

		// With a feature key, the folder comes from that key's value ("forum") instead of the
		// application's relative folder.
		fichiersBusiness.uploadFichier(5L, NOM_FICHIER, fichier, "CHEMIN_FICHIERS_FORUM");
		assertEquals(baseStr + "forum/5/ent_compte+rendu+%C3%A9l%C3%A8ve.txt", fichiersBusiness.getCheminFichier(5L, NOM_FICHIER, "CHEMIN_FICHIERS_FORUM"));
		assertTrue(fichiersBusiness.getFichier(5L, NOM_FICHIER, "CHEMIN_FICHIERS_FORUM").isFile());
	}

	@Test
	void lUrlCrypteeRedonneLesInfosEtLeFichier() throws Exception {
		fichiersBusiness.uploadFichier(6L, NOM_FICHIER, fichierLocal("url.txt", "url"), "CHEMIN_FICHIERS_FORUM");

		// The URL is PREFIXE_URL followed by the encrypted path, and getInfosFichierParUrl
		// recovers the id and the original name from it.
		String urlStr = fichiersBusiness.getUrlFichier(6L, NOM_FICHIER, "CHEMIN_FICHIERS_FORUM");
		assertTrue(urlStr.startsWith(PREFIXE_URL), urlStr);
		InfosFichierDto infosFichierDto = fichiersBusiness.getInfosFichierParUrl(urlStr);
		assertEquals(6L, infosFichierDto.getIdDonnee());
		assertEquals(NOM_FICHIER, infosFichierDto.getNomFichierStr());

		// The encrypted part of the URL built without a feature key still gives back the name, and
		// the encrypted part of the forum URL leads to the same File as the direct lookup.
		String cheminCrypteStr = fichiersBusiness.getUrlFichier(6L, NOM_FICHIER).substring(PREFIXE_URL.length());
		assertEquals(NOM_FICHIER, fichiersBusiness.getInfosFichierParCheminCrypte(cheminCrypteStr).getNomFichierStr());
		assertEquals(fichiersBusiness.getFichier(6L, NOM_FICHIER, "CHEMIN_FICHIERS_FORUM"),
				fichiersBusiness.getFichier(fichiersBusiness.getUrlFichier(6L, NOM_FICHIER, "CHEMIN_FICHIERS_FORUM").substring(PREFIXE_URL.length())));
		// A value that was never encrypted raises ServiceTechniqueException rather than giving a
		// wrong path.
		assertThrows(ServiceTechniqueException.class, () -> fichiersBusiness.getInfosFichierParCheminCrypte("pas-crypte"));
	}

	@Test
	void supprimeFichierPuisUnFichierAbsentEstUneErreur() throws Exception {
		fichiersBusiness.uploadFichier(7L, NOM_FICHIER, fichierLocal("suppr.txt", "x"));
		fichiersBusiness.supprimeFichier(7L, NOM_FICHIER);
		assertFalse(fichiersBusiness.getFichier(7L, NOM_FICHIER).exists());
		// Deleting a file that is already gone is an error, not a no-op.
		assertThrows(ServiceTechniqueException.class, () -> fichiersBusiness.supprimeFichier(7L, NOM_FICHIER));
	}

	@Test
	void imagesDimensionsFormatEtTypesMime() throws Exception {
		File png = dossier.resolve("image.png").toFile();
		// A blank 30 by 20 PNG; the width is 30 and the dimensions come back as {width, height}.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		File texte = fichierLocal("notes.txt", "du texte");
		fichiersBusiness.uploadFichier(8L, "image.png", png);

		assertEquals(30, fichiersBusiness.getLargeurImage(8L, "image.png"));
		assertArrayEquals(new int[] {30, 20}, fichiersBusiness.getDimensionsImage(8L, "image.png"));
		assertTrue(fichiersBusiness.isImageFormatSupportee(png));
		assertFalse(fichiersBusiness.isImageFormatSupportee(texte));
		assertEquals("image/png", fichiersBusiness.getTypeMimeFichier(png));
		assertEquals("text/plain", fichiersBusiness.getTypeMimeFichier(texte));
		// Asking for the width of a missing image raises an error.
		assertThrows(ServiceTechniqueException.class, () -> fichiersBusiness.getLargeurImage(8L, "absente.png"));
	}

	@Test
	void encodeEtDecodeLeNomDeFichier() throws Exception {
		String encodeStr = fichiersBusiness.encodeNomFichier("a b/\u00e9.txt");
		// The slash is percent-encoded as %2F, so the encoded name holds no path separator, and
		// decoding restores the original exactly.
		assertEquals("ent_a+b%2F%C3%A9.txt", encodeStr);
		assertEquals("a b/\u00e9.txt", fichiersBusiness.decodeNomFichier(encodeStr));
		// "ent" without the underscore is not a valid encoded name.
		assertThrows(ServiceTechniqueException.class, () -> fichiersBusiness.decodeNomFichier("ent"));
	}

	@Test
	void configIncompleteEtCleDeFonctionnaliteAbsente() throws Exception {
		assertThrows(ServiceTechniqueException.class, () -> fichiersBusiness.getCheminFichier(9L, "a.txt", "CHEMIN_ABSENT"));
		// The test relies on getProprietes returning the Properties object the service reads, so
		// blanking the common base takes effect at once.
		Properties configSocle = contexte.getBean("configAppli", ConfigAppli.class).getProprietes("fmk-core-ent");
		configSocle.setProperty("CHEMIN_FICHIERS_COMMUN", "");
		try {
			// With an empty common base, both the path lookup and the upload refuse to run.
			assertThrows(ServiceTechniqueException.class, () -> fichiersBusiness.getCheminFichier(9L, "a.txt"));
			assertThrows(ServiceTechniqueException.class, () -> fichiersBusiness.uploadFichier(9L, "a.txt", fichierLocal("a.txt", "a")));
		} finally {
			// Restored in finally because the other tests in this class share the same context and
			// may run after this one.
			configSocle.setProperty("CHEMIN_FICHIERS_COMMUN", baseStr);
		}
	}

	@Test
	void cryptageAvecLaCleDeLaConfigEtMd5() {
		// Round trip through CryptageUtils with the configured key; CryptageUtilsLeger, given a
		// key built from the same text, decrypts the same value, so both use the same format.
		String crypteStr = CryptageUtils.encrypte("/chemin/\u00e9t\u00e9.pdf");
		assertEquals("/chemin/\u00e9t\u00e9.pdf", CryptageUtils.decrypte(crypteStr));
		assertEquals("/chemin/\u00e9t\u00e9.pdf", CryptageUtilsLeger.decrypte(crypteStr, CryptageUtilsLeger.formateCleSecrete("cle-locale-fmk-core-ent")));
		// The MD5 result is expected in Base64 form: 24 characters ending in "==" for the 16 bytes
		// of the digest.
		assertEquals("X04CY1muQyGdumbhnZBRoM==", CryptageUtils.md5("password"));
	}
}
