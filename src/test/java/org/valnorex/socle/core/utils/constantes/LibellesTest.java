/*
 * Checks that LibellesHolder takes libelles.properties from the thread's context class loader,
 * fills indexed placeholders and falls back to a default. It also checks that the Spring bean
 * libelleUtils reads the framework's own labels.
 */
package org.valnorex.socle.core.utils.constantes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.utils.LibelleUtils;

class LibellesTest {

	@TempDir
	Path dossier;

	@Test
	void libellesHolderRemplaceLesArgumentsEtDonneLeDefaut() throws Exception {
		// libelles.properties de l'application appelante, vu par le class loader du thread
		Files.writeString(dossier.resolve("libelles.properties"), "UI01={0} n'est pas valide ({1}, {0})\n");
		Thread thread = Thread.currentThread();
		ClassLoader classLoaderOrigine = thread.getContextClassLoader();
		LibellesHolder libellesHolder;
		// A null parent keeps the test classpath out, so only the temporary libelles.properties
		// can be found.
		try (URLClassLoader classLoaderAppli = new URLClassLoader(new URL[] {dossier.toUri().toURL()}, null)) {
			thread.setContextClassLoader(classLoaderAppli);
			// The holder is obtained while the temporary loader is in place. The finally block
			// then restores the original loader, so later code on this thread is unaffected.
			libellesHolder = LibellesHolder.getInstance();
		} finally {
			thread.setContextClassLoader(classLoaderOrigine);
		}

		// {0} is replaced at both places, and "$1" inside an argument is copied literally.
		assertEquals("E-mail$1 n'est pas valide (mot, E-mail$1)", libellesHolder.getLibelleStr("UI01", Arrays.asList("E-mail$1", "mot")));
		assertEquals("defaut", libellesHolder.getLibelleStr("ABSENTE", "defaut"));
		// An unknown key with arguments gives null rather than the pattern.
		assertNull(libellesHolder.getLibelleStr("ABSENTE", Arrays.asList("E-mail")));
		// With a default instead of arguments, the stored pattern comes back unformatted.
		assertEquals("{0} n'est pas valide ({1}, {0})", libellesHolder.getLibelleStr("UI01", "defaut"));
	}

	@Test
	void libelleUtilsLitLesLibellesDuSocle() {
		try (ClassPathXmlApplicationContext contexte = new ClassPathXmlApplicationContext(Constantes.FICHIER_APPLICATION_CONTEXT)) {
			LibelleUtils libelleUtils = contexte.getBean("libelleUtils", LibelleUtils.class);
			assertEquals("Votre demande {demandeId} ({service}) est termin\u00e9e", libelleUtils.getLibelleParClef(Constantes.EMAIL_OBJET_REPONSE_DEMANDE));
		}
	}
}
