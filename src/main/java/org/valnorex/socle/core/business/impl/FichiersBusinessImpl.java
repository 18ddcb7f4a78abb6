/*
 * Maps a data id and a file name to a storage path built from configuration, then uses that path
 * to store, delete, size and return files, and to build a retrieval URL whose parameter is the
 * path passed through CryptageUtils.encrypte. Every id-based operation goes through
 * getCheminFichier, and each two-argument overload passes a null feature key so the default
 * relative-path property is used. Stored names get the "ent_" prefix and are URL-encoded;
 * getInfosFichierParCheminCrypte reverses this by decrypting the path and reading its last two
 * segments. setConfigAppli must run before any path is built, and failures are logged and rethrown
 * as ServiceTechniqueException.
 */
package org.valnorex.socle.core.business.impl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.tika.Tika;
import org.valnorex.socle.core.business.Business;
import org.valnorex.socle.core.business.FichiersBusiness;
import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.InfosFichierDto;
import org.valnorex.socle.core.utils.CryptageUtils;
import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.valnorex.socle.core.utils.log.Logger;

/**
 * Classe implémentant les méthodes du business relatifs aux fichiers.
 *
 */
public class FichiersBusinessImpl extends Business implements FichiersBusiness {

    private static final Logger LOGGER = Logger.getLogger(FichiersBusinessImpl.class);
    /**
     * Prefix of every URL from getUrlFichier; getInfosFichierParUrl strips it by length alone, so
     * both methods depend on this exact value.
     */
    private static final String CHEMIN_ACTION_RECUP_FICHIER = "recuperationFichier.action?cheminStr=";
    /**
     * Added by encodeNomFichier and removed by length in decodeNomFichier, so a stored name
     * without this prefix would be cut wrongly when decoded.
     */
    private static final String PREFIXE_NOM_FICHIER = "ent_";

    /**
     * Set through setConfigAppli and read only by getCheminFichier; while it is null, every path
     * lookup fails with a NullPointerException wrapped as ServiceTechniqueException.
     */
    private ConfigAppli configAppli;

    @Override
    public String getUrlFichier(Long idDonnee, String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        return getUrlFichier(idDonnee, nomFichier, null);
    }

    @Override
    public String getUrlFichier(Long idDonnee, String nomFichier, String cleCheminSpecifiqueFontionnalite) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            String cheminCompletStr = getCheminFichier(idDonnee, nomFichier, cleCheminSpecifiqueFontionnalite);

            // The encrypted path is appended as is, with no URL encoding here, giving
            // "recuperationFichier.action?cheminStr=" followed by the encrypted string.
            return CHEMIN_ACTION_RECUP_FICHIER + CryptageUtils.encrypte(cheminCompletStr);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public InfosFichierDto getInfosFichierParUrl(String urlStr) throws ServiceTechniqueException, ServiceFonctionnelleException {

        try {
            // Only the prefix length is removed and the start of the string is not checked, so the
            // argument is expected to be a value produced by getUrlFichier.
            String cheminCrypteStr = urlStr.substring(CHEMIN_ACTION_RECUP_FICHIER.length());

            return getInfosFichierParCheminCrypte(cheminCrypteStr);
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public InfosFichierDto getInfosFichierParCheminCrypte(String cheminCrypteStr) throws ServiceTechniqueException, ServiceFonctionnelleException {

        try {
            String cheminStr = CryptageUtils.decrypte(cheminCrypteStr);

            InfosFichierDto infosFichierDto = new InfosFichierDto();

            // Paths from getCheminFichier end in "/<idDonnee>/ent_<encoded name>"; for example
            // ".../42/ent_rapport+final.pdf" gives id 42 and name "rapport final.pdf". A path with
            // fewer than two segments or a non-numeric id segment throws, and the exception is
            // wrapped below.
            String[] infosFichierTab = cheminStr.split("/");

            infosFichierDto.setIdDonnee(Long.parseLong(infosFichierTab[infosFichierTab.length - 2]));

            String nomFichierStr = infosFichierTab[infosFichierTab.length - 1];

            infosFichierDto.setNomFichierStr(decodeNomFichier(nomFichierStr));

            return infosFichierDto;
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public File getFichier(String cheminCrypteStr) throws ServiceTechniqueException, ServiceFonctionnelleException {

        try {

            // The decrypted path is turned into a File without checking that it exists.
            return new File(CryptageUtils.decrypte(cheminCrypteStr));

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public void uploadFichier(Long idDonnee, String nomFichier, File fichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        uploadFichier(idDonnee, nomFichier, fichier, null);
    }

    @Override
    public void uploadFichier(Long idDonnee, String nomFichier, File fichier, String cleCheminSpecifiqueFontionnalite) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            String cheminCompletStr = getCheminFichier(idDonnee, nomFichier, cleCheminSpecifiqueFontionnalite);
            File destFile = new File(cheminCompletStr);
            // Commons IO creates the missing parent directories, such as the per-id folder, and
            // overwrites any existing file at the destination.
            FileUtils.copyFile(fichier, destFile);


        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public int getLargeurImage(Long idDonnee, String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        return getLargeurImage(idDonnee, nomFichier, null);
    }

    @Override
    public int getLargeurImage(Long idDonnee, String nomFichier, String cleCheminSpecifiqueFontionnalite) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            // ImageIO.read returns null when no reader handles the format, so getWidth then throws
            // a NullPointerException, which the generic catch wraps.
            BufferedImage bufferedImg = ImageIO.read(new File(getCheminFichier(idDonnee, nomFichier, cleCheminSpecifiqueFontionnalite)));
            return bufferedImg.getWidth();

        } catch (ServiceTechniqueException e) {
            // A ServiceTechniqueException from getCheminFichier is rethrown unchanged instead of
            // being wrapped again, though it is logged both there and here.
            LOGGER.error(e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public int[] getDimensionsImage(Long idDonnee, String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        return getDimensionsImage(idDonnee, nomFichier, null);
    }

    @Override
    public int[] getDimensionsImage(Long idDonnee, String nomFichier, String cleCheminSpecifiqueFontionnalite) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            BufferedImage bufferedImg = ImageIO.read(new File(getCheminFichier(idDonnee, nomFichier, cleCheminSpecifiqueFontionnalite)));
            // Index 0 holds the width and index 1 the height, in pixels.
            int[] dimensions = new int[2];
            dimensions[0] = bufferedImg.getWidth();
            dimensions[1] = bufferedImg.getHeight();
            return dimensions;
        } catch (ServiceTechniqueException e) {
            LOGGER.error(e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            // The id and the name are logged because the exception message alone may not show
            // which file failed.
            LOGGER.error("Erreur avec l'id " + idDonnee);
            LOGGER.error("Erreur avec le nom de fichier " + nomFichier);
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public void supprimeFichier(Long idDonnee, String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        supprimeFichier(idDonnee, nomFichier, null);

    }

    @Override
    public void supprimeFichier(Long idDonnee, String nomFichier, String cleCheminSpecifiqueFontionnalite) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            String cheminCompletStr = getCheminFichier(idDonnee, nomFichier, cleCheminSpecifiqueFontionnalite);
            File fichier = new File(cheminCompletStr);

            // isFile is false both for a missing path and for a directory, and checking it first
            // separates "does not exist" from the failed-delete error below.
            if (!fichier.isFile()) {
                throw new ServiceTechniqueException("Le Fichier" + nomFichier + "(stocké sur " + cheminCompletStr + ") n'existe pas.");
            }

            boolean success = fichier.delete();

            if (!success) {
                throw new ServiceTechniqueException("Le Fichier" + nomFichier + "(stocké sur " + cheminCompletStr + ") n'a pas pu être supprimé.");
            }
            LOGGER.debug("Le Fichier" + nomFichier + " a été supprimé.");
        } catch (ServiceTechniqueException e) {
            LOGGER.error(e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public String getCheminFichier(Long idDonnee, String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        return getCheminFichier(idDonnee, nomFichier, null);
    }

    @Override
    public String getCheminFichier(Long idDonnee, String nomFichier, String cleCheminSpecifiqueFontionnalite) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            // The base directory is joined to the relative part with no separator, so the
            // configured values must supply the slash between them.
            String cheminStr = configAppli.getProprieteStr("CHEMIN_FICHIERS_COMMUN", "fmk-core-ent", null);
            if (cheminStr == null || cheminStr.equals("")) {
                throw new ServiceTechniqueException("La propriete CHEMIN_FICHIERS_COMMUN du fichier de config n'est pas renseignee.");
            }
            String cheminRelatifStr = "";
            // A null key selects the default property, and in that case the error message below
            // prints "null" for the key.
            if (cleCheminSpecifiqueFontionnalite == null) {
                cheminRelatifStr = configAppli.getProprieteStr("CHEMIN_FICHIERS_RELATIF_APPLI");
            } else {
                cheminRelatifStr = configAppli.getProprieteStr(cleCheminSpecifiqueFontionnalite);
            }
            if (cheminRelatifStr == null || cheminRelatifStr.equals("")) {
                throw new ServiceTechniqueException("La propriete " + cleCheminSpecifiqueFontionnalite + " ou la propriété " + "CHEMIN_FICHIERS_RELATIF_APPLI" + " du fichier de config n'est pas renseignee.");
            }
            // Example: base "/data/", relative "appli", id 42 and name "a b.png" give
            // "/data/appli/42/ent_a+b.png".
            return cheminStr + cheminRelatifStr + "/" + idDonnee + "/" + encodeNomFichier(nomFichier);

        } catch (ServiceTechniqueException e) {
            LOGGER.error(e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    @Override
    public File getFichier(Long idDonnee, String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        return getFichier(idDonnee, nomFichier, null);
    }

    @Override
    public File getFichier(Long idDonnee, String nomFichier, String cleCheminSpecifiqueFontionnalite) throws ServiceTechniqueException,
            ServiceFonctionnelleException {
        try {
            String cheminStr = getCheminFichier(idDonnee, nomFichier, cleCheminSpecifiqueFontionnalite);
            return new File(cheminStr);
        } catch (ServiceTechniqueException e) {
            LOGGER.error(e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /********** getters et setters Spring **********/

    public void setConfigAppli(ConfigAppli configAppli) {
        this.configAppli = configAppli;
    }

    @Override
    public String getTypeMimeFichier(File fichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            // A new Tika instance is created for each call, and detect(File) uses both the file's
            // name and its content.
            Tika tika = new Tika();
            return tika.detect(fichier);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    public String encodeNomFichier(String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            // URLEncoder turns "/" into "%2F" and a space into "+", so the name stays one path
            // segment, which the split in getInfosFichierParCheminCrypte relies on; a null name
            // throws and is wrapped.
            return PREFIXE_NOM_FICHIER + URLEncoder.encode(nomFichier, "UTF-8");
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    public String decodeNomFichier(String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            // The prefix is removed by length without checking that it is there, so the input must
            // come from encodeNomFichier.
            nomFichier = nomFichier.substring(PREFIXE_NOM_FICHIER.length());
            nomFichier = URLDecoder.decode(nomFichier, "UTF-8");
            return nomFichier;
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Retourne true si l'image est au bon format
     */
    public boolean isImageFormatSupportee(File imageFile) {
        // The whole image is decoded, and any read error, including a missing file, counts as
        // unsupported, so the method returns false and never throws.
        try {
            // ImageIO.read renvoie null quand aucun lecteur ne gère le format
            if (ImageIO.read(imageFile) == null) {
                LOGGER.info("Format d'image non supportée");
                return false;
            }
        } catch (Exception e) {
            LOGGER.info("Format d'image non supportée");
            return false;
        }
        return true;
    }


}
