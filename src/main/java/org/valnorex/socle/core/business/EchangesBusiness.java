package org.valnorex.socle.core.business;

import java.util.List;
import java.util.Map;

import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.echanges.NotificationDto;
import org.valnorex.socle.core.utils.constantes.NomAppliEnum;

/**
 * Business permettant de gérer les échanges de données entre services
 *
 */
public interface EchangesBusiness {

  /**
   * Méthode générique permettant de recevoir une ressource provenant d'un autre service
   *
   * @param service            le service d'origine
   * @param urlRessource       l'url relative de la ressource (par rapport au contexte du service d'origine)
   * @param paramsMap          les paramètre de la ressource
   * @return la ressource demandée à l'autre service
   * @throws ServiceTechniqueException
   * @throws ServiceFonctionnelleException
   */
  String echangeDonneesEntreServices(
          NomAppliEnum service, String urlRessource, Map<String, Object> paramsMap
  ) throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Vérifie l'authenfication Basic HTTP des requêtes entrantes
   *
   * @param authentication les information envoyées par le service demandeur (format "Basic xxxxxxxxxxxxx")
   * @return true si l'entête d'authentification est correcte, false sinon
   * @throws ServiceTechniqueException
   * @throws ServiceFonctionnelleException
   */
  boolean isAuthentificationOk(String authentication)
          throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Génère une chaine XML au format Atom à partir d'une liste de notification
   *
   * @param notificationDtoList la liste des notifications
   * @return la chaine XML
   * @throws ServiceTechniqueException
   * @throws ServiceFonctionnelleException
   */
  public String genereXmlNotifications(List<NotificationDto> notificationDtoList)
          throws ServiceTechniqueException, ServiceFonctionnelleException;

  /**
   * Parse une chaine XML Atom et retourne une liste de notification
   *
   * @param notificationsReponseXml la chaine XML Atom
   * @return la liste des notifications
   * @throws ServiceTechniqueException
   * @throws ServiceFonctionnelleException
   */
  public List<NotificationDto> parseXmlNotifications(String notificationsReponseXml)
          throws ServiceTechniqueException, ServiceFonctionnelleException;

}
