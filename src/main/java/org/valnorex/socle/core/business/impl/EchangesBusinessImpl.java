package org.valnorex.socle.core.business.impl;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.filter.HTTPBasicAuthFilter;
import com.sun.jersey.core.util.Base64;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.valnorex.socle.core.business.Business;
import org.valnorex.socle.core.business.EchangesBusiness;
import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.dto.echanges.NotificationContentDto;
import org.valnorex.socle.core.dto.echanges.NotificationDto;
import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.valnorex.socle.core.utils.constantes.ContexteAppliConfigEnum;
import org.valnorex.socle.core.utils.constantes.NomAppliEnum;
import org.valnorex.socle.core.utils.log.Logger;

/**
 * Business permettant de gérer les échanges de données entre services
 *
 */
public class EchangesBusinessImpl extends Business implements EchangesBusiness {

    private static final Logger LOGGER = Logger.getLogger(EchangesBusinessImpl.class);

    private ConfigAppli configAppli;

    /**
     * Static, so one Jersey client is shared by every instance. It is created on the first
     * exchange.
     */
    private static Client client;

    private static final int STATUT_OK = 200;

    private static final String AUTHENTIFICATION_PREFIXE_BASIC_HTTP = "Basic ";

    private static final String AUTHENTIFICATION_SEPARATEUR_BASIC_HTTP = ":";

    /**
     * Méthode générique permettant de recevoir une ressource provenant d'un autre service
     *
     * @param service      le service d'origine
     * @param urlRessource l'url relative de la ressource (par rapport au contexte du service d'origine)
     * @param paramsMap    les paramètre de la ressource
     * @return la ressource demandée à l'autre service
     */
    public String echangeDonneesEntreServices(NomAppliEnum service, String urlRessource, Map<String, Object> paramsMap)
            throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            synchronized (EchangesBusinessImpl.class) {
                if (client == null) {
                    client = Client.create();
                }
            }

            // The config array for a service holds the context URL at index 0, the user at 1 and
            // the password at 2.
            String[] proprietesConfigTab = ContexteAppliConfigEnum.getProprieteConfigTabParNom(service);
            // "echanges/" is appended straight after this value, so the configured context URL
            // must end with "/".
            String urlContexteStr = configAppli.getProprieteStr(proprietesConfigTab[0], "fmk-core-ent", null);

            // récupération des informations d'identification pour le service demandé
            String authUserStr = configAppli.getProprieteStr(proprietesConfigTab[1], "fmk-core-ent", null);
            String authMdpStr = configAppli.getProprieteStr(proprietesConfigTab[2], "fmk-core-ent", null);

            // préparation des informations pour envoi de la requête
            WebResource webResource = client.resource(urlContexteStr + "echanges/" + urlRessource);
            LOGGER.info("Echange entre services: Url=" + urlContexteStr + "echanges/" + urlRessource);
            LOGGER.info("Echange entre services: AuthUser=" + authUserStr);
            // Every outgoing request carries Basic HTTP authentication built from the target
            // service's configured credentials.
            webResource.addFilter(new HTTPBasicAuthFilter(authUserStr, authMdpStr));

            MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();

            // A null map sends no query parameters. Only String values are sent; other types are
            // dropped. A List adds the key once per String element, so ids=["1","2"] becomes
            // ids=1&ids=2.
            if (paramsMap != null) {
                for (Map.Entry<String, Object> param : paramsMap.entrySet()) {
                    Object value = param.getValue();
                    if (value instanceof List) {
                        for (Object valeur : (List<Object>) value) {
                            if (valeur instanceof String) {
                                queryParams.add(param.getKey(), (String) valeur);
                            }
                        }
                    } else if (value instanceof String) {
                        queryParams.add(param.getKey(), (String) value);
                    }
                }
            }

            // envoi de la requête
            ClientResponse response = webResource.queryParams(queryParams).accept("text/plain")
                    .get(ClientResponse.class);

            // retour de la réponse
            int statut = response.getStatus();
            LOGGER.info("Echange entre services: Statut=" + statut);
            // Any status other than 200, including other 2xx codes, gives null rather than an
            // exception. Callers must handle null.
            if (statut != STATUT_OK) {
                response.close();
                return null;
            }

            String ressourceStr = response.getEntity(String.class);
            LOGGER.debug("Echange entre services: Ressource=" + ressourceStr);

            return ressourceStr;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Vérifie l'authenfication Basic HTTP des requêtes entrantes
     *
     * @param authentication les information envoyées par le service demandeur
     *                       (format "Basic xxxxxxxxxxxxx")
     * @return true si l'entête d'authentification est correcte, false sinon
     */
    public boolean isAuthentificationOk(String authentication) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            // A missing header gives false, not an exception.
            if (authentication == null) {
                LOGGER.info("Authentification KO: aucune information d'authentification n'est fournie");
                return false;
            }

            if (!authentication.startsWith(AUTHENTIFICATION_PREFIXE_BASIC_HTTP)) {
                LOGGER.info("Authentification KO: informations pas au format Basic HTTP");
                return false;
            }

            // données envoyées (encodées)
            authentication = authentication.substring(AUTHENTIFICATION_PREFIXE_BASIC_HTTP.length());

            // récupération du username et du password (le password peut contenir le séparateur)
            String[] values = new String(Base64.base64Decode(authentication)).split(AUTHENTIFICATION_SEPARATEUR_BASIC_HTTP, 2);
            // A decoded value with no colon gives a single element.
            if (values.length < 2) {
                LOGGER.info("Authentification KO: mauvais format des données encodées");
                return false;
            }
            String username = values[0];
            String password = values[1];

            // vérification par rapport aux valeurs attendues
            // seul le forum peut appeler les autres services
            String[] proprietesConfigTab = ContexteAppliConfigEnum.getProprieteConfigTabParNom(NomAppliEnum.WEB_FORUM);

            // Incoming credentials are always checked against the WEB_FORUM entries, whichever
            // service receives the call.
            String authUserStr = configAppli.getProprieteStr(proprietesConfigTab[1], "fmk-core-ent", null);
            String authMdpStr = configAppli.getProprieteStr(proprietesConfigTab[2], "fmk-core-ent", null);

            // The configured values are the receivers of equals. If either is null, the call
            // throws, and the catch turns that into ServiceTechniqueException instead of false.
            if (!authUserStr.equals(username) || !authMdpStr.equals(password)) {
                LOGGER.info("Authentification KO: couple username/password invalide");
                return false;
            }

            LOGGER.info("Authentification OK");
            return true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Génère une chaine XML au format Atom à partir d'une liste de notification
     *
     * @param notificationDtoList la liste des notifications
     * @return la chaine XML
     */
    public String genereXmlNotifications(List<NotificationDto> notificationDtoList) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            StringBuilder reponseXml = new StringBuilder();
            reponseXml.append("<feed>");
            // An empty list gives "<feed></feed>". A null list or a null content list throws and
            // is wrapped.
            for (NotificationDto notificationDto : notificationDtoList) {
                // parseXmlNotifications reads this attribute back through
                // NomAppliEnum.getNomAppliEnum, so both sides must agree on the text form.
                reponseXml.append("<entry service=\"" + notificationDto.getService().getNomStr() + "\">");
                List<NotificationContentDto> notificationContentDtoList = notificationDto.getNotificationContentDtoList();
                for (NotificationContentDto notificationContentDto : notificationContentDtoList) {
                    reponseXml.append("<content emphasize=\"" + notificationContentDto.isEmphasizeBln() + "\" ");
                    // A null or empty URL omits the attribute, so parsing later gives a null URL.
                    if (notificationContentDto.getUrlStr() != null && !"".equals(notificationContentDto.getUrlStr())) {
                        // "&" must be escaped first, or the "&" of the "&quot;" and "&lt;" added
                        // below would be escaped again. Example: "a=1&amp;b=2" becomes
                        // "a=1&amp;amp;b=2" and then "a=1&amp;b=2".
                        String encodedUrlInterneCible = notificationContentDto.getUrlStr().replaceAll("&", "&amp;");
                        // les & déjà échappés dans l'url ne doivent pas l'être deux fois
                        encodedUrlInterneCible = encodedUrlInterneCible.replaceAll("&amp;amp;", "&amp;");
                        encodedUrlInterneCible = encodedUrlInterneCible.replace("\"", "&quot;").replace("<", "&lt;");
                        reponseXml.append("url=\"" + encodedUrlInterneCible + "\" ");
                    }

                    reponseXml.append(">");
                    // texte de la notification, une fin de CDATA dans le texte est découpée
                    String texteStr = notificationContentDto.getTexteStr();
                    reponseXml.append("<![CDATA[");
                    // "a]]>b" becomes "a]]]]>&gt;<![CDATA[b": the ">" goes between two CDATA
                    // sections, which JDOM would otherwise merge into one holding "]]>" and refuse.
                    reponseXml.append(texteStr == null ? null : texteStr.replace("]]>", "]]]]>&gt;<![CDATA["));
                    reponseXml.append("]]>");
                    reponseXml.append("</content>");
                }
                reponseXml.append("</entry>");
            }
            reponseXml.append("</feed>");

            LOGGER.debug("-----------   Debut reponse xml notif   -------------------");
            LOGGER.debug(reponseXml.toString());
            LOGGER.debug("xxxxxxxxxxxxxxxxxxxxxxxxxxx   Fin reponse xml notif    xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
            return reponseXml.toString();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Parse une chaine XML Atom et retourne une liste de notification
     *
     * @param notificationsReponseXml la chaine XML Atom
     * @return la liste des notifications
     */
    public List<NotificationDto> parseXmlNotifications(String notificationsReponseXml) throws ServiceTechniqueException, ServiceFonctionnelleException {
        try {
            // Null input gives null, not an empty list.
            if (notificationsReponseXml == null) {
                return null;
            }

            List<NotificationDto> notificationDtoList = new ArrayList<NotificationDto>();

            // parse de la liste de notification sous forme XML, sans entités externes
            SAXBuilder sxb = new SAXBuilder();
            // These features keep the parser from loading external general and parameter entities;
            // JDOM sets the first one again from its entity expansion, so that is turned off too.
            sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sxb.setExpandEntities(false);
            Document documentXML = sxb.build(new StringReader(notificationsReponseXml));

            // Only direct "entry" children of the root are read; the root's name is not checked.
            List<Element> notificationElementList = documentXML.getRootElement().getChildren("entry");
            for (Element notificationElement : notificationElementList) {
                NotificationDto notificationDto = new NotificationDto();
                notificationDto.setService(NomAppliEnum.getNomAppliEnum(notificationElement.getAttributeValue("service")));

                List<Element> messageElementList = notificationElement.getChildren("content");
                for (Element messageElement : messageElementList) {
                    NotificationContentDto notificationContentDto = new NotificationContentDto();
                    notificationContentDto.setTexteStr(messageElement.getText());       // texte de la notification
                    // Only the exact value "true" sets emphasis; a missing attribute gives false.
                    notificationContentDto.setEmphasizeBln("true".equals(messageElement.getAttributeValue("emphasize")));
                    notificationContentDto.setUrlStr(messageElement.getAttributeValue("url"));
                    // getNotificationContentDtoList must already return a list that accepts
                    // additions.
                    notificationDto.getNotificationContentDtoList().add(notificationContentDto);
                }
                notificationDtoList.add(notificationDto);
            }

            return notificationDtoList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ServiceTechniqueException(e.getMessage(), e);
        }
    }

    /**
     * Must be set before any method that reads configuration is called.
     */
    public void setConfigAppli(ConfigAppli configAppli) {
        this.configAppli = configAppli;
    }

}
