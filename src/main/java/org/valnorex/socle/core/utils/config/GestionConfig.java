package org.valnorex.socle.core.utils.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.xml.DOMConfigurator;
import org.valnorex.socle.core.utils.log.Logger;

/**
 * Ce composant gère le chargement des fichiers
 * de config suivant les paramètrages suivants:
 *   - les fichiers de trace:  +varEnvirStr
 *                             +interneStr
 *   - les uns à la suite des autres et
 *     non en cascade, le premier non null
 *     et non vide est celui chargé.
 */
public class GestionConfig {

  private final static Logger LOGGER = Logger.getLogger(GestionConfig.class);

  /**
   * Appel le chargement du fichier de config des traces à définir dans le
   * applicationContext
   * suivant les paramètrages suivants:
   *   - fichiers de trace: +fichierLog4jVarEnvirStr
   *                        +fichierLog4jInterneStr
   *   - les uns à la suite des autres et non en cascade,
   *     le premier non null et non vide est celui chargé.
   *
   * Si rien n'a été défini comme fichier ou que le fichier défini
   * n'existe pas alors on ne charge rien.
   * Les traces de logs ne se font que sur la console
   * à ce moment de l'initialisation.
   *
   * @param fichierLog4jVarEnvirStr Le nom de la variable d'environnement pour retrouver la configuration des traces
   * @param fichierLog4jInterneStr  Le nom de la variable du fichier de config interne
   * @param delaiRechargementLog4jStr Le délai de rechargement du log4j (en ms)
   */
  public void chargerConfigLog4j( String fichierLog4jVarEnvirStr,
                                  String fichierLog4jInterneStr,
                                  String delaiRechargementLog4jStr) throws UnknownHostException {

    // Log headers are built by hand because log4j is not configured yet, so this method writes to
    // System.out. An unresolvable local host throws UnknownHostException and stops the whole log4j
    // setup.
    String msgInfoStr = this.getMsgSansLog4j("INFO");
    String msgWarnStr = this.getMsgSansLog4j("WARN");
    // "" means no file has been chosen yet. The classpath step below runs only while the value is
    // still null or "".
    String fichierLog4jStr = "";

    /* Logguage à partir d'une configuration externe */
    if (    fichierLog4jVarEnvirStr != null &&
            !fichierLog4jVarEnvirStr.equals("")) {
       System.out.println(msgInfoStr +
          "Chargement du fichier de config des traces a l'aide de la variable d'environnement '" +
          fichierLog4jVarEnvirStr +
          "' définie dans le applicationContext.xml du projet");
       /* Vérification si fichier défini dans le variable d'environnement */
       fichierLog4jStr = System.getProperty(fichierLog4jVarEnvirStr);
       // System.getProperty reads a JVM system property (-D), and may return null.
       System.out.println(msgInfoStr + "Chemin du fichier de configuration de trace dans la variable d'environnement: " + fichierLog4jStr);

       /* Vérification de l'existence du fichier en propriété système */
       /*  inutile de surcharger l'interne */
       if (fichierLog4jStr != null &&
           !fichierLog4jStr.equals("")) {
          /* on ouvre le fichier */
          InputStream in = null;
          // The file is opened only to check that it exists and is readable. It is closed at once,
          // and DOMConfigurator opens it again by name.
          try {
             in = new FileInputStream(fichierLog4jStr);
          } catch (Exception fexc) {
             //doNohting
          }

          /* Si on ne trouve pas le fichier on prend l'interne
          */
          if (in == null) {
              // Resetting to "" lets the classpath resource below be tried instead.
              System.out.println(msgWarnStr + "Le fichier défini en variable d'environnement n'existe pas");
              /* On reset le fichierLog4jStr */
              fichierLog4jStr = "";
          } else {
              /* On ferme le fichier */
            try {
               in.close();
            } catch (Exception exc) {
            }
          }

       } else {
           System.out.println(msgWarnStr + "Il n'y a pas de variable d'environnement de configuree pour le fichier de trace");
       }

    }    /* fichierLog4jVarEnvirStr != null */


    /* Logguage à partir d'une configuration interne */
    /* Chargemement du fichier à partir du classpath */
    if (    (   fichierLog4jStr == null ||
                fichierLog4jStr.equals("")) &&
             fichierLog4jInterneStr != null &&
            !fichierLog4jInterneStr.equals("")) {
       // Runs only when no external file was kept, so a readable external file always takes
       // priority over the internal one.
       System.out.println(msgInfoStr +
          "Chargement du fichier de config des traces interne par defaut" +
            " dans le applicationContext.xml du projet");
       System.out.println(msgInfoStr +
            "Valeur interne définie : " + fichierLog4jInterneStr);
       fichierLog4jStr = fichierLog4jInterneStr;

       /* Vérification de l'existence du fichier en fichier interne */
       InputStream in = null;
       // The resource is only probed for existence here and is closed straight away.
       try {
           in = Thread.currentThread().getContextClassLoader().getResourceAsStream(fichierLog4jInterneStr);
       } catch (Exception fexc) {
           //doNothing
       }

       if (in == null) {
           System.out.println(msgWarnStr +
               "Le fichier défini en interne n'existe pas");
           fichierLog4jStr = "";
       } else {
           try {
              in.close();
           } catch (Exception exc) {
           }
           // DOMConfigurator lit un chemin de fichier : celui de la ressource quand c'est un fichier
           URL urlLog4j = Thread.currentThread().getContextClassLoader().getResource(fichierLog4jInterneStr);
           fichierLog4jStr = "file".equals(urlLog4j.getProtocol()) ? new File(URI.create(urlLog4j.toString())).getPath() : fichierLog4jInterneStr;
       }
    }    /* fichierLog4jInterneStr != null */




    /**
     * Dans le cas où le fichier de config par
     *  défaut n'a pas été défini,
     *   c'est à dire que le paramètrage dans le applicationContext.xml
     *   n'est pas lu. La méthode n'a pas d'effet.
     */
    if (fichierLog4jStr != null &&
        !fichierLog4jStr.equals("")) {
      // null means the log4j default delay, logged below as 60 s.
      Integer delaiRechargementLogInt = null;
      if (delaiRechargementLog4jStr != null && !delaiRechargementLog4jStr.equals("")) {
        try {
          // A badly formed number leaves the value null, so the default delay is used instead of
          // stopping the setup.
          delaiRechargementLogInt = new Integer(delaiRechargementLog4jStr);
        } catch (NumberFormatException nfe) {
          System.out.println(msgInfoStr + "Delai de rechargment du log4j mal renseigne (entier en ms)");
        }
      } else {
        System.out.println(msgInfoStr + "Delai de rechargment du log4j non renseigne");
      }
      if (delaiRechargementLogInt == null) {
        DOMConfigurator.configureAndWatch(fichierLog4jStr);
        LOGGER.debug("Délai de rechargement par défaut (60s)");
      } else {
        // The delay is in milliseconds, so "30000" checks the file every 30 s.
        DOMConfigurator.configureAndWatch(fichierLog4jStr, delaiRechargementLogInt);
        LOGGER.debug("Délai de rechargement (en ms) : " + delaiRechargementLogInt);
      }
    } else {
      // Neither source gave a file, so log4j is left as it was.
      System.out.println( msgWarnStr +
                          "Aucun paramétrage n'est défini ou n'est conforme" +
                          " dans le applicationContext.xml du projet," +
                          " pour charger le fichier de configuration des traces.");
    }

  }


  /**
   * Renvoie un entête de message texte pour un log en non log4j
   *
   * @param niveauStr  Le niveau de log INFO WARN etc..
   * @return l'entête du message
   */
  private String getMsgSansLog4j(String niveauStr) throws UnknownHostException {

    /* nom de la machine locale */
    InetAddress localMachine = InetAddress.getLocalHost();
    // This is only the initial capacity. The builder grows past 200 characters if the host name
    // needs it.
    int longueurChaineInt= 200;
    StringBuilder msgStr = new StringBuilder(longueurChaineInt);
    msgStr.append("[");
    msgStr.append(localMachine.getHostName());
    msgStr.append("] ");

    // A new instance on each call, because SimpleDateFormat is not thread-safe. The header looks
    // like "[host] yyyy-MM-dd HH:mm:ss,SSS WARN [GestionConfig.java] : ".
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
    msgStr.append(simpleDateFormat.format(Calendar.getInstance().getTime()));
    msgStr.append(" ");

    msgStr.append(niveauStr);
    msgStr.append(" [GestionConfig.java] : ");

    return msgStr.toString();
  }


  /**
   * Chargemement du fichier à partir d'une configuration externe si défini
   *  ou à partir du fichier de configuration interne à spécifier dans le
   *  applicationContext.xml.
   * Le premier trouvé est le fichier qui ordonnera le chargement des properties.
   *
   * Si aucun fichier n'a été défini on ne charge rien et un message est affiché.
   *
   * @param fichierConfigVarEnvirStr         Le nom de la variable d'environnement pour retrouver le du fichier de config des properties
   * @param fichierConfigInterneStr          Le nom de la variable du fichier de config des properties interne par défaut
   *
   * @return  Renvoi le flux d'input du fihcier à charger,
   *          null si rien trouvé
   *
   */
  public InputStream getFluxConfigACharger( String fichierConfigVarEnvirStr,
                                     String fichierConfigInterneStr) {

    // Same order as for log4j: the system-property file first, then the classpath resource.
    String fichierConfigStr = "";
    InputStream fichierIn = null;

    try {

      /* Chargement du fichier de config externe */
      /* Donne un InputStream venant du fichier ou l'interne */
      /*  si rien n'est défini alors retourne null */
      if (    fichierConfigVarEnvirStr != null &&
              !fichierConfigVarEnvirStr.equals("")) {
        LOGGER.info("Chargement du fichier de config a l'aide de la variable d'environnement '" +
              fichierConfigVarEnvirStr +
              "' définie dans le applicationContext.xml du projet");
        /* Vérification si fichier défini dans le variable d'environnement */
        fichierConfigStr = System.getProperty(fichierConfigVarEnvirStr);
        LOGGER.info("Chemin du fichier de configuration dans la variable d'environnement: " + fichierConfigStr);

        /* Vérification de l'existence du fichier en propriété système */
        /*  inutile de surcharger l'interne */
        if (fichierConfigStr != null &&
            !fichierConfigStr.equals("")) {
          /* on ouvre le fichier */
          try {
            // The stream is returned open, and the caller must close it. init does this in its
            // finally block.
            fichierIn = new FileInputStream(fichierConfigStr);
          } catch (FileNotFoundException fe) {
            LOGGER.warn("Le fichier defini dans la variable d'environnement n'existe pas");
            fichierConfigStr = "";
          }

        } else {
          LOGGER.warn("Il n'y a pas de variable d'environnement de configuree pour le fichier de config");
        }

      }    /* fichierConfigVarEnvirStr != null */

      /* Chargement du fichier de config interne et défini */
      /*  dans le fichier applicationContext.xml */
      if (    (fichierConfigStr == null ||
                fichierConfigStr.equals("")) &&
            fichierConfigInterneStr != null &&
            !fichierConfigInterneStr.equals("")) {
        LOGGER.info("Chargement du fichier de config de l'appli interne défini dans le applicationContext.xml du projet");
        LOGGER.info("Valeur interne définie : " + fichierConfigInterneStr);
        fichierConfigStr = fichierConfigInterneStr;

        /* Ouvre l'interne */
        try {
          // getResourceAsStream returns null for a missing resource instead of throwing, so
          // fichierIn may be null here.
          fichierIn = Thread.currentThread().getContextClassLoader().getResourceAsStream(fichierConfigStr);
        } catch (Exception fe) {
          LOGGER.warn("Le fichier defini en interne n'existe pas");
        }

      }    /* fichierConfigInterneStr != null */

    } catch (Exception exc) {
      LOGGER.error("Erreur pendant le chargement des fichiers de configuration");
      try {
        fichierIn.close();
      } catch (Exception e) {
        //doNothing
      }
    }

    // null when no source was configured or found.
    return fichierIn;
  }

}
