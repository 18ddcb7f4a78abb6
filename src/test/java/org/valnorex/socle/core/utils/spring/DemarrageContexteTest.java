/*
 * Starts the framework Spring context and checks its main beans and the context held by
 * ApplicationContextHolder. It also checks where MAIL_SMTP_HOST comes from: the internal config,
 * an external file that overrides it, or the internal config again when the external path does not
 * exist. Every context is closed by try-with-resources so its beans do not outlive the test.
 */
package org.valnorex.socle.core.utils.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.ContexteTestUtils;
import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.valnorex.socle.core.utils.constantes.Constantes;

class DemarrageContexteTest {

	@TempDir
	Path dossier;

	@Test
	void demarreSurLaConfigInterne() {
		try (ClassPathXmlApplicationContext contexte = new ClassPathXmlApplicationContext(Constantes.FICHIER_APPLICATION_CONTEXT)) {
			// Each named bean must be defined. The bean name is passed as the assertion message so
			// a failure shows which one is missing.
			for (String nomBean : Arrays.asList("configAppli", "echangesBusiness", "fichiersBusiness", "ftpBusiness", "emailUtils",
					"libelleUtils", "emailApplicatifUtils", "emailMotPasseUtils", "adapter")) {
				assertNotNull(contexte.getBean(nomBean), nomBean);
			}
			// The holder is expected to keep the very context just started, not a copy.
			assertSame(contexte, ApplicationContextHolder.getContext());
			ConfigAppli configAppli = contexte.getBean("configAppli", ConfigAppli.class);
			assertEquals("localhost", configAppli.getProprieteStr("MAIL_SMTP_HOST", "fmk-core-ent", null));
		}
	}

	@Test
	void laConfigExterneRemplaceLInterne() throws Exception {
		// demarrerContexte writes the given properties to a file in the temp directory and starts
		// the context on it.
		try (ClassPathXmlApplicationContext contexte = ContexteTestUtils.demarrerContexte(dossier,
				Map.of("MAIL_SMTP_HOST", "smtp.externe"))) {
			ConfigAppli configAppli = contexte.getBean("configAppli", ConfigAppli.class);
			assertEquals("smtp.externe", configAppli.getProprieteStr("MAIL_SMTP_HOST", "fmk-core-ent", null));
		}
	}

	@Test
	void uneConfigExterneAbsenteRetombeSurLInterne() {
		// The path points at a file that is never created. The finally block clears it so later
		// tests start on the internal config.
		System.setProperty(ContexteTestUtils.PROPRIETE_CONFIG_EXTERNE, dossier.resolve("absente.properties").toString());
		try (ClassPathXmlApplicationContext contexte = new ClassPathXmlApplicationContext(Constantes.FICHIER_APPLICATION_CONTEXT)) {
			ConfigAppli configAppli = contexte.getBean("configAppli", ConfigAppli.class);
			assertEquals("localhost", configAppli.getProprieteStr("MAIL_SMTP_HOST", "fmk-core-ent", null));
		} finally {
			System.clearProperty(ContexteTestUtils.PROPRIETE_CONFIG_EXTERNE);
		}
	}

	@Test
	void resoutLesPlaceholdersEtLaisseLesAutresALAppelant() {
		try (ClassPathXmlApplicationContext contexte = new ClassPathXmlApplicationContext("spring/applicationContext_appelant-test.xml")) {
			// The caller's own context file defines valeursAppelant as a list of two values, and
			// both must be resolved as shown.
			assertEquals(Arrays.asList("CRRA", "appli-test"), contexte.getBean("valeursAppelant"));
		}
	}
}
