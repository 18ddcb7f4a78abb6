/*
 * Starts a GreenMail SMTP server on a dynamic local port and boots the socle context with its host
 * and port. Each mail template of EmailApplicatifUtils and EmailMotPasseUtils is then sent and the
 * delivered message compared. Server, context and beans are static and built once for all tests.
 * Mailboxes are purged before each test and between sends, because recu() reads only the first
 * stored message and requires exactly one send. The last two tests change the shared
 * "fmk-core-ent" properties and put them back in finally blocks, so later tests keep the original
 * SMTP settings.
 */
package org.valnorex.socle.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.ContexteTestUtils;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.utils.config.ConfigAppli;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

class EmailsTest {

	/**
	 * Sender of every test mail; recu() returns it at index 1.
	 */
	private static final String EXPEDITEUR = "contact@ent.test";
	/**
	 * Two recipients make GreenMail store two copies of one mail, which lets recu() check that
	 * exactly one mail was sent.
	 */
	private static final List<String> DEUX_DESTINATAIRES = Arrays.asList("a@ent.test", "b@ent.test");

	@TempDir
	static Path dossier;

	/** Le serveur SMTP : GreenMail sur 127.0.0.1 */
	private static GreenMail greenMail;
	private static ClassPathXmlApplicationContext contexte;
	private static EmailApplicatifUtils emailApplicatifUtils;
	private static EmailMotPasseUtils emailMotPasseUtils;

	@BeforeAll
	static void demarrer() throws Exception {
		// Port 0 with dynamicPort lets GreenMail pick a free port, so the test does not depend on
		// a fixed SMTP port.
		greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		greenMail.start();
		// The overrides point the socle's mail settings at the GreenMail server, with the actual
		// port read back from the running server.
		contexte = ContexteTestUtils.demarrerContexte(dossier,
				Map.of("MAIL_SMTP_HOST", "127.0.0.1", "MAIL_SMTP_PORT", String.valueOf(greenMail.getSmtp().getPort())));
		emailApplicatifUtils = contexte.getBean("emailApplicatifUtils", EmailApplicatifUtils.class);
		emailMotPasseUtils = contexte.getBean("emailMotPasseUtils", EmailMotPasseUtils.class);
	}

	@AfterAll
	static void arreter() {
		contexte.close();
		greenMail.stop();
	}

	@BeforeEach
	void viderLesBoites() throws Exception {
		// GreenMail is shared by all tests, so mail left by an earlier test would break recu()'s
		// count check.
		greenMail.purgeEmailFromAllMailboxes();
	}

	/** Le seul email reçu (une copie par destinataire) : destinataires, expéditeur, objet, texte */
	private static List<String> recu() throws Exception {
		// GreenMail stores one MimeMessage per delivered recipient, so a single send to two
		// addresses yields two entries.
		MimeMessage[] messages = greenMail.getReceivedMessages();
		List<String> destinataires = new ArrayList<String>();
		// Only the first copy's TO header is read; all copies of one send carry the same headers.
		for (javax.mail.Address adresse : messages[0].getRecipients(Message.RecipientType.TO)) {
			destinataires.add(adresse.toString());
		}
		// Stored copies must equal TO recipients: for two recipients, one send gives 2 copies but
		// two sends give 4, which fails here.
		assertEquals(destinataires.size(), messages.length);
		// Index 0 is the comma-joined recipients, 1 the sender, 2 the subject and 3 the plain-text
		// body; CRLF is turned into \n so expected bodies can use \n.
		return Arrays.asList(String.join(",", destinataires), messages[0].getFrom()[0].toString(), messages[0].getSubject(),
				((String) messages[0].getContent()).replace("\r\n", "\n"));
	}

	@Test
	void reponseDemande() throws Exception {
		// The {service} placeholder in the supplied body must arrive untouched, while the subject
		// is built from the request number and service name.
		emailApplicatifUtils.envoyerMailReponseDemande("eleve@ent.test", EXPEDITEUR, "Corps {service} \u00e9crit tel quel", "42", "Export");
		assertEquals(Arrays.asList("eleve@ent.test", EXPEDITEUR, "Votre demande 42 (Export) est termin\u00e9e", "Corps {service} \u00e9crit tel quel"), recu());
	}

	@Test
	void partenariats() throws Exception {
		// Arguments after the sender are portal, establishment, city, first name and last name, in
		// that order, as the expected body shows.
		emailApplicatifUtils.envoyerMailDemandePartenariatDemandeur(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT Valnorex", "Coll\u00e8ge Sud", "Lyon", "Marie", "Durand");
		assertEquals(Arrays.asList("a@ent.test,b@ent.test", EXPEDITEUR, "ENT Valnorex : demande de partenariat envoy\u00e9e",
				"Marie Durand a demand\u00e9 un partenariat avec Coll\u00e8ge Sud (Lyon) sur ENT Valnorex."), recu());

		// Purging between sends keeps recu()'s one-send check valid within a single test.
		greenMail.purgeEmailFromAllMailboxes();
		emailApplicatifUtils.envoyerMailRefusPartenariatReceveur(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT Valnorex", "Coll\u00e8ge Sud", "Lyon");
		assertEquals("Votre groupe a refus\u00e9 le partenariat avec Coll\u00e8ge Sud (Lyon) sur ENT Valnorex.", recu().get(3));
	}

	@Test
	void groupesEtendus() throws Exception {
		// Both the group's establishment list and its name reach the creation body, with the list
		// appended after "avec :".
		emailApplicatifUtils.envoyerMailCreationGroupeEtenduCD(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "Lyc\u00e9e Nord", "Lille", "Coll\u00e8ge A, Coll\u00e8ge B", "Sciences");
		assertEquals("Le groupe \u00e9tendu Sciences a \u00e9t\u00e9 cr\u00e9\u00e9 par Lyc\u00e9e Nord (Lille) sur ENT avec : Coll\u00e8ge A, Coll\u00e8ge B.", recu().get(3));

		greenMail.purgeEmailFromAllMailboxes();
		emailApplicatifUtils.envoyerMailSuppresionGroupeEtenduAL(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "Lyc\u00e9e Nord", "Lille", "Sciences");
		assertEquals(Arrays.asList("a@ent.test,b@ent.test", EXPEDITEUR, "ENT : groupe \u00e9tendu supprim\u00e9",
				"Le groupe \u00e9tendu Sciences de Lyc\u00e9e Nord (Lille) a \u00e9t\u00e9 supprim\u00e9 sur ENT."), recu());

		greenMail.purgeEmailFromAllMailboxes();
		// Here the group name comes before the establishment list, unlike the creation call above,
		// matching the body text.
		emailApplicatifUtils.envoyerModificationGroupeEtenduCD(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "Lyc\u00e9e Nord", "Lille", "Sciences", "Coll\u00e8ge A, Coll\u00e8ge B");
		assertEquals(Arrays.asList("a@ent.test,b@ent.test", EXPEDITEUR, "ENT : groupe \u00e9tendu modifi\u00e9",
				"Le groupe \u00e9tendu Sciences de Lyc\u00e9e Nord (Lille) a \u00e9t\u00e9 modifi\u00e9 sur ENT : Coll\u00e8ge A, Coll\u00e8ge B."), recu());
	}

	@Test
	void ressourcesSsoBrancheCrra() throws Exception {
		// The portal code "CRRA" selects the regional-portal wording that names the portal at the
		// start.
		emailApplicatifUtils.envoyerMailCreationRessourceSSO(DEUX_DESTINATAIRES, EXPEDITEUR, "CRRA", "Dico", "http://dico/", "Un dictionnaire", "Lyc\u00e9e Nord", "Lille");
		assertEquals(Arrays.asList("a@ent.test,b@ent.test", EXPEDITEUR, "CRRA : nouvelle ressource SSO",
				"Le portail r\u00e9gional CRRA met \u00e0 disposition de Lyc\u00e9e Nord (Lille) la ressource Dico (http://dico/) : Un dictionnaire."), recu());

		greenMail.purgeEmailFromAllMailboxes();
		// Any other code gives the generic wording; a description containing a backslash and a
		// dollar sign must arrive literally, not as replacement syntax.
		emailApplicatifUtils.envoyerMailCreationRessourceSSO(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "Dico", "http://dico/", "Un dictionnaire \\ 5 $", "Lyc\u00e9e Nord", "Lille");
		assertEquals("La ressource Dico (http://dico/) : Un dictionnaire \\ 5 $ est disponible pour Lyc\u00e9e Nord (Lille) sur ENT.", recu().get(3));

		greenMail.purgeEmailFromAllMailboxes();
		// Removal follows the same "CRRA" branch as creation, and the "ENT" case below gives the
		// generic text.
		emailApplicatifUtils.envoyerMailSuppressionRessourceSSO(DEUX_DESTINATAIRES, EXPEDITEUR, "CRRA", "Dico", "http://dico/", "Lyc\u00e9e Nord", "Lille");
		assertEquals("Le portail r\u00e9gional CRRA retire \u00e0 Lyc\u00e9e Nord (Lille) la ressource Dico (http://dico/).", recu().get(3));

		greenMail.purgeEmailFromAllMailboxes();
		emailApplicatifUtils.envoyerMailSuppressionRessourceSSO(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "Dico", "http://dico/", "Lyc\u00e9e Nord", "Lille");
		assertEquals("La ressource Dico (http://dico/) n'est plus disponible pour Lyc\u00e9e Nord (Lille) sur ENT.", recu().get(3));
	}

	@Test
	void personnes() throws Exception {
		// A suspension mail has subject "<portal> : compte suspendu" and a one-line body naming
		// the account.
		emailApplicatifUtils.envoyerMailSuspenssionPersonne(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "marie.durand");
		assertEquals(Arrays.asList("a@ent.test,b@ent.test", EXPEDITEUR, "ENT : compte suspendu", "Le compte marie.durand a \u00e9t\u00e9 suspendu sur ENT."), recu());
	}

	@Test
	void motsDePasseEtIdentifiant() throws Exception {
		// The password mail body spans several lines; the \n in the expectation relies on recu()'s
		// CRLF normalisation.
		emailMotPasseUtils.envoyerMail("eleve@ent.test", EXPEDITEUR, "ENT", "mdurand", "s3cret", "http://ent/");
		assertEquals(Arrays.asList("eleve@ent.test", EXPEDITEUR, "ENT : votre mot de passe",
				"Bonjour,\n\nVoici vos informations de connexion \u00e0 ENT.\nIdentifiant : mdurand\nMot de passe : s3cret\nAdresse : http://ent/"), recu());

		greenMail.purgeEmailFromAllMailboxes();
		// Dollar signs and a backslash in the password must reach the body unchanged.
		emailMotPasseUtils.envoyerMailScolarite("eleve@ent.test", EXPEDITEUR, "ENT", "Pa$$w0rd\\2024");
		assertEquals("Bonjour,\n\nLe mot de passe de la scolarit\u00e9 de ENT est : Pa$$w0rd\\2024", recu().get(3));

		greenMail.purgeEmailFromAllMailboxes();
		emailMotPasseUtils.envoyerMailIdentfiant("eleve@ent.test", EXPEDITEUR, "ENT", "mdurand", "http://ent/");
		assertEquals("Bonjour,\n\nVotre identifiant sur ENT est : mdurand\nAdresse : http://ent/", recu().get(3));
	}

	@Test
	void motDePasseAdministrateurUnOuPlusieursEnt() throws Exception {
		// The single-portal overload still writes the "Adresses :" header, with the one URL on the
		// next line.
		emailMotPasseUtils.envoyerMailAdmin("admin@ent.test", EXPEDITEUR, "ENT", "admin", "s3cret", "http://ent/");
		assertEquals(Arrays.asList("admin@ent.test", EXPEDITEUR, "ENT : votre compte d'administrateur",
				"Bonjour,\n\nVous \u00eates administrateur de ENT.\nIdentifiant : admin\nMot de passe : s3cret\nAdresses :\nhttp://ent/"), recu());

		greenMail.purgeEmailFromAllMailboxes();
		// The list overload joins the names with ", " and " et " before the last one: ["ENT
		// 1","ENT 2","ENT 3"] becomes "ENT 1, ENT 2 et ENT 3". The URLs go one per line.
		emailMotPasseUtils.envoyerMailAdmin("admin@ent.test", EXPEDITEUR, Arrays.asList("ENT 1", "ENT 2", "ENT 3"), "admin", "s3cret",
				Arrays.asList("http://ent1/", "http://ent2/", "http://ent3/"));
		assertEquals(Arrays.asList("admin@ent.test", EXPEDITEUR, "ENT 1, ENT 2 et ENT 3 : votre compte d'administrateur",
				"Bonjour,\n\nVous \u00eates administrateur de ENT 1, ENT 2 et ENT 3.\nIdentifiant : admin\nMot de passe : s3cret\nAdresses :\nhttp://ent1/\nhttp://ent2/\nhttp://ent3/"), recu());
	}

	@Test
	void authentificationSmtpQuandUnLoginEstRenseigne() throws Exception {
		// GreenMail now accepts authenticated sending only with this login and password.
		greenMail.setUser("contact@ent.test", "compte-smtp", "mdp-smtp");
		// The Properties object is changed in place, and the next send sees the change, so it is
		// the live configuration, not a copy.
		Properties configSocle = contexte.getBean("configAppli", ConfigAppli.class).getProprietes("fmk-core-ent");
		// A non-empty login makes the mail sender authenticate with the login and password
		// properties.
		configSocle.setProperty("MAIL_SMTP_LOGIN_AUTH", "compte-smtp");
		try {
			configSocle.setProperty("MAIL_SMTP_PASSWORD_AUTH", "mdp-smtp");
			emailApplicatifUtils.envoyerMailSuppressionPersonne(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "marie.durand");
			assertEquals("Le compte marie.durand a \u00e9t\u00e9 supprim\u00e9 de ENT.", recu().get(3));

			// A wrong password is rejected by the server and must surface as a
			// ServiceTechniqueException.
			configSocle.setProperty("MAIL_SMTP_PASSWORD_AUTH", "faux");
			assertThrows(ServiceTechniqueException.class,
					() -> emailApplicatifUtils.envoyerMailSuppressionPersonne(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "marie.durand"));
		} finally {
			// Resetting in finally keeps these credentials out of later tests that share this
			// context.
			configSocle.setProperty("MAIL_SMTP_LOGIN_AUTH", "");
			configSocle.setProperty("MAIL_SMTP_PASSWORD_AUTH", "");
		}
	}

	@Test
	void serveurSmtpInjoignable() throws Exception {
		// The current port is kept so the finally block can put it back for the remaining tests.
		Properties configSocle = contexte.getBean("configAppli", ConfigAppli.class).getProprietes("fmk-core-ent");
		String portStr = configSocle.getProperty("MAIL_SMTP_PORT");
		// Binding port 0 takes a free port and closing the socket right away frees it, which
		// leaves a port where nothing listens.
		try (ServerSocket socket = new ServerSocket(0)) {
			configSocle.setProperty("MAIL_SMTP_PORT", String.valueOf(socket.getLocalPort()));
		}
		try {
			// The refused connection must surface as a ServiceTechniqueException rather than a raw
			// mail exception.
			assertThrows(ServiceTechniqueException.class,
					() -> emailApplicatifUtils.envoyerMailSuppressionPersonne(DEUX_DESTINATAIRES, EXPEDITEUR, "ENT", "marie.durand"));
		} finally {
			configSocle.setProperty("MAIL_SMTP_PORT", portStr);
		}
	}
}
