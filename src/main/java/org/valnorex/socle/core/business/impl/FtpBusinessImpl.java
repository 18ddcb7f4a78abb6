/*
 * Keeps FTP and FTPS sessions in a shared table keyed by a string id, and runs file operations on
 * the server through them: download, upload, create, delete, rename, list and directory checks.
 * Each operation first calls recupererConnexion. It reuses the session whose id the
 * ConnexionFtpDto carries if a NOOP still succeeds. Otherwise it opens a new one through connexion
 * and writes the new id back into the DTO. The working directory is session state that several
 * methods change and that relative paths in later calls depend on. Failures arrive as
 * ServiceFonctionnelleException with an error key chosen from the FTP reply code, or are wrapped
 * in ServiceTechniqueException.
 */
package org.valnorex.socle.core.business.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.valnorex.socle.core.business.FtpBusiness;
import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.ConnexionFtpDto;
import org.valnorex.socle.core.dto.FichierFtpDto;
import org.valnorex.socle.core.utils.constantes.ConstantesApiFtp;
import org.valnorex.socle.core.utils.log.Logger;
import org.valnorex.socle.core.utils.log.LoggerPrintWriter;

public class FtpBusinessImpl implements FtpBusiness {

    /**
     * Also feeds the protocol trace that connexion attaches to each new client when debug logging
     * is on.
     */
    public static final Logger LOGGER = Logger.getLogger(FtpBusinessImpl.class);

    /**
     * Maps each session id to its open client. It is created lazily inside recupererConnexion
     * under the instance lock. annulerTransfert reads it without taking that lock, so the map is a
     * ConcurrentHashMap and the field is volatile.
     */
    private volatile Map<String, FTPClient> ftpClientMap;

    /**
     * Source of session ids. It is static, so all instances share it. It is incremented before
     * every new connection and its new value becomes the key. For example, a first call with no id
     * moves it from 1 to 2 and registers the client under "2".
     */
    private static int sequenceInt = 1;

    /**
     * Récupérer une connexion
     * @param connexionFtpDto
     * @return
     * @throws ServiceFonctionnelleException
     * @throws ServiceTechniqueException
     */
    private synchronized FTPClient recupererConnexion(ConnexionFtpDto connexionFtpDto) throws ServiceFonctionnelleException, ServiceTechniqueException {
        // Gives the caller a live client for the DTO, reusing the stored one when possible. All
        // public operations except annulerTransfert reach it while already holding the same
        // instance lock, so the nested synchronized call re-enters rather than blocking.
        try {
            FTPClient ftpClient = null;
            if (ftpClientMap == null) {
                ftpClientMap = new ConcurrentHashMap<String, FTPClient>();
            }
            boolean lancerConnexion = true;
            // A DTO with an id is checked against the server with NOOP before the stored client is
            // reused.
            if (connexionFtpDto.getFtpClientId() != null) {
                ftpClient = ftpClientMap.get(connexionFtpDto.getFtpClientId());
                // une session fermée par le serveur fait échouer le NOOP : elle n'est plus vivante
                boolean sessionVivante;
                try {
                    // sendNoOp returns false on a non-2xx reply, and a dropped control connection
                    // throws IOException. Both mean the session has to be replaced.
                    sessionVivante = ftpClient.sendNoOp();
                } catch (IOException ioe) {
                    sessionVivante = false;
                }
                // A dead session is closed and removed, and the sequence advances, so the
                // replacement gets a new key instead of the old one.
                if (!sessionVivante) {
                    ftpClient.disconnect();
                    ftpClientMap.remove(connexionFtpDto.getFtpClientId());
                    sequenceInt++;
                }
                else{
                    lancerConnexion = false;
                }
            }
            else {
                // A DTO without an id has no session yet, so the sequence advances before the
                // first connection.
                sequenceInt++;
            }
            if (lancerConnexion) {
                ftpClient = this.connexion(connexionFtpDto);
                // The id is written into the DTO so the next call with the same DTO finds this
                // client. The DTO id and the map key are always the same string.
                connexionFtpDto.setFtpClientId(String.valueOf(sequenceInt));
                ftpClientMap.put(String.valueOf(sequenceInt), ftpClient);
            }
            return ftpClient;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Connexion
     * @param connexionFtpDto
     * @return
     * @throws ServiceFonctionnelleException
     * @throws ServiceTechniqueException
     */
    private synchronized FTPClient connexion(ConnexionFtpDto connexionFtpDto) throws ServiceFonctionnelleException, ServiceTechniqueException {
        // Builds, connects and logs in a new client, then configures it for transfers. It also
        // stores the login directory in the DTO.
        try {
            FTPClient ftpClient;
            // Only the type "ftp", in any case, gives a plain client. Any other value gives an
            // FTPS client using TLS, in implicit or explicit mode as the DTO says. A null type
            // throws NullPointerException, which the last catch wraps as a technical error.
            if (connexionFtpDto.getTypeConnexion().equalsIgnoreCase("ftp")) {
                ftpClient = new FTPClient();
            }
            // utilisation du SSL
            else {
                ftpClient = new FTPSClient("TLS", connexionFtpDto.isImplicit());
            }
            // mode debug
            if (LOGGER.isDebugEnabled()) {
                ftpClient.addProtocolCommandListener(new PrintCommandListener(new LoggerPrintWriter(LOGGER)));
            }
            // connexion avec le serveur
            if (!ftpClient.isConnected()) {
                try {
                    ftpClient.connect(connexionFtpDto.getAdresseConnexion(), connexionFtpDto.getPort());
                }
                catch (Exception e) {
                    // A failed connect defaults to the bad-URL key. Reply 550 keeps that key but
                    // logs the server text, and reply 530 switches to the bad-login key. The
                    // socket is closed before the exception is raised.
                    String cleStr = "CODE_ERREUR_MAUVAISE_URL";
                    if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                        LOGGER.info(ftpClient.getReplyString());
                        cleStr = "CODE_ERREUR_MAUVAISE_URL";
                    }
                    else if (FTPReply.NOT_LOGGED_IN == ftpClient.getReplyCode()) {
                        cleStr = "CODE_ERREUR_MAUVAIS_LOGIN_MDP";
                    }
                    ftpClient.disconnect();
                    throw new ServiceFonctionnelleException(cleStr, e.getMessage());
                }
                // The boolean returned by login is not used. Success is judged from the reply code
                // that follows, which must be a 2xx completion.
                ftpClient.login(connexionFtpDto.getLogin(), connexionFtpDto.getMotDePasse());
                //système de vérification de la connexion avec le serveur
                int reply = ftpClient.getReplyCode();
                if (!FTPReply.isPositiveCompletion(reply)) {
                    ftpClient.disconnect();
                    throw new ServiceFonctionnelleException("CODE_ERREUR_MAUVAIS_LOGIN_MDP", null);
                }
                // PBSZ 0 is sent before PROT P, the order FTPS requires. A refused PROT is logged,
                // the session is closed and the error is raised: no transfer runs unencrypted.
                if (!connexionFtpDto.getTypeConnexion().equalsIgnoreCase("ftp")) {
                    ((FTPSClient) ftpClient).execPBSZ(ConstantesApiFtp.DEFAULT_PBSZ);  // Set protection buffer size
                    // The casts hold because every type other than "ftp" built an FTPSClient
                    // above.
                    try {
                        ((FTPSClient) ftpClient).execPROT("P"); // Set data channel protection to private
                    } catch (SSLException ssException) {
                        LOGGER.info(ssException.getMessage());
                        LOGGER.info("Echec de l'activation du chiffrage de données");
                        ftpClient.disconnect();
                        // The rethrown SSLException falls into the generic catch and reaches the
                        // caller as a ServiceTechniqueException.
                        throw ssException;
                    }
                }
                // on se met en mode passif
                ftpClient.enterLocalPassiveMode();
                // Binary type transfers bytes unchanged, whatever the file content. Like passive
                // mode, it is set after login and applies to every later transfer on this session.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                // inclu dans la liste les fichiers cachés
                ftpClient.setListHiddenFiles(true);
                // Transfer buffer of 2048 bytes.
                ftpClient.setBufferSize(2048);
            }
            // Records the directory the server put the user in at login.
            // getElementsDtoListParChemin navigates back to it when asked for a blank path.
            connexionFtpDto.setRepertoireRacineUtilisateur(ftpClient.printWorkingDirectory());
            return ftpClient;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Recupérer Fichier
     * @param connexionFtpDto
     * @param cheminDistantStr
     * @param cheminLocalStr
     * @return
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public synchronized File telechargerFichier(ConnexionFtpDto connexionFtpDto, String cheminDistantStr, String cheminLocalStr) throws ServiceTechniqueException, ServiceFonctionnelleException {
        // Downloads one remote file to the local path given. The remote path goes to RETR as
        // given, so a relative path resolves against whatever working directory earlier calls left
        // on this session.
        try {
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            File fichierRecuperation = new File(cheminLocalStr);
            // Creating the stream creates or truncates the local file before the server is asked
            // for anything.
            FileOutputStream fileOutputStream = new FileOutputStream(fichierRecuperation);
            boolean fichierRetrouver;
            try {
                fichierRetrouver = ftpClient.retrieveFile(cheminDistantStr, fileOutputStream);
            } finally {
                // The stream is closed in finally so the local file is released even when
                // retrieveFile throws.
                fileOutputStream.close();
            }
            // A refused retrieval leaves an empty or partial local file, which is deleted before
            // the not-found error is raised.
            if (!fichierRetrouver) {
                fichierRecuperation.delete();
                throw new ServiceFonctionnelleException("CODE_ERREUR_TELECHARGEMENT_FICHIER", "Fichier non trouvé");
            }
            return fichierRecuperation;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Télécharger un dossier
     * @param connexionFtpDto
     * @param cheminDistantStr
     * @param cheminLocalStr
     * @return
     * @throws ServiceFonctionnelleException
     * @throws ServiceTechniqueException
     */
    public synchronized List<File> telechargerDossier(ConnexionFtpDto connexionFtpDto, String cheminDistantStr, String cheminLocalStr) throws ServiceFonctionnelleException, ServiceTechniqueException {
        // Copies a remote folder tree into a local folder and returns every local file and folder
        // it created, with each folder listed before its contents. It returns an empty list for a
        // null, "." or ".." remote path.
        try {
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            List<File> fichierRecuperationList = new ArrayList<File>();
            if ((cheminDistantStr != null) && (!cheminDistantStr.equalsIgnoreCase(".")) && (!cheminDistantStr.equalsIgnoreCase(".."))) {
                boolean result = false;
                //Un chemin vide désigne la racine
                if (StringUtils.isEmpty(cheminDistantStr)) {
                    result = ftpClient.changeWorkingDirectory("/");
                }
                else {
                    result = ftpClient.changeWorkingDirectory(cheminDistantStr);
                }
                LOGGER.debug("result : " + result + "Reply Code : " + ftpClient.getReplyCode());
                // A 550 reply to CWD stops the download with this key and the server's reply text.
                if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                    LOGGER.info(ftpClient.getReplyString());
                    throw new ServiceFonctionnelleException("CODE_ERREUR_CREATION_DOSSIER_NOM_EXISTANT", ftpClient.getReplyString());
                }
                // listFiles without an argument lists the working directory that was just entered.
                FTPFile[] tableauFichierFtp = ftpClient.listFiles();
                File dossierLocal = new File(cheminLocalStr + "/");
                for (int i = 0; i < tableauFichierFtp.length; i++) {
                    // An entry is kept only if its local path resolves strictly inside the target
                    // folder. With a target of /tmp/dl, a name "../x" resolves to /tmp/x and is
                    // skipped. Entries named "." or ".." resolve to /tmp/dl or /tmp, so they are
                    // skipped too, which keeps the recursion from looping.
                    if (!estDansDossier(dossierLocal, new File(cheminLocalStr + "/" + tableauFichierFtp[i].getName()))) {
                        LOGGER.warn("El\u00e9ment ignor\u00e9 : " + tableauFichierFtp[i].getName());
                        continue;
                    }
                    if (tableauFichierFtp[i].isFile()) {
                        String cheminLocalTmpFtp = cheminLocalStr + "/" + tableauFichierFtp[i].getName();
                        File fichierRecuperation = new File(cheminLocalTmpFtp);
                        FileOutputStream fileOutputStream = new FileOutputStream(fichierRecuperation);
                        boolean fichierRetrouver;
                        try {
                            // The remote path is rebuilt from the requested folder rather than the
                            // working directory. With an empty folder this gives "/name", which
                            // matches the root entered above.
                            fichierRetrouver = ftpClient.retrieveFile(cheminDistantStr + "/" + tableauFichierFtp[i].getName(), fileOutputStream);
                        } finally {
                            fileOutputStream.close();
                        }
                        if (!fichierRetrouver) {
                            fichierRecuperation.delete();
                            throw new ServiceFonctionnelleException("CODE_ERREUR_TELECHARGEMENT_FICHIER", ftpClient.getReplyString());
                        }
                        fichierRecuperationList.add(fichierRecuperation);
                    }
                    else if (tableauFichierFtp[i].isDirectory()) {
                        String cheminLocalTmpFtp = cheminLocalStr + "/" + tableauFichierFtp[i].getName();
                        File dossierRecuperation = new File(cheminLocalTmpFtp);
                        dossierRecuperation.mkdir();
                        fichierRecuperationList.add(dossierRecuperation);
                        // The recursive call changes the working directory to the subfolder. The
                        // parent listing is already in memory, so the loop continues with the
                        // remaining entries of the parent.
                        fichierRecuperationList.addAll(this.telechargerDossier(connexionFtpDto, cheminDistantStr + "/" + tableauFichierFtp[i].getName(), cheminLocalTmpFtp));
                    }
                }
            }
            return fichierRecuperationList;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }


    /**
     * Indique si l'élément se trouve à l'intérieur du dossier donné
     * @param dossier
     * @param element
     * @return
     * @throws IOException
     */
    private static boolean estDansDossier(File dossier, File element) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links before comparing. The separator is
        // added so a sibling such as /tmp/dl2 does not count as inside /tmp/dl. The folder itself
        // is not counted as inside.
        String base = dossier.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return element.getCanonicalPath().startsWith(base);
    }

    /**
     * gérer le chargement des fichiers et dossiers locaux vers le serveur
     *
     * @param connexionFtpDto
     * @param cheminLocalStr
     * @param cheminDistantStr
     * @return le nombre d'échecs
     */
    public synchronized long chargerElementList(ConnexionFtpDto connexionFtpDto, String cheminLocalStr, String cheminDistantStr) throws ServiceTechniqueException, ServiceFonctionnelleException {
        // Uploads a local file or folder tree under the remote directory and returns how many
        // store or mkdir steps failed. For example, a folder with three files where one store
        // fails returns 1. Only a full-disk reply stops the run.
        long echecsLg = 0;
        try {
            // connexion au serveur FTP
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            File cheminLocalFile = new File(cheminLocalStr);
            LOGGER.debug("chemin local : " + cheminLocalStr);
            // The remote target is always the remote directory plus the local name, so the local
            // element keeps its name on the server.
            String arborescenceDossierStr = cheminDistantStr + "/" + cheminLocalFile.getName();
            LOGGER.debug("chemin distant : " + cheminDistantStr);
            LOGGER.debug("arbo : " + arborescenceDossierStr);
            if (cheminLocalFile.isFile()) {
                FileInputStream fichierLocal = new FileInputStream(cheminLocalFile);
                boolean copieOk;
                try {
                    copieOk = ftpClient.storeFile(arborescenceDossierStr, fichierLocal);
                } finally {
                    fichierLocal.close();
                }
                if (!copieOk) {
                    // A failed store adds one to the count. Reply 552 (storage allocation
                    // exceeded) turns it into an exception, because later uploads would fail the
                    // same way.
                    echecsLg += 1;
                    LOGGER.warn("Copie de " + arborescenceDossierStr + " vers " + fichierLocal + " échouée.");
                    if (FTPReply.STORAGE_ALLOCATION_EXCEEDED == ftpClient.getReplyCode()) {
                        LOGGER.info(ftpClient.getReplyString());
                        throw new ServiceFonctionnelleException("CODE_ERREUR_DISQUE_PLEIN", ftpClient.getReplyString());
                    }
                }
                else {
                    LOGGER.debug("Copie de " + arborescenceDossierStr + " vers " + fichierLocal + " ok.");
                }
            }
            else {
                LOGGER.debug("nombre d'échecs : " + echecsLg);
                // A failed MKD, for example when the folder already exists, is counted but the
                // children are still uploaded into that path.
                if (!ftpClient.makeDirectory(arborescenceDossierStr)) {
                    echecsLg += 1;
                    LOGGER.warn("Création du répertoire " + arborescenceDossierStr + " échouée.");
                    if (FTPReply.STORAGE_ALLOCATION_EXCEEDED == ftpClient.getReplyCode()) {
                        LOGGER.info(ftpClient.getReplyString());
                        throw new ServiceFonctionnelleException("CODE_ERREUR_DISQUE_PLEIN", ftpClient.getReplyString());
                    }
                }
                else {
                    LOGGER.debug("Création du répertoire " + arborescenceDossierStr + " ok.");
                }
                for (File file : cheminLocalFile.listFiles()) {
                    // Each child's failure count is added to this level's total.
                    echecsLg += this.chargerElementList(connexionFtpDto, file.getAbsolutePath(), arborescenceDossierStr);
                    LOGGER.debug("nombre d'échecs : " + echecsLg);
                }
            }
            return echecsLg;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * envoyer la liste de fichiers vers un serveur
     * @param connexionFtpDto
     * @param fichierList
     * @param cheminDistantStr
     * @return
     * @throws ServiceFonctionnelleException
     * @throws ServiceTechniqueException
     */
    public synchronized List<File> chargerFichierList(ConnexionFtpDto connexionFtpDto, List<File> fichierList, String cheminDistantStr) throws ServiceFonctionnelleException, ServiceTechniqueException {
        // Uploads each file straight into the remote directory under its own name and returns the
        // files whose store failed. The list holds only the failures of this call.
        List<File> fichierNonCharge = new ArrayList<File>();
        try {
            // connexion au serveur FTP
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            for (File cheminLocalFile : fichierList) {
                String arborescenceDossierStr = cheminDistantStr + "/" + cheminLocalFile.getName();
                FileInputStream fichierLocal = new FileInputStream(cheminLocalFile);
                boolean copieOk;
                try {
                    copieOk = ftpClient.storeFile(arborescenceDossierStr, fichierLocal);
                } finally {
                    fichierLocal.close();
                }
                if (!copieOk) {
                    LOGGER.warn("Copie de " + arborescenceDossierStr + " vers " + fichierLocal + " échoué.");
                    fichierNonCharge.add(cheminLocalFile);
                    // Reply 552 (disk full) or 553 (file name not allowed) ends the whole batch
                    // with an exception, and the files collected so far are not returned.
                    if (FTPReply.STORAGE_ALLOCATION_EXCEEDED == ftpClient.getReplyCode()) {
                        LOGGER.info(ftpClient.getReplyString());
                        throw new ServiceFonctionnelleException("CODE_ERREUR_DISQUE_PLEIN", ftpClient.getReplyString());
                    }
                    if (FTPReply.FILE_NAME_NOT_ALLOWED == ftpClient.getReplyCode()) {
                        LOGGER.info(ftpClient.getReplyString());
                        throw new ServiceFonctionnelleException(ConstantesApiFtp.CODE_ERREUR_MAUVAIS_NOM, ftpClient.getReplyString());
                    }
                }
                else {
                    LOGGER.debug("Copie de " + arborescenceDossierStr + " vers " + fichierLocal + " ok.");
                }
            }
            return fichierNonCharge;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Créer un dossier
     * @param connexionFtpDto
     * @param cheminDistantStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public synchronized void creerDossier(ConnexionFtpDto connexionFtpDto, String cheminDistantStr) throws ServiceTechniqueException, ServiceFonctionnelleException {
        // Creates one remote folder. Only a 550 reply raises an error, and other failures show
        // only in the debug log.
        try {
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            LOGGER.debug("chemin Str : " + cheminDistantStr);
            LOGGER.debug("ftpClient.getControlEncoding()" + ftpClient.getControlEncoding());
            boolean result = ftpClient.makeDirectory(cheminDistantStr);
            if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                LOGGER.info(ftpClient.getReplyString());
                throw new ServiceFonctionnelleException("CODE_ERREUR_CREATION_DOSSIER", ftpClient.getReplyString());
            }
            LOGGER.debug("result création dossier : " + result);
            // Sets the encoding used for later command strings on this session, so paths sent
            // after this call are encoded as ISO-8859-1.
            ftpClient.setControlEncoding("ISO-8859-1");
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * suppression d'une liste de fichiers
     * @param connexionFtpDto
     * @param fichierSuprimeList
     * @return
     * @throws ServiceFonctionnelleException
     * @throws ServiceTechniqueException
     */
    public synchronized Long supprimerListeFichier(ConnexionFtpDto connexionFtpDto, List<String> fichierSuprimeList) throws ServiceFonctionnelleException, ServiceTechniqueException {
        // Deletes each remote path in turn and returns the number of failed deletions. A 550 reply
        // stops at that file with the rights key, and the files before it stay deleted.
        long echecsLg = 0;
        try {
            // connexion au serveur FTP
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            for (String fichierASuprimer : fichierSuprimeList) {
                if (!ftpClient.deleteFile(fichierASuprimer)) {
                    echecsLg += 1;
                    LOGGER.warn("Suppression de " + fichierASuprimer + " échoué.");
                    if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                        LOGGER.info(ftpClient.getReplyString());
                        throw new ServiceFonctionnelleException("CODE_DROITS_SUPPRESSION", ftpClient.getReplyString());
                    }
                }
                else {
                    LOGGER.debug("Suppression de " + fichierASuprimer + " ok.");
                }
            }
            return echecsLg;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * suppression d'un fichier
     * @param connexionFtpDto
     * @param fichierSuprime
     * @return
     * @throws ServiceFonctionnelleException
     * @throws ServiceTechniqueException
     */
    public synchronized Long supprimerFichier(ConnexionFtpDto connexionFtpDto, String fichierSuprime) throws ServiceFonctionnelleException, ServiceTechniqueException {
        // Deletes one remote file and returns 0 or 1. A 550 reply is raised as a rights error
        // instead of being counted.
        long echecsLg = 0;
        try {
            // connexion au serveur FTP
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            if (!ftpClient.deleteFile(fichierSuprime)) {
                echecsLg += 1;
                LOGGER.warn("Suppression de " + fichierSuprime + " échoué.");
                if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                    LOGGER.info(ftpClient.getReplyString());
                    throw new ServiceFonctionnelleException("CODE_DROITS_SUPPRESSION", ftpClient.getReplyString());
                }
            }
            else {
                LOGGER.debug("Suppression de " + fichierSuprime + " ok.");
            }
            return echecsLg;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * annuler le transfert en cours d'un fichier
     * @param connexionFtpDto
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public void annulerTransfert(ConnexionFtpDto connexionFtpDto) throws ServiceTechniqueException, ServiceFonctionnelleException {
        // Aborts a transfer running on the DTO's session. A DTO without an id goes through
        // recupererConnexion, which waits for the instance lock like the other operations.
        try {
            // Le transfert en cours tient le verrou de l'instance : un client déjà ouvert est pris dans la table sans l'attendre
            FTPClient ftpClient = (connexionFtpDto.getFtpClientId() != null) ? ftpClientMap.get(connexionFtpDto.getFtpClientId()) : this.recupererConnexion(connexionFtpDto);
            // ABOR on the control connection. The server answers the interrupted transfer with
            // 426.
            ftpClient.abort();
            // A 426 reply means the transfer was stopped. The session is then closed, which waits
            // for the instance lock because deconnexion is synchronized, and the cancellation is
            // reported to the caller as a functional error. Any other reply returns normally and
            // the session stays open.
            if (FTPReply.TRANSFER_ABORTED == ftpClient.getReplyCode()) {
                this.deconnexion(connexionFtpDto);
                LOGGER.info(ftpClient.getReplyString());
                throw new ServiceFonctionnelleException("CODE_ERREUR_TRANSFERT_ANNULER", ftpClient.getReplyString());
            }
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * gérer la suppression de fichiers et répertoires
     * @param connexionFtpDto
     * @param cheminStr
     * @throws ServiceFonctionnelleException
     * @throws ServiceTechniqueException
     */
    public synchronized void supprimerDossier(ConnexionFtpDto connexionFtpDto, String cheminStr) throws ServiceFonctionnelleException, ServiceTechniqueException {
        // Deletes a remote folder depth-first: its files, then its subfolders by recursion, then
        // the folder itself. Paths equal to "." or ".." are ignored without any error.
        try {
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            if ((!cheminStr.equalsIgnoreCase(".")) && (!cheminStr.equalsIgnoreCase(".."))) {
                // Entering the folder both checks access and makes the following listing apply to
                // it. A 550 reply raises the rights key.
                boolean result = ftpClient.changeWorkingDirectory(cheminStr);
                LOGGER.debug("result : " + result + "Reply Code : " + ftpClient.getReplyCode());
                if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                    LOGGER.info(ftpClient.getReplyString());
                    throw new ServiceFonctionnelleException("CODE_DROITS_SUPPRESSION", ftpClient.getReplyString());
                }
                FTPFile[] listeElementFtp = ftpClient.listFiles();
                LOGGER.debug("liste element : " + listeElementFtp);
                if ((listeElementFtp != null) && (listeElementFtp.length != 0)) {
                    for (FTPFile elementASupprimerFtp : listeElementFtp) {
                        if (elementASupprimerFtp.isFile()) {
                            // The guard tests the whole path, so any path ending in a dot, such as
                            // "a/." or "x.", skips every deletion and the final RMD.
                            if ((false == cheminStr.endsWith(".")) && (false == cheminStr.endsWith(".."))) {
                                LOGGER.debug("* [sF]Delete file [" + cheminStr + "/" + elementASupprimerFtp.getName() + "]");
                                // The boolean result of deleteFile is not checked. Only a 550
                                // reply stops the run.
                                ftpClient.deleteFile(cheminStr + "/" + elementASupprimerFtp.getName());
                                if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                                    LOGGER.info(ftpClient.getReplyString());
                                    throw new ServiceFonctionnelleException("CODE_DROITS_SUPPRESSION", ftpClient.getReplyString());
                                }
                            }
                        }
                        else if (elementASupprimerFtp.isDirectory()) {
                            if ((false == cheminStr.endsWith(".")) && (false == cheminStr.endsWith(".."))) {
                                LOGGER.debug("* [sD]Delete subPath [" + cheminStr + "/" + elementASupprimerFtp.getName() + "]");
                                // The recursion leaves the working directory wherever the nested
                                // call ended, but the deletions here use full built paths, so they
                                // do not depend on it.
                                this.supprimerDossier(connexionFtpDto, cheminStr + "/" + elementASupprimerFtp.getName());
                            }
                        }
                    }
                }
                if ((false == cheminStr.endsWith(".")) && (false == cheminStr.endsWith(".."))) {
                    // Moves up one level before RMD, so the session is not sitting inside the
                    // folder being removed.
                    ftpClient.changeToParentDirectory();
                    ftpClient.removeDirectory(cheminStr);
                }
                // Checks the reply to the last command sent, which is the RMD when the guard above
                // let it run.
                if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                    LOGGER.info(ftpClient.getReplyString());
                    throw new ServiceFonctionnelleException("CODE_DROITS_SUPPRESSION", ftpClient.getReplyString());
                }
            }
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * gérer le chargement des fichiers dans un dossier donné.
     * Chaque fichier est encapsulé dans un FichierFtpDto
     *
     * @param connexionFtpDto
     * @param cheminStr
     */
    public synchronized List<FichierFtpDto> getElementsDtoListParChemin(ConnexionFtpDto connexionFtpDto, String cheminStr) throws ServiceTechniqueException, ServiceFonctionnelleException {
        // Lists a remote folder as FichierFtpDto items, each carrying its name, a full path built
        // from the requested path, size, timestamp and directory or link flags. A null, "." or
        // ".." path returns an empty list without contacting the server.
        try {
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            FichierFtpDto elementFtpDto;
            //Init la liste des elements à mapper
            List<FichierFtpDto> elementDtoList = new ArrayList<FichierFtpDto>();
            if ((cheminStr != null) && (!cheminStr.equalsIgnoreCase(".")) && (!cheminStr.equalsIgnoreCase(".."))) {
                //Désigne un nouveau répertoire de travail
                boolean result = false;
                // A blank or whitespace path goes to the login directory stored by connexion. The
                // path is then replaced by that directory so the item paths built below start from
                // it.
                if (!cheminStr.trim().equalsIgnoreCase("")) {
                    result = ftpClient.changeWorkingDirectory(cheminStr);
                }
                else {
                    result = ftpClient.changeWorkingDirectory(connexionFtpDto.getRepertoireRacineUtilisateur());
                    cheminStr = connexionFtpDto.getRepertoireRacineUtilisateur();
                }
                LOGGER.debug("result : " + result + "Reply Code : " + ftpClient.getReplyCode());
                // A 550 reply to CWD means the folder cannot be entered, and the navigation-rights
                // key is raised.
                if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                    LOGGER.info(ftpClient.getReplyString());
                    throw new ServiceFonctionnelleException("CODE_DROITS_NAVIGATION", ftpClient.getReplyString());
                }
                FTPFile[] listeElementFtp = ftpClient.listFiles();
                if (listeElementFtp != null) {
                    //Remplacer la racine par vide
                    if ("/".equals(cheminStr)) {
                        cheminStr = "";
                    }
                    //information à récupérer
                    for (FTPFile infoElementFtp : listeElementFtp) {
                        // Listings may include the "." and ".." entries, and they are left out of
                        // the result.
                        if ((false == infoElementFtp.getName().equalsIgnoreCase(".")) && (false == infoElementFtp.getName().equalsIgnoreCase(".."))) {
                            elementFtpDto = new FichierFtpDto();
                            //récupérer le nom de l'élément listé
                            elementFtpDto.setNomStr(infoElementFtp.getName());
                            //récupérer son chemin
                            //important afin d'avoir un rapport entre l'élément sélectionné et son accessibilité sur le serveur
                            elementFtpDto.setCheminStr(cheminStr + "/" + infoElementFtp.getName());
                            //récupérer sa taille
                            elementFtpDto.setTailleLg(infoElementFtp.getSize());
                            //calculer la date de création
                            elementFtpDto.setCreationDate(infoElementFtp.getTimestamp().getTime());
                            //calculer le type de l'élément (répertoire)
                            elementFtpDto.setDossierBln(infoElementFtp.isDirectory());
                            // The link target is read only for symbolic links and stays unset for
                            // other entries.
                            elementFtpDto.setLienSymboliqueBln(infoElementFtp.isSymbolicLink());
                            if (elementFtpDto.isLienSymboliqueBln()) {
                                elementFtpDto.setLienSymboliqueCheminStr(infoElementFtp.getLink());
                            }
                            // The check avoids building this long message when debug is off.
                            if (LOGGER.isDebugEnabled()) {
                                LOGGER.debug("info : nom " + elementFtpDto.getNomStr() + " link :" + infoElementFtp.getRawListing() + " chemin " + elementFtpDto.getCheminStr() + " taille " + elementFtpDto.getTailleLg() + " date de création " + elementFtpDto.getCreationDate() + " type " + elementFtpDto.isDossierBln());
                            }
                            //mapping
                            elementDtoList.add(elementFtpDto);
                        }
                    }
                }
            }
            return elementDtoList;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * détermine si le chemin est bien un dossier
     * @param connexionFtpDto
     * @param cheminStr
     * @return
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public synchronized boolean isDossier(ConnexionFtpDto connexionFtpDto, String cheminStr) throws ServiceTechniqueException, ServiceFonctionnelleException {
        // Returns true when the path can be entered with CWD. A null path returns false and "." or
        // ".." returns true, neither one connecting. On success the session's working directory is
        // left inside that folder.
        boolean result = false;
        try {
            if (cheminStr != null) {
                if ((!cheminStr.equalsIgnoreCase(".")) && (!cheminStr.equalsIgnoreCase(".."))) {
                    FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
                    result = ftpClient.changeWorkingDirectory(cheminStr);
                }
                else {
                    result = true;
                }
            }
            return result;
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (IOException ex) {
            LOGGER.error(ex.getMessage());
            throw new ServiceTechniqueException(ex.getMessage(), ex);
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Renommer un element
     * @param connexionFtpDto
     * @param adresseDepartStr
     * @param adresseArriveeStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public synchronized void deplacerElement(ConnexionFtpDto connexionFtpDto, String adresseDepartStr, String adresseArriveeStr) throws ServiceTechniqueException, ServiceFonctionnelleException {
        // Moves or renames a remote element with RNFR and RNTO. The boolean result is only logged.
        // Replies 500 and 550 raise the rename key and 553 raises the existing-target key, and any
        // other failure returns normally.
        try {
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            boolean result = ftpClient.rename(adresseDepartStr, adresseArriveeStr);
            LOGGER.debug("result déplacement element dossier : " + result);
            if (FTPReply.UNRECOGNIZED_COMMAND == ftpClient.getReplyCode()) {
                LOGGER.info(ftpClient.getReplyString());
                throw new ServiceFonctionnelleException("CODE_ERREUR_RENOMMER_FICHIER", ftpClient.getReplyString());
            }
            if (FTPReply.FILE_UNAVAILABLE == ftpClient.getReplyCode()) {
                LOGGER.info(ftpClient.getReplyString());
                throw new ServiceFonctionnelleException("CODE_ERREUR_RENOMMER_FICHIER", ftpClient.getReplyString());
            }
            if (FTPReply.FILE_NAME_NOT_ALLOWED == ftpClient.getReplyCode()) {
                LOGGER.info(ftpClient.getReplyString());
                throw new ServiceFonctionnelleException("CODE_ERREUR_RENOMMER_FICHIER_EXISTE", ftpClient.getReplyString());
            }
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Déconnexion
     * @param connexionFtpDto
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public synchronized void deconnexion(ConnexionFtpDto connexionFtpDto) throws ServiceTechniqueException, ServiceFonctionnelleException {
        // Closes the DTO's session and forgets it. If the DTO has no id or its session no longer
        // answers NOOP, recupererConnexion first opens a fresh connection, and that one is the
        // session closed here.
        try {
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            ftpClient.disconnect();
            ftpClientMap.remove(connexionFtpDto.getFtpClientId());
            // Clearing the id makes the next operation with this DTO open a new session instead of
            // looking up the removed key.
            connexionFtpDto.setFtpClientId(null);
        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Charger fichier sur le serveur
     *
     * @param connexionFtpDto
     * @param fichier
     * @param cheminDistantStr
     * @return
     * @throws ServiceFonctionnelleException
     * @throws ServiceTechniqueException
     */
    public synchronized File chargerFichier(ConnexionFtpDto connexionFtpDto, File fichier,
                               String cheminDistantStr) throws ServiceFonctionnelleException,
            ServiceTechniqueException {
        // Uploads one file under the remote directory. It returns null on success and the file
        // itself when the store fails without one of the replies below.
        File fichierNonCharge = null;
        try {
            // connexion au serveur FTP
            FTPClient ftpClient = this.recupererConnexion(connexionFtpDto);
            String arborescenceDossierStr = cheminDistantStr + "/"
                    + fichier.getName();
            FileInputStream fichierLocal = new FileInputStream(fichier);
            boolean copieOk;
            try {
                copieOk = ftpClient.storeFile(arborescenceDossierStr, fichierLocal);
            } finally {
                fichierLocal.close();
            }
            if (!copieOk) {
                LOGGER.warn("Copie de " + arborescenceDossierStr + " vers "
                        + fichierLocal + " échoué.");
                fichierNonCharge = fichier;
                // The failure reply picks the key: 552 means disk full, 553 means a name the
                // server refuses, and 501 means bad arguments.
                if (FTPReply.STORAGE_ALLOCATION_EXCEEDED == ftpClient.getReplyCode()) {
                    LOGGER.info(ftpClient.getReplyString());
                    throw new ServiceFonctionnelleException(
                            "CODE_ERREUR_DISQUE_PLEIN", ftpClient.getReplyString());
                }
                if (FTPReply.FILE_NAME_NOT_ALLOWED == ftpClient.getReplyCode()) {
                    LOGGER.info(ftpClient.getReplyString());
                    throw new ServiceFonctionnelleException(
                            "CODE_ERREUR_CREATION_FICHIER",
                            ftpClient.getReplyString());
                }
                if (FTPReply.SYNTAX_ERROR_IN_ARGUMENTS == ftpClient.getReplyCode()) {
                    LOGGER.info(ftpClient.getReplyString());
                    throw new ServiceFonctionnelleException(
                            "CODE_DROITS_CREATION_FICHIER",
                            ftpClient.getReplyString());
                }
            } else {
                LOGGER.debug("Copie de " + arborescenceDossierStr + " vers "
                        + fichierLocal + " ok.");
            }
            return fichierNonCharge;


        } catch (ServiceFonctionnelleException sfe) {
            LOGGER.info(sfe.getMessage());
            throw sfe;
        } catch (ServiceTechniqueException ste) {
            LOGGER.error(ste.getMessage());
            throw ste;
        } catch (FileNotFoundException fnfe) {
            LOGGER.info(fnfe.getMessage());
            throw new ServiceFonctionnelleException(
                    "CODE_ERREUR_FICHIER_NON_DISPONIBLE", fnfe.getMessage(), fnfe);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

}
