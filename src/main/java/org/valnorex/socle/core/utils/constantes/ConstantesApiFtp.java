/*
 * Holds the constants shared by FTP client code: error codes, protocol and mode names, default
 * FTPS data-channel settings and the path separator. Every field is static, so callers read the
 * values directly without creating an instance.
 */
package org.valnorex.socle.core.utils.constantes;

public final class ConstantesApiFtp {

    public static final String CODE_ERREUR_MAUVAISE_URL = "CODE_ERREUR_MAUVAISE_URL";
    public static final String CODE_ERREUR_LOGIN_MDP_ERRONE = "CODE_ERREUR_MAUVAIS_LOGIN_MDP";

    /**
     * Unlike the symbolic error codes around it, this value is a numeric FTP reply code, so it
     * only matches where a server reply code is compared as text.
     */
    public static final String CODE_ERREUR_DOSSIER_INDISPONIBLE = "550";
    public static final String CODE_ERREUR_FICHIER_NON_DISPONIBLE = "CODE_ERREUR_FICHIER_NON_DISPONIBLE";

    public static final String CODE_ERREUR_MAUVAIS_NOM = "553";

    public static final String PROTOCOLE_TLS = "TLS";
    public static final String PROTOCOLE_SSL = "SSL";

    /**
     * Each pair uses opposite booleans for one flag: implicit is true and explicit is false, while
     * passive is true and active is false.
     */
    public static final boolean MODE_IMPLICIT = true;
    public static final boolean MODE_EXPLICIT = false;
    public static final boolean MODE_ACTIVE = false;
    public static final boolean MODE_PASSIVE = true;

    public static final String PROTOCOLE_FTP = "ftp";
    public static final String PROTOCOLE_FTPS = "ftps";
    public static final String PROTOCOLE_FTPES = "ftpes";

    /**
     * PBSZ 0 with PROT "P" is the usual pair sent on FTPS to request a protected data channel.
     */
    public static final long DEFAULT_PBSZ = 0;
    public static final String DEFAULT_PROT = "P";

    public static final String NOM_API = "api-ftp";
    // Côté serveur
    public static final String CODE_ERREUR_CREATION_FICHIER = "CODE_ERREUR_CREATION_FICHIER";
    public static final String CODE_ERREUR_DISQUE_PLEIN = "CODE_ERREUR_DISQUE_PLEIN";
    public static final String CODE_ERREUR_RENOMMER_FICHIER = "CODE_ERREUR_RENOMMER_FICHIER";
    public static final String CODE_ERREUR_CREATION_DOSSIER = "CODE_ERREUR_CREATION_DOSSIER";
    public static final String CODE_ERREUR_CREATION_DOSSIER_NOM_EXISTANT = "CODE_ERREUR_CREATION_DOSSIER_NOM_EXISTANT";
    public static final String CODE_DROITS_CREATION_FICHIER =  "CODE_DROITS_CREATION_FICHIER";
    public static final String CODE_DROITS_SUPPRESSION =  "CODE_DROITS_SUPPRESSION";
    public static final String CODE_DROITS_NAVIGATION =  "CODE_DROITS_NAVIGATION";

    // Côté client (utilisateur)
    public static final String CODE_ERREUR_RENOMMER_FICHIER_EXISTE = "CODE_ERREUR_RENOMMER_FICHIER_EXISTE";
    public static final String CODE_ERREUR_TRANSFERT_ANNULER = "CODE_ERREUR_TRANSFERT_ANNULER";
    public static final String CODE_ERREUR_TELECHARGEMENT_FICHIER = "CODE_ERREUR_TELECHARGEMENT_FICHIER";

    /**
     * Folder paths are joined with a forward slash whatever the local platform separator is.
     */
    public static final String SEPARATEUR_DOSSIER = "/";
}
