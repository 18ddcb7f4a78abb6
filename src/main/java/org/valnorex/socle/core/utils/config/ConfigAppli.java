package org.valnorex.socle.core.utils.config;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.valnorex.socle.core.utils.log.Logger;

/**
 * Ce composant gère la configuration de l'appli à partir:
 *  des fichiers de trace (externe ou interne)
 *  des fichiers de configuration pour le chargement des propriétés
 *  (externe ou interne)
 *
 */
public class ConfigAppli {

    private final static Logger LOGGER = Logger.getLogger(ConfigAppli.class);

    /* Propriétés de configuration de l'appli */
    /* On peut avoir plusieurs fichier de configuration:
    /*  un pour le global et un pour chaque API*/
    private Properties configProperties;
    /**
     * One Properties object per API name. The global config is kept apart in configProperties, and
     * entries are only ever added here.
     */
    private Map<String, Properties> configPropertiesApisMap = new HashMap<String, Properties>();

    /**
     * Initialisation à partir d'une liste de fichier de configuration
     * en paramètres.
     *
     *
     * @param fichierConfigVarEnvirStr Le nom de la variable d'environnement du fichier de config
     * @param fichierConfigInterneStr Le nom du fichier de config interne
     * @param nomApiStr Le nom de l'api. null si c'est le chargement global
     *                  ce qui signifie que le charegement des fichiers de log4j aura lieu
     *                  aussi. Différent de null si que le chargement de config.
     * @param fichierLog4jVarEnvirStr Le nom de la variable d'environnement du fichier de trace
     * @param fichierLog4jInterneStr Le nom du fichier de config interne de trace
     * @param  delaiRechargementLog4jStr Le délai de rechargment du log4j (en ms)
     */
    public void init(   String fichierConfigVarEnvirStr, String fichierConfigInterneStr,
                        String nomApiStr,
                        String fichierLog4jVarEnvirStr, String fichierLog4jInterneStr,
                        String delaiRechargementLog4jStr) {

      // Declared outside the try so that the finally block can close the stream, whatever charger
      // does.
      InputStream fichierIn = null;
      try {
         /* Si c'est un chargement global: c'est à dire il n'y a pas de nom d'api
         /*  alors on charge le fichier de trace en externe ou interne */
         if (nomApiStr == null) {
            // Only the global load, with a null API name, sets up log4j. Loads for an API reuse
            // that setup.
            GestionConfig gerLog4j = new GestionConfig();
            gerLog4j.chargerConfigLog4j(  fichierLog4jVarEnvirStr,
                                          fichierLog4jInterneStr,
                                          delaiRechargementLog4jStr);
         }

         /* Récupération du fichier de config à charger  */
         /* Donne un InputStream venant du fichier ou l'interne */
         /*  si rien n'est défini alors retourne null */
         if (!isConfigCharge(nomApiStr)) {
            // A config already loaded under this name is not reloaded. A second init call only
            // logs a warning.
            GestionConfig gestionConfig = new GestionConfig();
            fichierIn = gestionConfig.getFluxConfigACharger(fichierConfigVarEnvirStr, fichierConfigInterneStr);

            // null means neither the system-property file nor the classpath resource gave a
            // stream. The config stays unloaded, so the getters return null.
            if (fichierIn == null ) {
               LOGGER.warn("Aucun paramétrage n'est défini ou n'est conforme pour charger" +
                  "le fichier de configuration.");
            } else {
               /* chargement des données */
               this.charger(fichierIn, nomApiStr);
            }
         } else {
            LOGGER.warn("Ce fichier de config a déjà été chargé");
         }

      } catch (Exception exc) {
         // Errors are logged, not thrown, so init never fails its caller. Check isConfigCharge
         // afterwards to know whether the load worked.
         LOGGER.error("Erreur pendant le chargement des fichiers de configuration");
         LOGGER.error(exc.getMessage(), exc);

      } finally {
         try {
            if (fichierIn != null) fichierIn.close();
         } catch (Exception exc) {
            LOGGER.error(exc.getMessage(), exc);
         }
      }

    }

    /**
     * Chargement du fichier de properties de configuration
     *  Stocke le fichier chargé dans les propriétés de configuration
     *  @param inputStream  Le flux de lecture du fichier de configuration
     *  @param nomApiStr    Le nom de l'api, si null c'est la config globale
     */
    private void charger(InputStream inputStream, String nomApiStr) {
        try {
            Properties properties = new Properties();
            // Properties.load(InputStream) reads the text as ISO 8859-1.
            properties.load(inputStream);

            /* Affichage de chaque propriété dans la console */
            Set<Map.Entry<Object, Object>> proprietes = properties.entrySet();
            for (Map.Entry<Object, Object> entry : proprietes) {
              /* Ne sont pas affichées les propriétés cachées {@link HiddenConfigEnum} **/
              if (!HiddenConfigEnum.isAnHiddenConfig(entry.getKey().toString())) {
                // Keys that contain any HiddenConfigEnum value are not logged. All other keys are
                // logged with their value at info level.
                LOGGER.info("Propriete config - " + entry.getKey().toString() + ": " + entry.getValue().toString());
              }
            }
            /* Stocke les propriétés chargées pour l'appli ou pour l'api */
            if (nomApiStr == null) {
              // The result is stored only after a complete load. A failed load leaves the name
              // unloaded, so a later init can try again.
              this.configProperties = properties;
            } else {
              this.configPropertiesApisMap.put(nomApiStr, properties);
            }

        } catch (Exception exc) {
            // The exception is logged with its cause, not thrown. The caller sees the failure
            // through isConfigCharge staying false.
            LOGGER.error("Probleme lors du chargement du fichier de config", exc);
        }
    }

    /**
     * Renvoie la valeur d'une propriété en String ou null si cette
     * propriété n'est pas définie pour la configuration globale.
     *
     * @param cleStr      Le nom de la clé de propriété à retourner
     * @return String la valeur de la clé demandée
     */
    public String getProprieteStr(String cleStr) {
      /* Le fichier de config de l'appli */
      if (!this.isConfigCharge()) {
         LOGGER.warn("Le fichier de config de l'appli n'a pas encore été chargé");
         return null;
      }
      // Returns null for a missing key.
      return configProperties.getProperty(cleStr);

    }

    /**
     * Renvoie la valeur d'une propriété en String ou la valeur par defaut
     * si cette propriété n'est pas définie pour la configuration globale.
     *
     * @param cleStr      Le nom de la clé de propriété à retourner
     * @param defautStr   Le texte par défaut si la clé n'est pas définie. Si null
     *                    renvoie null
     * @return String la valeur de la clé demandée
     */
    public String getProprieteStr(String cleStr, String defautStr) {
      /* Le fichier de config de l'appli */
      if (!this.isConfigCharge()) {
         LOGGER.warn("Le fichier de config de l'appli n'a pas encore été chargé");
         // When the global config is not loaded, null is returned even if defautStr is set.
         return null;
      }
      return configProperties.getProperty(cleStr, defautStr);

    }

    /**
     * Renvoie la valeur d'une propriété de la configuration d'une api
     * en String ou null si cette propriété n'est pas définie.
     *
     * @param cleStr      Le nom de la clé de propriété à retourner
     * @param nomApiStr   Le nom de l'api
     * @param defautStr   Le texte par défaut si la clé n'est pas définie. Si null
     *                    renvoie null
     * @return String la valeur de la clé demandée
     */
    public String getProprieteStr(String cleStr, String nomApiStr, String defautStr) {
      // A null name stands for the global config. This lookup is null when the config is not
      // loaded. It is only used after the check below.
      Properties configPropertiesApi = (nomApiStr == null) ? this.configProperties : this.configPropertiesApisMap.get(nomApiStr);
      if (!this.isConfigCharge(nomApiStr)) {
         LOGGER.warn("Le fichier de config de l'api n'a pas encore été chargé");
         return null;
      }
      // A missing key gives defautStr when that is set, and null otherwise.
      if (defautStr != null) {
        return configPropertiesApi.getProperty(cleStr, defautStr);
      } else {
        return configPropertiesApi.getProperty(cleStr);
      }

    }

    /**
     * Renvoie vrai si les propriétés de l'appli sont chargées
     * @return  vrai si chargé
     */
    public boolean isConfigCharge() {
       return configProperties != null;
    }

  /**
   * Est ce que la config pour l'appli ou pour l'api demandée
   *  est chargée ?
   *
   * @param nomApiStr Le nom de l'api. null valable si c'est la
   *                    config globale de l'appli
   * @return vrai si chargé
   */
  public boolean isConfigCharge(String nomApiStr) {
    /* C'est la config globale de l'appli qu'il faut tester*/
    if (nomApiStr == null) {
      // A null name stands for the global config.
      return this.isConfigCharge();
    }

    Properties properties = this.configPropertiesApisMap.get(nomApiStr);
    return properties != null;
  }

  /**
   * Retourne toutes les propriétés de collées à des apis ou pas.
   * @param nomApiStr Le nom de l'api. null valable si c'est la
   *                    config globale de l'appli
   * @return les propriétés, null si non chargées
   */
  public Properties getProprietes(String nomApiStr) {

    /* C'est la config globale de l'appli qu'il faut tester*/
    if (nomApiStr == null) {
      /* Le fichier de config de l'appli */
      if (!this.isConfigCharge()) {
        LOGGER.warn("Le fichier de config de l'appli n'a pas encore été chargé");
        return null;
      }
      // Returns the stored object itself, so a caller's changes show up in every getter.
      return this.configProperties;
    }

    if (!this.isConfigCharge(nomApiStr)) {
      LOGGER.warn("Le fichier de config de l'api n'a pas encore été chargé");
      return null;
    }
    // Same object that getProprieteStr reads for this API.
    return this.configPropertiesApisMap.get(nomApiStr);
  }

}
