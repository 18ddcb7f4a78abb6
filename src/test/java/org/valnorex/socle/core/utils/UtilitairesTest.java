/*
 * Covers static helpers: accent stripping and name formatting, HTML-to-text, phone validation, and
 * date conversion with null passthrough. It also covers redirection URL encoding, JavaScript
 * escaping of attachment names, user-type predicates, the RRA carrier code read from
 * configuration, and the per-thread carrier holder. Only the carrier-code test starts a Spring
 * context; the other tests call the helpers directly.
 */
package org.valnorex.socle.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.ContexteTestUtils;
import org.valnorex.socle.core.dto.uploads.PieceJointeDto;
import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.valnorex.socle.core.utils.conversion.DateUtils;

class UtilitairesTest {

	/**
	 * Each test instance gets a fresh temporary directory, which is passed to the context started
	 * in the carrier-code test.
	 */
	@TempDir
	Path dossier;

	@Test
	void accentsNomsEtPrenoms() {
		// Accented letters lose their accent, and the ligatures are split into letters (œ to oe, Æ
		// to AE, ﬁ to fi). A symbol with no Latin letter is kept as it is.
		assertEquals("Eleve oeuvre AEsop fin caf\u2603", StringUtilsENT.supprimeAccent("\u00c9l\u00e8ve \u0153uvre \u00c6sop \ufb01n caf\u2603"));
		// Surnames are stripped of accents and upper-cased.
		assertEquals("LEFEVRE", StringUtilsENT.formateNom("Lef\u00e8vre"));
		// Each part split on a hyphen or space gets an upper-case first letter and a lower-case
		// rest, accents stay, and the double space is kept.
		assertEquals("Jean-Eric  Marie", StringUtilsENT.formatePrenom("jean-\u00e9RIC  marie"));
	}

	@Test
	void texteDUnFragmentHtml() {
		// Tags are dropped and the text nodes are joined with the spaces already in the markup.
		assertEquals("Bonjour le monde", HtmlToText.getText("<p>Bonjour <b>le</b> monde</p>"));
	}

	@Test
	void numerosDeTelephone() {
		// Spaces between digit groups are accepted.
		assertTrue(ValidatorUtils.isPhoneValid("01 23 45 67 89"));
		// A leading space and a +33 prefix are accepted.
		assertTrue(ValidatorUtils.isPhoneValid(" +33 1 23 45 67 89"));
		// Rejected: a + that is not at the start, a second +, 9 digits, 18 digits, and letters.
		for (String numeroStr : Arrays.asList("01+23456789", "+33+123456789", "012345678", "012345678901234567", "01234abcde")) {
			assertFalse(ValidatorUtils.isPhoneValid(numeroStr), numeroStr);
		}
	}

	@Test
	void conversionsDeDates() throws Exception {
		// Calendar months start at 0, so month 11 is printed as 12 in the formatted strings below.
		Date date = new GregorianCalendar(2026, 11, 18).getTime();
		assertEquals("18/12/2026", DateUtils.convertDateToString(date, "dd/MM/yyyy"));
		assertEquals("2026/12/18", DateUtils.convertDateToStringYYYYMMDD(date));
		assertEquals(date, DateUtils.convertStringToDate("18/12/2026", "dd/MM/yyyy"));
		assertEquals(date, DateUtils.convertStringYYYYMMDDToDate("2026/12/18"));
		// Each converter returns null for null input rather than throwing.
		assertNull(DateUtils.convertDateToString(null, "dd/MM/yyyy"));
		assertNull(DateUtils.convertDateToStringYYYYMMDD(null));
		assertNull(DateUtils.convertStringToDate(null, "dd/MM/yyyy"));
		assertNull(DateUtils.convertStringYYYYMMDDToDate(null));
		// A dash-separated value does not match the slash pattern, and a lone year string is too
		// short, so both throw ParseException.
		assertThrows(ParseException.class, () -> DateUtils.convertStringYYYYMMDDToDate("18-12-2026"));
		assertThrows(ParseException.class, () -> DateUtils.convertStringToDate("2026", "dd/MM/yyyy"));
	}

	@Test
	void urlDeRedirectionEtNomDePieceJointePourJavaScript() {
		// The internal URL is percent-encoded as one query value: ':' becomes %3A, '/' %2F, '?'
		// %3F, '=' %3D, '&' %26, and é becomes its UTF-8 bytes %C3%A9.
		assertEquals("RedirectionService?idService=12&urlInterneService=http%3A%2F%2Fforum%2Fsujet%3Fid%3D1%26p%3D%C3%A9",
				RedirectionServiceUtils.genereURLRedirection(12L, "http://forum/sujet?id=1&p=\u00e9"));
		PieceJointeDto pieceJointeDto = new PieceJointeDto();
		pieceJointeDto.setNomFichierStr("devoir d'Anna \"v2\".pdf");
		// Single and double quotes are each escaped with a backslash so the name can sit inside a
		// JavaScript string literal.
		assertEquals("devoir d\\'Anna \\\"v2\\\".pdf", pieceJointeDto.getNomFichierEscpaeJsStr());
	}

	@Test
	void typesDUtilisateurEtCodePorteurRra() throws Exception {
		// SA, AL and CD all count as administrators, and UT does not.
		for (String typeStr : Arrays.asList("SA", "AL", "CD")) {
			assertTrue(UtilisateurUtils.isUtilisateurConnecteAdministrateur(typeStr), typeStr);
		}
		assertFalse(UtilisateurUtils.isUtilisateurConnecteAdministrateur("UT"));
		assertTrue(UtilisateurUtils.isUtilisateurConnecteAdministrateurConsoleAdmin("SA") && UtilisateurUtils.isUtilisateurConnecteAdministrateurLocal("AL")
				&& UtilisateurUtils.isUtilisateurConnecteCorrespondant("CD"));
		// Each specific predicate matches only its own code and is case-sensitive, so "al" is
		// rejected.
		assertFalse(UtilisateurUtils.isUtilisateurConnecteAdministrateurLocal("CD") || UtilisateurUtils.isUtilisateurConnecteCorrespondant("al"));

		// The map supplies CODE_PORTEUR_RRA, which the static getCodePorteurRRA then reads without
		// any bean lookup.
		try (ClassPathXmlApplicationContext contexte = ContexteTestUtils.demarrerContexte(dossier, Map.of("CODE_PORTEUR_RRA", "RRA_TEST"))) {
			assertEquals("RRA_TEST", UtilisateurUtils.getCodePorteurRRA());
			Properties configSocle = contexte.getBean("configAppli", ConfigAppli.class).getProprietes("fmk-core-ent");
			// An empty value makes getCodePorteurRRA fall back to "CRRA".
			configSocle.setProperty("CODE_PORTEUR_RRA", "");
			assertEquals("CRRA", UtilisateurUtils.getCodePorteurRRA());
		}
	}

	@Test
	void porteurParThread() throws Exception {
		PorteurContextHolder.setPorteur("PORTEUR_A");
		try {
			// The new thread is created by the current thread, so the null result shows the
			// carrier is neither shared with nor inherited by other threads.
			assertNull(CompletableFuture.supplyAsync(PorteurContextHolder::getPorteurStr, command -> new Thread(command).start()).get());
			assertEquals("PORTEUR_A", PorteurContextHolder.getPorteurStr());
		} finally {
			// Cleared in finally so the carrier does not leak into later tests run on the same
			// JUnit thread.
			PorteurContextHolder.clearPorteurStr();
		}
		assertNull(PorteurContextHolder.getPorteurStr());
	}
}
