/*
 * Runs end to end from the command line, using beans taken from the socle's classpath XML context.
 * The upload, URL lookup and URL decoding calls are chained on one data id and one file name, so
 * each read depends on the upload before it.
 */
package org.valnorex.socle.core.exemple;

import java.io.File;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.business.FichiersBusiness;
import org.valnorex.socle.core.dto.InfosFichierDto;
import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.valnorex.socle.core.utils.constantes.Constantes;

/**
 * Exemple : une application démarre le contexte du socle, charge sa propre config,
 * dépose le fichier donné en argument puis le retrouve par son URL cryptée.
 */
public class ExempleFichiers {

	public static void main(String[] args) throws Exception {
		// The file path is the first argument; running with no argument fails here, before any
		// context is started.
		File fichier = new File(args[0]);
		// Try-with-resources closes the context and its beans when the example ends, even on an
		// exception.
		try (ClassPathXmlApplicationContext contexte = new ClassPathXmlApplicationContext(Constantes.FICHIER_APPLICATION_CONTEXT)) {
			ConfigAppli configAppli = contexte.getBean("configAppli", ConfigAppli.class);
			// Only the application's properties file name is given and the other five arguments
			// are null; this init runs before any FichiersBusiness call.
			configAppli.init(null, "exemple-appli.properties", null, null, null, null);

			FichiersBusiness fichiersBusiness = contexte.getBean("fichiersBusiness", FichiersBusiness.class);
			// The same id and file name key the upload and every later lookup, so changing one
			// without the other breaks the chain.
			Long idDonnee = 1L;
			fichiersBusiness.uploadFichier(idDonnee, fichier.getName(), fichier);
			String urlStr = fichiersBusiness.getUrlFichier(idDonnee, fichier.getName());
			// Decoding the URL should give back the id and name used for the upload, which the
			// third printed line shows.
			InfosFichierDto infosFichierDto = fichiersBusiness.getInfosFichierParUrl(urlStr);

			System.out.println("Fichier stock\u00e9 : " + fichiersBusiness.getCheminFichier(idDonnee, fichier.getName()));
			System.out.println("URL : " + urlStr);
			System.out.println("Infos lues depuis l'URL : id " + infosFichierDto.getIdDonnee() + ", nom " + infosFichierDto.getNomFichierStr());
			// The stored file is read back with getFichier so that the MIME type is computed from
			// the stored copy.
			System.out.println("Type MIME : " + fichiersBusiness.getTypeMimeFichier(fichiersBusiness.getFichier(idDonnee, fichier.getName())));
		}
	}
}
