/*
 * Declares the FTP operations offered to business code: downloading files and folders, uploading,
 * creating, listing, moving and deleting remote elements, plus disconnecting and cancelling a
 * transfer. Every method takes a ConnexionFtpDto as its first argument, so the connection details
 * are passed with each call. Every method may throw both the technical and the functional service
 * exception.
 */
package org.valnorex.socle.core.business;

import java.io.File;
import java.util.List;

import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.ConnexionFtpDto;
import org.valnorex.socle.core.dto.FichierFtpDto;

/**
 * BUSINESS PERMETTANT LA GESTION DU FTP
 *
 */
public interface FtpBusiness {
    File telechargerFichier(ConnexionFtpDto connexionFtpDto, String cheminFichierDistantStr, String cheminLocalStr)
            throws ServiceTechniqueException, ServiceFonctionnelleException;

    /**
     * The remote path comes first and the local path second, as in telechargerFichier, and the
     * result is a list of local File objects.
     */
    List<File> telechargerDossier(ConnexionFtpDto connexionFtpDto, String cheminDistantStr, String cheminLocalStr)
            throws ServiceFonctionnelleException, ServiceTechniqueException;

    /**
     * Unlike the download methods, the local path comes before the remote one here, so callers
     * must not swap them, and the result is a long rather than a list.
     */
    long chargerElementList(ConnexionFtpDto connexionFtpDto, String cheminLocalStr, String cheminDistantStr)
            throws ServiceFonctionnelleException, ServiceTechniqueException;

    List<File> chargerFichierList(
        ConnexionFtpDto connexionFtpDto, List<File> fichierList, String cheminDistantStr
    ) throws ServiceFonctionnelleException, ServiceTechniqueException;

    void creerDossier(ConnexionFtpDto connexionFtpDto, String cheminDossierStr)
            throws ServiceTechniqueException, ServiceFonctionnelleException;

    Long supprimerListeFichier(ConnexionFtpDto connexionFtpDto, List<String> cheminFichierDistantList)
            throws ServiceFonctionnelleException, ServiceTechniqueException;

    Long supprimerFichier(ConnexionFtpDto connexionFtpDto, String cheminFichierDistantStr)
            throws ServiceFonctionnelleException, ServiceTechniqueException;

    void supprimerDossier(ConnexionFtpDto connexionFtpDto, String cheminDistantStr)
            throws ServiceFonctionnelleException, ServiceTechniqueException;

    List<FichierFtpDto> getElementsDtoListParChemin(ConnexionFtpDto connexionFtpDto, String cheminDistantStr)
            throws ServiceTechniqueException, ServiceFonctionnelleException;

    /**
     * The old path comes first and the new path second.
     */
    void deplacerElement(
        ConnexionFtpDto connexionFtpDto, String cheminAncienNomStr, String cheminNouveauNomStr
    ) throws ServiceTechniqueException, ServiceFonctionnelleException;

    void deconnexion(ConnexionFtpDto connexionFtpDto)
            throws ServiceTechniqueException, ServiceFonctionnelleException;

    void annulerTransfert(ConnexionFtpDto connexionFtpDto)
            throws ServiceTechniqueException, ServiceFonctionnelleException;

    /**
     * The local File comes before the remote path, in the same order as chargerFichierList uses
     * for its list of files.
     */
    File chargerFichier(ConnexionFtpDto connexionFtpDto, File fichierLocal, String cheminDistantStr)
            throws ServiceFonctionnelleException, ServiceTechniqueException;

    boolean isDossier(ConnexionFtpDto connexionFtpDto, String cheminDistantStr)
            throws ServiceTechniqueException, ServiceFonctionnelleException;

}
