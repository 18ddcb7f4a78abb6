package org.valnorex.socle.core.business.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.log4j.Level;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.ContexteTestUtils;
import org.valnorex.socle.core.business.FtpBusiness;
import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.ConnexionFtpDto;
import org.valnorex.socle.core.dto.FichierFtpDto;
import org.valnorex.socle.core.utils.constantes.Constantes;

class FtpBusinessImplTest {

	/**
	 * Password of the only server user; passing any other value produces the login error.
	 */
	private static final String MOT_DE_PASSE = "mdp-eleve";

	@TempDir
	static Path dossier;

	/** L'hôte FTP : Apache FtpServer sur 127.0.0.1, un écouteur simple, un en TLS explicite, un en TLS implicite, un qui ferme les sessions inactives après 1 s */
	private static FtpServer serveurFtp;
	/**
	 * Kept to read back each listener's real port, since all of them are created with port 0.
	 */
	private static FtpServerFactory fabriqueServeur;
	/**
	 * Home of the user: a remote path such as /depot is racineFtp/depot on disk.
	 */
	private static Path racineFtp;
	/** Quand il est levé, le serveur refuse PROT P comme un serveur qui n'accepte pas le chiffrage des données */
	private static volatile boolean protectionRefusee;
	/** La commande que le serveur retient, le temps qu'un test regarde qui tient le verrou de ftpBusiness */
	private static volatile String commandeRetenue;
	/**
	 * Counted down by the server thread when the held command arrives, which tells the test the
	 * transfer is under way.
	 */
	private static CountDownLatch arrivee;
	/**
	 * Awaited by the server thread, for at most 10 s, before the held command runs.
	 */
	private static CountDownLatch liberation;

	private static ClassPathXmlApplicationContext contexte;
	private static FtpBusiness ftpBusiness;

	@BeforeAll
	static void demarrer() throws Exception {
		racineFtp = Files.createDirectory(dossier.resolve("racine-ftp"));
		Path keystore = dossier.resolve("ftp.p12");
		// Uses keytool from the running JDK to generate a self-signed RSA key in a PKCS12 keystore
		// for the TLS listeners; setup fails unless it exits with 0.
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
				"-alias", "ftp", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-validity", "2", "-keystore", keystore.toString(),
				"-storepass", "secret", "-keypass", "secret").inheritIO().start();
		assertEquals(0, keytool.waitFor());

		fabriqueServeur = new FtpServerFactory();
		// One factory produces all four listeners; the test relies on each createListener taking
		// the settings current at that moment, so the order of the setters decides each listener's
		// mode.
		ListenerFactory ecouteur = new ListenerFactory();
		ecouteur.setServerAddress("127.0.0.1");
		ecouteur.setPort(0);
		// Created before any SSL setting, so "default" is plain FTP.
		fabriqueServeur.addListener("default", ecouteur.createListener());
		SslConfigurationFactory ssl = new SslConfigurationFactory();
		ssl.setKeystoreFile(keystore.toFile());
		ssl.setKeystorePassword("secret");
		ecouteur.setSslConfiguration(ssl.createSslConfiguration());
		ecouteur.setImplicitSsl(false);
		fabriqueServeur.addListener("tls", ecouteur.createListener());
		// Same keystore, but TLS from the first byte, which is the "ftps" mode.
		ecouteur.setImplicitSsl(true);
		fabriqueServeur.addListener("tls-implicite", ecouteur.createListener());
		ecouteur.setImplicitSsl(false);
		// Implicit TLS is switched back off, and the one-second idle timeout applies only to the
		// listener created next.
		ecouteur.setIdleTimeout(1);
		fabriqueServeur.addListener("inactivite-courte", ecouteur.createListener());

		// The user manager is built without any file, so the user exists only in memory.
		UserManager utilisateurs = new PropertiesUserManagerFactory().createUserManager();
		BaseUser eleve = new BaseUser();
		eleve.setName("eleve");
		eleve.setPassword(MOT_DE_PASSE);
		eleve.setHomeDirectory(racineFtp.toString());
		// Write permission is needed for the uploads, folder creation, renames and deletes done by
		// the tests.
		eleve.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		utilisateurs.save(eleve);
		fabriqueServeur.setUserManager(utilisateurs);
		Map<String, Ftplet> ftplets = new TreeMap<String, Ftplet>();
		ftplets.put("prot", new DefaultFtplet() {
			@Override
			public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws org.apache.ftpserver.ftplet.FtpException, java.io.IOException {
				// When refusal is on, PROT gets reply 534 and SKIP stops normal handling, so the
				// client cannot turn on data protection.
				if (protectionRefusee && "PROT".equals(request.getCommand())) {
					session.write(new DefaultFtpReply(534, "Protection refusee"));
					return FtpletResult.SKIP;
				}
				// For the held command, the server thread signals its arrival and then blocks
				// until released, keeping the client's call in progress.
				if (request.getCommand().equals(commandeRetenue)) {
					arrivee.countDown();
					try {
						liberation.await(10, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						// Restores the interrupt flag before letting the command go on.
						Thread.currentThread().interrupt();
					}
				}
				return super.beforeCommand(session, request);
			}
		});
		fabriqueServeur.setFtplets(ftplets);
		serveurFtp = fabriqueServeur.createServer();
		serveurFtp.start();

		// Started from the standard context file with no external config, since connection details
		// come from each DTO.
		contexte = new ClassPathXmlApplicationContext(Constantes.FICHIER_APPLICATION_CONTEXT);
		ftpBusiness = contexte.getBean("ftpBusiness", FtpBusiness.class);
	}

	@AfterAll
	static void arreter() {
		contexte.close();
		serveurFtp.stop();
	}

	/**
	 * typeStr is "ftp", "ftpes" or "ftps", as used by the tests below.
	 */
	private static ConnexionFtpDto connexion(String typeStr, int port, String motDePasseStr) {
		ConnexionFtpDto connexionFtpDto = new ConnexionFtpDto();
		connexionFtpDto.setTypeConnexion(typeStr);
		connexionFtpDto.setAdresseConnexion("127.0.0.1");
		connexionFtpDto.setPort(port);
		connexionFtpDto.setLogin("eleve");
		connexionFtpDto.setMotDePasse(motDePasseStr);
		return connexionFtpDto;
	}

	private static ConnexionFtpDto connexion() {
		return connexion("ftp", fabriqueServeur.getListener("default").getPort(), MOT_DE_PASSE);
	}

	/**
	 * Builds arbre/a.txt ("aaa") and arbre/sous/b.txt ("bb") under the given name, so two calls
	 * give identical trees to compare.
	 */
	private static Path arbreLocal(String nomStr) throws Exception {
		Path arbre = Files.createDirectories(dossier.resolve(nomStr).resolve("arbre"));
		Files.writeString(arbre.resolve("a.txt"), "aaa");
		Files.writeString(Files.createDirectory(arbre.resolve("sous")).resolve("b.txt"), "bb");
		return arbre;
	}

	/**
	 * Maps each path relative to the root (the root itself as "") to "/" for a folder or to the
	 * file's text; the TreeMap makes equality ignore the walk order.
	 */
	private static Map<String, String> contenus(Path racine) throws Exception {
		Map<String, String> contenus = new TreeMap<String, String>();
		try (var chemins = Files.walk(racine)) {
			for (Path chemin : (Iterable<Path>) chemins::iterator) {
				contenus.put(racine.relativize(chemin).toString(), Files.isDirectory(chemin) ? "/" : Files.readString(chemin));
			}
		}
		return contenus;
	}

	@Test
	void creerDossierChargerPuisLister() throws Exception {
		ConnexionFtpDto connexionFtpDto = connexion();
		File fichier = Files.writeString(dossier.resolve("seul.txt"), "un fichier").toFile();
		File premier = Files.writeString(dossier.resolve("l1.txt"), "1").toFile();
		File second = Files.writeString(dossier.resolve("l2.txt"), "22").toFile();

		ftpBusiness.creerDossier(connexionFtpDto, "/depot");
		// Success shows as null from a single upload, an empty list from a list upload and 0 from
		// a tree upload.
		assertNull(ftpBusiness.chargerFichier(connexionFtpDto, fichier, "/depot"));
		assertTrue(ftpBusiness.chargerFichierList(connexionFtpDto, Arrays.asList(premier, second), "/depot").isEmpty());
		assertEquals(0, ftpBusiness.chargerElementList(connexionFtpDto, arbreLocal("local-charge").toString(), "/depot"));

		// The uploaded tree is compared on the server's disk with a fresh local copy of the same
		// tree.
		assertEquals(contenus(arbreLocal("attendu")), contenus(racineFtp.resolve("depot/arbre")));
		List<FichierFtpDto> elements = ftpBusiness.getElementsDtoListParChemin(connexionFtpDto, "/depot");
		// Sorts with FichierFtpDto's own order, folders first and then names ignoring case, which
		// puts arbre first.
		Collections.sort(elements);
		assertEquals("[arbre, l1.txt, l2.txt, seul.txt]", elements.toString());
		// Index 2 is l2.txt: its path is the listed folder plus its name, and its size is 2 bytes
		// for "22".
		assertEquals("/depot/l2.txt", elements.get(2).getCheminStr());
		assertEquals(Long.valueOf(2), elements.get(2).getTailleLg());
		assertEquals(Arrays.asList(true, false), Arrays.asList(elements.get(0).isDossierBln(), elements.get(1).isDossierBln()));
		// An empty path lists the user's home.
		assertTrue(ftpBusiness.getElementsDtoListParChemin(connexionFtpDto, "").toString().contains("depot"));
		assertTrue(ftpBusiness.isDossier(connexionFtpDto, "/depot/arbre"));
		assertFalse(ftpBusiness.isDossier(connexionFtpDto, "/depot/seul.txt"));
	}

	@Test
	void telechargerFichierEtDossier() throws Exception {
		Path distant = Files.createDirectories(racineFtp.resolve("telechargement"));
		// The bytes 0, CR, LF and 255 would be altered by a text-mode transfer, so getting them
		// back exactly shows a binary transfer.
		Files.write(distant.resolve("binaire.bin"), new byte[] {0, 13, 10, (byte) 255});
		arbreLocal("telechargement-source");
		Files.move(dossier.resolve("telechargement-source/arbre"), distant.resolve("arbre"));
		ConnexionFtpDto connexionFtpDto = connexion();

		File local = ftpBusiness.telechargerFichier(connexionFtpDto, "/telechargement/binaire.bin", dossier.resolve("binaire.bin").toString());
		assertArrayEquals(new byte[] {0, 13, 10, (byte) 255}, Files.readAllBytes(local.toPath()));
		File absent = dossier.resolve("absent.bin").toFile();
		// A missing remote file gives a functional error with its code and leaves no local file
		// behind.
		ServiceFonctionnelleException erreur = assertThrows(ServiceFonctionnelleException.class,
				() -> ftpBusiness.telechargerFichier(connexionFtpDto, "/telechargement/absent.bin", absent.getPath()));
		assertEquals("CODE_ERREUR_TELECHARGEMENT_FICHIER", erreur.getErrorCode());
		assertFalse(absent.exists());

		Path copie = Files.createDirectory(dossier.resolve("copie"));
		assertEquals(3, ftpBusiness.telechargerDossier(connexionFtpDto, "/telechargement/arbre", copie.toString()).size());
		// Keys are relative to the remote arbre and to copie, so equality shows the folder's
		// content lands directly in copie, not under copie/arbre.
		assertEquals(contenus(distant.resolve("arbre")), contenus(copie));

		Path illisible = Files.createDirectories(racineFtp.resolve("illisible"));
		// A dangling link that the server cannot read makes the folder download fail with the
		// download error code and leaves no local copy of that entry.
		Files.createSymbolicLink(illisible.resolve("perdu.txt"), illisible.resolve("absent.txt"));
		Path copieIllisible = Files.createDirectory(dossier.resolve("copie-illisible"));
		assertEquals("CODE_ERREUR_TELECHARGEMENT_FICHIER", assertThrows(ServiceFonctionnelleException.class,
				() -> ftpBusiness.telechargerDossier(connexionFtpDto, "/illisible", copieIllisible.toString())).getErrorCode());
		assertFalse(copieIllisible.resolve("perdu.txt").toFile().exists());
	}

	@Test
	void deplacerEtSupprimer() throws Exception {
		Path distant = Files.createDirectories(racineFtp.resolve("suppression"));
		for (String nomStr : Arrays.asList("ancien.txt", "f1.txt", "f2.txt", "f3.txt")) {
			Files.writeString(distant.resolve(nomStr), nomStr);
		}
		arbreLocal("suppression-source");
		Files.move(dossier.resolve("suppression-source/arbre"), distant.resolve("arbre"));
		ConnexionFtpDto connexionFtpDto = connexion();

		// The move is a rename on the server; the content stays that of ancien.txt.
		ftpBusiness.deplacerElement(connexionFtpDto, "/suppression/ancien.txt", "/suppression/nouveau.txt");
		assertEquals("ancien.txt", Files.readString(distant.resolve("nouveau.txt")));
		// 0 is returned when a file or a list of files is deleted without error.
		assertEquals(0L, ftpBusiness.supprimerFichier(connexionFtpDto, "/suppression/nouveau.txt"));
		assertEquals(0L, ftpBusiness.supprimerListeFichier(connexionFtpDto, Arrays.asList("/suppression/f1.txt", "/suppression/f2.txt")));
		ftpBusiness.supprimerDossier(connexionFtpDto, "/suppression/arbre");

		// Only f3.txt remains: ancien.txt was moved and then deleted, f1 and f2 deleted, and arbre
		// removed with its content.
		try (var restants = Files.list(distant)) {
			assertEquals(Arrays.asList("f3.txt"), restants.map(chemin -> chemin.getFileName().toString()).toList());
		}
	}

	@Test
	void erreursDeConnexion() throws Exception {
		ServiceFonctionnelleException mauvaisMdp = assertThrows(ServiceFonctionnelleException.class,
				() -> ftpBusiness.getElementsDtoListParChemin(connexion("ftp", fabriqueServeur.getListener("default").getPort(), "faux"), ""));
		assertEquals("CODE_ERREUR_MAUVAIS_LOGIN_MDP", mauvaisMdp.getErrorCode());

		int portLibre;
		// A port that was free a moment ago and that nothing listens on, so connecting is refused
		// and reported as CODE_ERREUR_MAUVAISE_URL.
		try (ServerSocket socket = new ServerSocket(0)) {
			portLibre = socket.getLocalPort();
		}
		ServiceFonctionnelleException mauvaiseUrl = assertThrows(ServiceFonctionnelleException.class,
				() -> ftpBusiness.isDossier(connexion("ftp", portLibre, MOT_DE_PASSE), "/"));
		assertEquals("CODE_ERREUR_MAUVAISE_URL", mauvaiseUrl.getErrorCode());
	}

	@Test
	void deconnexionPuisReconnexionEtAnnulationSansTransfert() throws Exception {
		ConnexionFtpDto connexionFtpDto = connexion();
		assertTrue(ftpBusiness.isDossier(connexionFtpDto, "/"));
		// The first call opens a connection and stores its id in the DTO.
		String premiereConnexionStr = connexionFtpDto.getFtpClientId();

		// Cancelling with no transfer running must not fail; disconnecting clears the id, and the
		// next call reconnects under a new one.
		ftpBusiness.annulerTransfert(connexionFtpDto);
		ftpBusiness.deconnexion(connexionFtpDto);
		assertNull(connexionFtpDto.getFtpClientId());
		assertTrue(ftpBusiness.isDossier(connexionFtpDto, "/"));
		assertNotEquals(premiereConnexionStr, connexionFtpDto.getFtpClientId());
	}

	@Test
	void uneSessionFermeeParLeServeurEstRouverte() throws Exception {
		Files.createDirectories(racineFtp.resolve("inactivite"));
		ConnexionFtpDto connexionFtpDto = connexion("ftp", fabriqueServeur.getListener("inactivite-courte").getPort(), MOT_DE_PASSE);
		assertEquals("[]", ftpBusiness.getElementsDtoListParChemin(connexionFtpDto, "/inactivite").toString());
		// Three seconds is well past the listener's one-second idle timeout, so the server has
		// closed the session; the second listing must reopen it.
		Thread.sleep(3000);
		assertEquals("[]", ftpBusiness.getElementsDtoListParChemin(connexionFtpDto, "/inactivite").toString());
		ftpBusiness.deconnexion(connexionFtpDto);
	}

	@Test
	void connexionsTlsExpliciteEtImplicite() throws Exception {
		Files.writeString(Files.createDirectories(racineFtp.resolve("tls")).resolve("chiffre.txt"), "secret");
		// Pairs each connection type with its listener: "ftpes" on explicit TLS, "ftps" on
		// implicit TLS.
		for (String[] typeEtEcouteur : new String[][] {{"ftpes", "tls"}, {"ftps", "tls-implicite"}}) {
			ConnexionFtpDto connexionFtpDto = connexion(typeEtEcouteur[0], fabriqueServeur.getListener(typeEtEcouteur[1]).getPort(), MOT_DE_PASSE);
			assertEquals("[chiffre.txt]", ftpBusiness.getElementsDtoListParChemin(connexionFtpDto, "/tls").toString(), typeEtEcouteur[0]);
			ftpBusiness.deconnexion(connexionFtpDto);
		}
	}

	@Test
	void uneProtectionDesDonneesRefuseeArreteLaConnexion() {
		// Volatile because the flag is read on the server's threads; it is reset in finally so
		// other tests get PROT accepted.
		protectionRefusee = true;
		try {
			// An explicit TLS connection whose PROT is refused must end in a
			// ServiceTechniqueException instead of going on.
			assertThrows(ServiceTechniqueException.class,
					() -> ftpBusiness.isDossier(connexion("ftpes", fabriqueServeur.getListener("tls").getPort(), MOT_DE_PASSE), "/"));
		} finally {
			protectionRefusee = false;
		}
	}

	/** Vrai si le transfert tient le verrou de ftpBusiness pendant que le serveur retient sa commande */
	private static boolean verrouTenuPendant(String commandeStr, Callable<?> transfert) throws Exception {
		// New latches on each call, since a CountDownLatch cannot be reset.
		arrivee = new CountDownLatch(1);
		liberation = new CountDownLatch(1);
		commandeRetenue = commandeStr;
		// One thread runs the transfer while the other probes the lock.
		ExecutorService executeur = Executors.newFixedThreadPool(2);
		try {
			Future<?> enCours = executeur.submit(transfert);
			// Waits until the server holds the command, so the transfer is in the middle of its
			// call.
			assertTrue(arrivee.await(5, TimeUnit.SECONDS));
			boolean verrouTenu = false;
			try {
				// The probe only enters and leaves the ftpBusiness monitor; if it cannot do so
				// within 500 ms, the transfer thread holds that monitor.
				executeur.submit(() -> { synchronized (ftpBusiness) { return null; } }).get(500, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {
				verrouTenu = true;
			}
			// Cleared before the release so no later command is held; the transfer then finishes,
			// and get rethrows any error it hit.
			commandeRetenue = null;
			liberation.countDown();
			enCours.get(5, TimeUnit.SECONDS);
			return verrouTenu;
		} finally {
			executeur.shutdownNow();
		}
	}

	@Test
	void lesTransfertsTiennentLeClientPartageMaisPasLAnnulation() throws Exception {
		Files.writeString(Files.createDirectories(racineFtp.resolve("partage")).resolve("p.txt"), "p");
		File fichier = Files.writeString(dossier.resolve("partage.txt"), "envoi").toFile();
		Path copie = Files.createDirectory(dossier.resolve("copie-partage"));
		ConnexionFtpDto connexionFtpDto = connexion();
		// The upload is held on STOR and the folder download on RETR; both must hold the lock, and
		// the uploaded file is then found in the downloaded copy.
		assertTrue(verrouTenuPendant("STOR", () -> ftpBusiness.chargerFichier(connexionFtpDto, fichier, "/partage")));
		assertTrue(verrouTenuPendant("RETR", () -> ftpBusiness.telechargerDossier(connexionFtpDto, "/partage", copie.toString())));
		assertEquals("envoi", Files.readString(copie.resolve("partage.txt")));

		ExecutorService executeur = Executors.newSingleThreadExecutor();
		// le verrou de l'instance, tenu ici comme par un transfert en cours sur le même client
		synchronized (ftpBusiness) {
			// The main thread holds the instance monitor; annulerTransfert on another thread must
			// still finish within 5 s, so a cancel is never blocked behind a transfer that holds
			// it.
			executeur.submit(() -> { ftpBusiness.annulerTransfert(connexionFtpDto); return null; }).get(5, TimeUnit.SECONDS);
		}
		executeur.shutdownNow();
	}

	@Test
	void lesCommandesFtpSontTraceesEnDebug() throws Throwable {
		// Collects the debug messages of FtpBusinessImpl's logger for one connection, one listing
		// and one disconnection.
		List<String> lignes = ContexteTestUtils.tracesPendant(FtpBusinessImpl.class, Level.DEBUG, () -> {
			ConnexionFtpDto connexionFtpDto = connexion();
			ftpBusiness.getElementsDtoListParChemin(connexionFtpDto, "/");
			ftpBusiness.deconnexion(connexionFtpDto);
		});
		// The commands sent and the server's replies appear as separate lines, e.g. "USER eleve",
		// a reply starting with "230 " and "LIST -a".
		assertTrue(lignes.contains("USER eleve"), lignes.toString());
		assertTrue(lignes.stream().anyMatch(ligne -> ligne.startsWith("230 ")), lignes.toString());
		assertTrue(lignes.contains("LIST -a"), lignes.toString());
	}

	private static FichierFtpDto element(String nomStr, boolean dossierBln) {
		FichierFtpDto fichierFtpDto = new FichierFtpDto();
		fichierFtpDto.setNomStr(nomStr);
		fichierFtpDto.setDossierBln(dossierBln);
		fichierFtpDto.setCreationDate(new Date());
		return fichierFtpDto;
	}

	@Test
	void triDesElementsDossiersPuisNomsSansCasse() {
		// The expected order puts the folders first (.., archives, Photos, compared ignoring case)
		// and then the files, with A.txt before b.txt.
		List<FichierFtpDto> elements = new ArrayList<FichierFtpDto>(Arrays.asList(element("b.txt", false), element("Photos", true),
				element("..", true), element("A.txt", false), element("archives", true)));
		Collections.sort(elements);
		assertEquals("[.., archives, Photos, A.txt, b.txt]", elements.toString());
	}
}
