/*
 * Tests EchangesBusiness against a local HTTP server that plays the forum peer service. The
 * context is started once with overrides that point the forum URL and Basic credentials at that
 * server. The tests check the outgoing call (path, query parameters, Authorization header, 404
 * handling), the check of incoming Basic headers, a round trip through the XML notification feed
 * with awkward characters, and that parsing the feed does not expand an external entity.
 */
package org.valnorex.socle.core.business.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.ContexteTestUtils;
import org.valnorex.socle.core.business.EchangesBusiness;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.echanges.NotificationContentDto;
import org.valnorex.socle.core.dto.echanges.NotificationDto;
import org.valnorex.socle.core.utils.constantes.NomAppliEnum;

import com.sun.net.httpserver.HttpServer;

class EchangesBusinessImplTest {

	private static final String UTILISATEUR = "forum";
	/**
	 * The password holds a colon, so the check of the incoming header is run with a colon inside
	 * the password as well as the one that separates it from the user.
	 */
	private static final String MOT_DE_PASSE = "mdp:forum";

	@TempDir
	static Path dossier;

	/** Le service pair (forum) : le serveur HTTP du JDK sur 127.0.0.1 */
	private static HttpServer servicePair;
	/**
	 * One entry per request, as "method URI Authorization"; shared by all tests, which read only
	 * the last entry after their own call.
	 */
	private static final List<String> requetesRecues = new ArrayList<String>();

	private static ClassPathXmlApplicationContext contexte;
	private static EchangesBusiness echangesBusiness;

	@BeforeAll
	static void demarrer() throws Exception {
		// Port 0 lets the system pick a free port, and binding to the loopback address keeps the
		// server local.
		servicePair = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Answers 200 with "liste des sujets" when the path ends with /sujets and 404 with
		// "absente" otherwise, which lets the test cover both the success case and the null
		// result.
		servicePair.createContext("/web-forum/echanges/", echange -> {
			requetesRecues.add(echange.getRequestMethod() + " " + echange.getRequestURI() + " " + echange.getRequestHeaders().getFirst("Authorization"));
			boolean trouve = echange.getRequestURI().getPath().endsWith("/sujets");
			byte[] corps = (trouve ? "liste des sujets" : "absente").getBytes(StandardCharsets.UTF_8);
			echange.sendResponseHeaders(trouve ? 200 : 404, corps.length);
			echange.getResponseBody().write(corps);
			echange.close();
		});
		servicePair.start();
		contexte = ContexteTestUtils.demarrerContexte(dossier, Map.of(
				"URL_INTERNE_DOMAINE_CONTEXTE_FORUM", "http://127.0.0.1:" + servicePair.getAddress().getPort() + "/web-forum/",
				"AUTHENTIFICATION_USERNAME_FORUM", UTILISATEUR,
				"AUTHENTIFICATION_MDP_FORUM", MOT_DE_PASSE));
		echangesBusiness = contexte.getBean("echangesBusiness", EchangesBusiness.class);
	}

	@AfterAll
	static void arreter() {
		// The context is closed before the server is stopped.
		contexte.close();
		servicePair.stop(0);
	}

	private static String enteteBasic(String valeurStr) {
		// Builds a header in the form a client sends: "Basic " followed by the Base64 of the UTF-8
		// bytes, e.g. of "forum:mdp:forum".
		return "Basic " + Base64.getEncoder().encodeToString(valeurStr.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void echangeDonneesAvecLeServicePair() throws Exception {
		// The map mixes a String, a List and an Integer. The asserts show that the string is sent
		// as utilisateurId=12, that the list becomes one parameter per element (groupes=g1 and
		// groupes=g2), and that the Integer is not sent at all.
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("utilisateurId", "12");
		paramsMap.put("groupes", Arrays.asList("g1", "g2"));
		paramsMap.put("nombre", 5);

		assertEquals("liste des sujets", echangesBusiness.echangeDonneesEntreServices(NomAppliEnum.WEB_FORUM, "sujets", paramsMap));
		// The last recorded request is the one this call just made.
		String requeteStr = requetesRecues.get(requetesRecues.size() - 1);
		assertTrue(requeteStr.startsWith("GET /web-forum/echanges/sujets?"), requeteStr);
		assertTrue(requeteStr.endsWith(" " + enteteBasic(UTILISATEUR + ":" + MOT_DE_PASSE)), requeteStr);
		assertTrue(requeteStr.contains("utilisateurId=12") && requeteStr.contains("groupes=g1") && requeteStr.contains("groupes=g2"), requeteStr);
		assertFalse(requeteStr.contains("nombre"), requeteStr);

		// A 404 from the peer gives null instead of an error, while the NOTES call, which has no
		// overridden URL, must raise ServiceTechniqueException.
		assertNull(echangesBusiness.echangeDonneesEntreServices(NomAppliEnum.WEB_FORUM, "absente", null));
		assertThrows(ServiceTechniqueException.class, () -> echangesBusiness.echangeDonneesEntreServices(NomAppliEnum.NOTES, "notes", null));
	}

	@Test
	void verifieLEnteteBasicEntrant() throws Exception {
		assertTrue(echangesBusiness.isAuthentificationOk(enteteBasic(UTILISATEUR + ":" + MOT_DE_PASSE)));
		assertFalse(echangesBusiness.isAuthentificationOk(enteteBasic(UTILISATEUR + ":mauvais")));
		// Rejected cases: the Base64 value without the "Basic " prefix, a user without any colon
		// and password, and a null header.
		assertFalse(echangesBusiness.isAuthentificationOk(enteteBasic(UTILISATEUR + ":" + MOT_DE_PASSE).substring("Basic ".length())));
		assertFalse(echangesBusiness.isAuthentificationOk(enteteBasic(UTILISATEUR)));
		assertFalse(echangesBusiness.isAuthentificationOk(null));
	}

	private static NotificationContentDto contenu(String texteStr, boolean emphasizeBln, String urlStr) {
		NotificationContentDto contenuDto = new NotificationContentDto();
		contenuDto.setTexteStr(texteStr);
		contenuDto.setEmphasizeBln(emphasizeBln);
		contenuDto.setUrlStr(urlStr);
		return contenuDto;
	}

	@Test
	void fluxDeNotificationsEcritPuisRelu() throws Exception {
		NotificationDto forum = new NotificationDto();
		forum.setService(NomAppliEnum.WEB_FORUM);
		// The texts hold <, &, quotes and the sequence "]]>", and one URL is null, so the round
		// trip checks that generation escapes each of them and that parsing restores them exactly.
		forum.getNotificationContentDtoList().add(contenu("Nouveau sujet <b>", true, "sujet.action?id=1&page=\"2\""));
		forum.getNotificationContentDtoList().add(contenu("fin de CDATA ]]> dans le texte", false, null));
		NotificationDto blog = new NotificationDto();
		blog.setService(NomAppliEnum.WEB_BLOG);
		blog.getNotificationContentDtoList().add(contenu("Nouvel article", false, "article.action?id=3"));

		// Generates the feed, then parses it back and compares each entry's service and each
		// content's text, emphasis flag and URL in order.
		List<NotificationDto> relueList = echangesBusiness.parseXmlNotifications(echangesBusiness.genereXmlNotifications(Arrays.asList(forum, blog)));

		assertEquals(2, relueList.size());
		for (int i = 0; i < 2; i++) {
			NotificationDto origine = Arrays.asList(forum, blog).get(i);
			assertEquals(origine.getService(), relueList.get(i).getService());
			assertEquals(origine.getNotificationContentDtoList().size(), relueList.get(i).getNotificationContentDtoList().size());
			for (int j = 0; j < origine.getNotificationContentDtoList().size(); j++) {
				NotificationContentDto attendu = origine.getNotificationContentDtoList().get(j);
				NotificationContentDto relu = relueList.get(i).getNotificationContentDtoList().get(j);
				assertEquals(attendu.getTexteStr(), relu.getTexteStr());
				assertEquals(attendu.isEmphasizeBln(), relu.isEmphasizeBln());
				assertEquals(attendu.getUrlStr(), relu.getUrlStr());
			}
		}
		// An empty list gives exactly "<feed></feed>", and an unclosed entry makes parsing raise
		// ServiceTechniqueException.
		assertEquals("<feed></feed>", echangesBusiness.genereXmlNotifications(new ArrayList<NotificationDto>()));
		assertThrows(ServiceTechniqueException.class, () -> echangesBusiness.parseXmlNotifications("<feed><entry></feed>"));
	}

	@Test
	void laLectureDuFluxNeLitAucuneEntiteExterne() throws Exception {
		// The DOCTYPE declares an entity that refers to a file in the temporary folder; parsing
		// must still succeed, and the read text must not contain the file's content.
		Path secret = Files.writeString(dossier.resolve("secret.txt"), "contenu-secret");
		List<NotificationDto> relueList = echangesBusiness.parseXmlNotifications("<!DOCTYPE feed [<!ENTITY x SYSTEM \"" + secret.toUri()
				+ "\">]><feed><entry service=\"" + NomAppliEnum.WEB_FORUM.getNomStr() + "\"><content>avant &x; apres</content></entry></feed>");
		assertFalse(relueList.get(0).getNotificationContentDtoList().get(0).getTexteStr().contains("contenu-secret"));
	}
}
