/*
 * Tests ConfigAppli on four things: reading properties by key and optional API name with defaults,
 * keeping the first loaded global file when a later init names another, leaving hidden property
 * values out of INFO traces, and configuring log4j from an external or internal file. Each test
 * writes its files into the JUnit temp directory. It then puts their paths in system properties
 * and passes init the property names rather than the paths. Because system properties and log4j
 * levels are shared by the whole JVM, the tests reset what they change.
 */
package org.valnorex.socle.core.utils.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.valnorex.socle.core.ContexteTestUtils;

class ConfigAppliTest {

	/**
	 * init receives these names and reads the file paths from the matching system properties,
	 * which the tests set just before calling it.
	 */
	private static final String CONFIG_APPLI = "test.config.appli";
	private static final String LOG4J_APPLI = "test.log4j.appli";

	@TempDir
	Path dossier;

	/**
	 * Clearing after every test stops a path set by one test from being picked up by an init in
	 * the next.
	 */
	@AfterEach
	void nettoyer() {
		System.clearProperty(CONFIG_APPLI);
		System.clearProperty(LOG4J_APPLI);
	}

	@Test
	void lecturesParApiEtGlobalesAvecDefautsSansSecondChargement() throws Exception {
		ConfigAppli configAppli = new ConfigAppli();
		// Before any init, lookups return null even when a default is given.
		assertNull(configAppli.getProprieteStr("KEY", "fmk-core-ent", "defaut"));
		assertNull(configAppli.getProprieteStr("CHEMIN_FICHIERS_RELATIF_APPLI", "defaut"));

		configAppli.init(null, "fmk-core-ent.properties", "fmk-core-ent", null, null, null);
		assertEquals("CRRA", configAppli.getProprieteStr("CODE_PORTEUR_RRA", "fmk-core-ent", null));
		assertEquals("defaut", configAppli.getProprieteStr("ABSENTE", "fmk-core-ent", "defaut"));
		assertNull(configAppli.getProprieteStr("ABSENTE", "fmk-core-ent", null));
		// Values are scoped by API name, so the same key under another API name reads as null.
		assertNull(configAppli.getProprieteStr("CODE_PORTEUR_RRA", "api-annuaire", null));
		// isConfigCharge is still false after an init without a config property name. The init
		// just below then loads the external file.
		assertFalse(configAppli.isConfigCharge());

		System.setProperty(CONFIG_APPLI, ContexteTestUtils.ecrireConfigAppli(dossier, Map.of("CHEMIN_FICHIERS_RELATIF_APPLI", "appli")).toString());
		configAppli.init(CONFIG_APPLI, "fmk-core-ent.properties", null, null, null, null);
		assertEquals("appli", configAppli.getProprieteStr("CHEMIN_FICHIERS_RELATIF_APPLI"));
		assertEquals("defaut", configAppli.getProprieteStr("ABSENTE", "defaut"));
		// A null API name in the three-argument form reads the global properties, so the default
		// is ignored when the key exists.
		assertEquals("appli", configAppli.getProprieteStr("CHEMIN_FICHIERS_RELATIF_APPLI", null, "defaut"));
		assertNull(configAppli.getProprieteStr("KEY"));

		// The file now holds "autre", but the next assertion still expects "appli", so a second
		// global load leaves the values already read in place.
		System.setProperty(CONFIG_APPLI, ContexteTestUtils.ecrireConfigAppli(dossier, Map.of("CHEMIN_FICHIERS_RELATIF_APPLI", "autre")).toString());
		configAppli.init(CONFIG_APPLI, null, null, null, null, null);
		assertEquals("appli", configAppli.getProprieteStr("CHEMIN_FICHIERS_RELATIF_APPLI"));
	}

	@Test
	void lesProprietesCacheesNeSontPasTracees() throws Throwable {
		System.setProperty(CONFIG_APPLI, ContexteTestUtils.ecrireConfigAppli(dossier,
				Map.of("URL_APPLI", "http://appli/", "AUTHENTIFICATION_MDP_FORUM", "secret-forum")).toString());
		// tracesPendant collects the messages ConfigAppli logs at INFO or above while the lambda
		// runs. URL_APPLI must show with its value, while the hidden password value must appear in
		// no message.
		List<String> messages = ContexteTestUtils.tracesPendant(ConfigAppli.class, Level.INFO,
				() -> new ConfigAppli().init(CONFIG_APPLI, null, "api-test", null, null, null));
		assertTrue(messages.contains("Propriete config - URL_APPLI: http://appli/"), messages.toString());
		assertFalse(messages.toString().contains("secret-forum"), messages.toString());
	}

	@Test
	void leChargementGlobalConfigureLog4jDepuisLeFichierExterneOuInterne() throws Exception {
		// A log4j 1.x XML file that sets only the logger test.log4j.externe to WARN.
		Path log4jExterne = Files.writeString(dossier.resolve("log4j-externe.xml"),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE log4j:configuration SYSTEM \"log4j.dtd\">\n"
				+ "<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">\n"
				+ "  <logger name=\"test.log4j.externe\"><level value=\"WARN\"/></logger>\n"
				+ "</log4j:configuration>\n");
		System.setProperty(LOG4J_APPLI, log4jExterne.toString());
		// With the property set, the external file is applied and the internal resource is not, so
		// test.log4j.interne keeps a null level.
		new ConfigAppli().init(null, "fmk-core-ent.properties", null, LOG4J_APPLI, "log4j-interne-test.xml", "60000");
		assertEquals(Level.WARN, LogManager.getLogger("test.log4j.externe").getLevel());
		assertNull(LogManager.getLogger("test.log4j.interne").getLevel());

		System.clearProperty(LOG4J_APPLI);
		new ConfigAppli().init(null, "fmk-core-ent.properties", null, LOG4J_APPLI, "log4j-interne-test.xml", null);
		assertEquals(Level.DEBUG, LogManager.getLogger("test.log4j.interne").getLevel());

		// Resetting the level first lets the last init show that a missing internal resource
		// changes nothing and throws nothing.
		LogManager.getLogger("test.log4j.interne").setLevel(null);
		new ConfigAppli().init(null, "fmk-core-ent.properties", null, LOG4J_APPLI, "absent-log4j.xml", null);
		assertNull(LogManager.getLogger("test.log4j.interne").getLevel());
	}
}
