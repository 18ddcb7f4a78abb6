package org.valnorex.socle.core.business;

import java.io.File;

import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.InfosFichierDto;

/**
 * File operations addressed by a service id and a path relative to that service. Most methods come
 * in pairs: one without and one with an explicit service name.
 */
public interface FichiersBusiness {
  /**
   * Retourne l'url d'un fichier sous un chemin relatif
   *
   * @param idServiceLong
   * @return
   * @throws ServiceTechniqueException
   * @throws ServiceFonctionnelleException
   */
  String getUrlFichier(Long idServiceLong, String urlCheminRelatif)
          throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Retourne l'url d'un fichier sous un chemin relatif, pour le service indiqué
   *
   * @param idServiceLong
   * @return
   * @throws ServiceTechniqueException
   * @throws ServiceFonctionnelleException
   */
  String getUrlFichier(Long idServiceLong, String urlCheminRelatif, String nomService)
          throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Retourne un instance de {@link org.valnorex.socle.core.dto.InfosFichierDto} à partir de son url
   *
   * @param cheminPhysique
   * @return
   * @throws ServiceTechniqueException
   * @throws ServiceFonctionnelleException
   */
  InfosFichierDto getInfosFichierParUrl(final String cheminPhysique)
          throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Retourne un instance de {@link org.valnorex.socle.core.dto.InfosFichierDto} à partir du chemin crypté
   * du fichier
   *
   * @param cheminCryptStr
   * @return
   * @throws ServiceTechniqueException
   * @throws ServiceFonctionnelleException
   */
  InfosFichierDto getInfosFichierParCheminCrypte(final String cheminCryptStr)
          throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Looks a file up from the encrypted path string, the same form that
   * getInfosFichierParCheminCrypte takes.
   */
  File getFichier(String cheminCryptStr) throws ServiceTechniqueException, ServiceFonctionnelleException;

  void uploadFichier(Long idService, String cheminRelatif, File fichier) throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Like the overload above, but stores the file under the path of the given feature key
   * (nomService) instead of the application's path.
   */
  void uploadFichier(Long idService, String cheminRelatif, File fichier, String nomService) throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Returns only the width; getDimensionsImage returns several values as an int array.
   */
  int getLargeurImage(Long idService, String cheminRelatif) throws ServiceTechniqueException, ServiceFonctionnelleException;

  int getLargeurImage(Long idService, String cheminRelatif, String nomService) throws ServiceTechniqueException, ServiceFonctionnelleException;

  int[] getDimensionsImage(Long idService, String cheminRelatif) throws ServiceTechniqueException, ServiceFonctionnelleException;

  int[] getDimensionsImage(Long idService, String cheminRelatif, String nomService) throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Removes the file at the relative path of the given service.
   */
  void supprimeFichier(Long idService, String cheminRelatif) throws ServiceTechniqueException, ServiceFonctionnelleException;

  void supprimeFichier(Long idService, String cheminRelatif, String nomService) throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Returns a path string; getFichier below returns the File itself.
   */
  String getCheminFichier(Long idService, String cheminRelatif) throws ServiceTechniqueException, ServiceFonctionnelleException;

  String getCheminFichier(Long idService, String cheminRelatif, String nomService) throws ServiceTechniqueException, ServiceFonctionnelleException;

  File getFichier(Long idService, String cheminRelatif) throws ServiceTechniqueException, ServiceFonctionnelleException;

  File getFichier(Long idService, String cheminRelatif, String nomService) throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Works on a local File, with no service id or relative path.
   */
  String getTypeMimeFichier(File fichier) throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Paired with decodeNomFichier below.
   */
  String encodeNomFichier(String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException;

  String decodeNomFichier(String nomFichier) throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Teste si un {@link File} est reconnu en tant qu'image
   *
   * @param fichier
   * @return
   */
  boolean isImageFormatSupportee(File fichier);
}
