/*
 * Checks the lookup helpers of NomAppliEnum and ContexteAppliConfigEnum, the hidden-property test
 * in HiddenConfigEnum, and how ExceptionUtils and the service exceptions choose messages and error
 * codes. It covers known, unknown and null inputs.
 */
package org.valnorex.socle.core.utils.constantes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.utils.config.HiddenConfigEnum;
import org.valnorex.socle.core.utils.exception.ExceptionUtils;

class RecherchesTest {

	@Test
	void applicationsParNomEtParService() {
		assertEquals(NomAppliEnum.WEB_FORUM, NomAppliEnum.getNomAppliEnum("web-forum"));
		assertEquals(NomAppliEnum.WEB_SERVICESEXT, NomAppliEnum.getNomAppliEnum("web-servicesext"));
		assertEquals(NomAppliEnum.SERVICE_BCDI, NomAppliEnum.getNomAppliEnumParService("BCDI"));
		// The combined lookup picks the constant that matches both the application name and the
		// service.
		assertEquals(NomAppliEnum.SERVICE_BCDI, NomAppliEnum.getNomAppliEnumParNomEtService("web-servicesext", "BCDI"));
		// Every constant sharing the name is returned, in the order asserted here.
		assertEquals(Arrays.asList(NomAppliEnum.WEB_SIGNETS, NomAppliEnum.SERVICE_SIGNETS, NomAppliEnum.SERVICE_VISIONNEURS),
				NomAppliEnum.getListNomAppliEnum("web-signets"));
		assertNull(NomAppliEnum.getNomAppliEnum("web-inconnu"));
		assertNull(NomAppliEnum.getNomAppliEnumParNomEtService("web-servicesext", "Inconnu"));
		// Single lookups give null for an unknown name, while the list lookup gives an empty list.
		assertEquals(Collections.emptyList(), NomAppliEnum.getListNomAppliEnum("web-inconnu"));
	}

	@Test
	void proprietesDeContexteDesApplications() {
		assertArrayEquals(new String[] {"URL_INTERNE_DOMAINE_CONTEXTE_STATS", "AUTHENTIFICATION_USERNAME_STATS", "AUTHENTIFICATION_MDP_STATS"},
				ContexteAppliConfigEnum.getProprieteConfigTabParNom(NomAppliEnum.WEB_STATISTIQUES));
		// An application without context properties yields null, not an empty array.
		assertNull(ContexteAppliConfigEnum.getProprieteConfigTabParNom(NomAppliEnum.NOTES));
	}

	@Test
	void proprietesCacheesMessagesEtCodesDErreur() {
		assertTrue(HiddenConfigEnum.isAnHiddenConfig("APP_DATABASE_PASSWORD_RO"));
		// A lower-case fragment of a hidden name is not treated as hidden.
		assertFalse(HiddenConfigEnum.isAnHiddenConfig("database_password"));
		assertFalse(HiddenConfigEnum.isAnHiddenConfig("URL_APPLI"));

		// A non-empty message wins. An empty message falls back to the exception's toString. With
		// both null the fixed text is returned, and ServiceTechniqueException gives the same text
		// for a null message.
		assertEquals("message", ExceptionUtils.getMessage("message", new IOException("disque")));
		assertEquals("java.io.IOException: disque", ExceptionUtils.getMessage("", new IOException("disque")));
		assertEquals("Une erreur est apparue.", ExceptionUtils.getMessage(null, null));
		assertEquals("Une erreur est apparue.", new ServiceTechniqueException(null).getMessage());
		assertEquals("CODE_ERREUR_MAUVAISE_URL", new ServiceFonctionnelleException("CODE_ERREUR_MAUVAISE_URL", "url").getErrorCode());
		// Without an explicit code, the error code is the empty string rather than null.
		assertEquals("", new ServiceTechniqueException("technique").getErrorCode());
	}
}
