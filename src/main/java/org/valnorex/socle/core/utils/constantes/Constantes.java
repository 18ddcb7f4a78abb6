/*
 * Holds the string and int constants shared across the socle: profile codes, user-type and
 * group-type codes, session attribute and request parameter names, web application names, and the
 * keys for mail settings, email subjects and bodies, and labels, plus image MIME types. No method
 * here reads or combines them. Each field is public static final with a constant initializer, so
 * the Java compiler copies its value into every class that references it, and a changed value
 * reaches a dependent class only once that class is recompiled. Many keys have a value identical
 * to their name, so the field name spells out the exact key text.
 */
package org.valnorex.socle.core.utils.constantes;

public class Constantes {

    /**
     * Profile codes are upper-case words compared as plain strings, so a match must be exact in
     * both case and spelling.
     */
    public final static String PROFIL_ELEVE = "ELEVE";
    public final static String PROFIL_ENSEIGNANT = "ENSEIGNANT";
    /**
     * The constant name is missing an N that its value has ("ENSEIGNANT"), so references must use
     * the name exactly as written.
     */
    public final static String PROFIL_PERSONNEL_NON_ENSEIGANT = "PERSONNEL_NON_ENSEIGNANT";
    public final static String PROFIL_PERSONNE_REL_ELEVE = "PERSONNE_REL_ELEVE";
    public final static String PROFIL_UTILISATEUR_ADMINISTRATEUR = "UTILISATEUR_ADMINISTRATEUR";
    public final static String PROFIL_INVITE = "INVITE";
    /**
     * This profile value sits alongside the real profiles as a separate entry and is distinct from
     * the group-type value GROUPE_TOUS defined further down.
     */
    public final static String PROFIL_TOUS = "TOUS";

    /**
     * Generic message text with no detail about the cause.
     */
    public final static String MESSAGE_EXCEPTION_NON_CONNUE = "Une erreur est apparue.";

    /**
     * Yes/no indicators are stored as single-letter strings, not as booleans.
     */
    public final static String IND_OUI = "O";
    public final static String IND_NON = "N";

    /**
     * Configuration keys whose value repeats the constant name, so the field name is the literal
     * key text.
     */
    public final static String CLE_CONFIG_CHEMIN_FICHIERS_RELATIF_APPLI = "CHEMIN_FICHIERS_RELATIF_APPLI";
    public final static String CLE_CONFIG_CHEMIN_FICHIERS_COMMUN = "CHEMIN_FICHIERS_COMMUN";

    /**
     * A classpath-relative path with no leading slash, under a "spring/" folder; its file-name
     * suffix is the same text as NOM_API_FMK_CORE_ENT.
     */
    public final static String FICHIER_APPLICATION_CONTEXT = "spring/applicationContext_fmk-core-ent.xml";

    /**
     * les attributs disponibles en session pour un utilisateur connecté
     */
    public static final String SESSION_ATTRIBUT_UID = "ENT_USERID";
    /**
     * The value carries the same "ENT_" prefix as the user-id attribute above and as the header
     * name below, so session attributes and the header share one naming scheme.
     */
    public static final String SESSION_ATTRIBUT_USERTYPE = "ENT_USERTYPE";
    public static final String SESSION_ATTRIBUT_USERGROUPES = "ENT_USERGROUPES";
    public final static String REQUEST_HEADER_PORTEUR = "ENT_PORTEUR";
    /**
     * A fixed fallback carrier code for when no carrier is given; the RRA portal has its own
     * default in CODE_PORTEUR_RRA_DEFAULT.
     */
    public final static String PORTEUR_DEFAUT = "CRIF";
    /**
     * Servlet request parameter names are case-sensitive, so "service" in lower case and "TARGET"
     * in upper case must each be matched exactly as written.
     */
    public static final String CAS_REQUEST_SERVICE_PARAM = "service";
    public static final String CAS_REQUEST_TARGET_PARAM = "TARGET";
    public static final String CAS_REQUEST_RNE_PARAM = "codeRneEnt";
    public static final String CAS_REQUEST_PROFIL_PARAM = "profilEnt";
    public static final String CAS_REQUEST_SERVICE_CLIENT_PARAM = "codeServiceClient";
    public static final String CAS_REQUEST_SERVEUR_ENT_PARAM = "codeServeurEnt";

    /**
     * Les différents types d'utilisateur géré dans le socle ENT
     */
    public static final String TYPE_UTILISATEUR_NORMAL = "UT";
    /**
     * Two-letter codes; the AL and CD codes reappear as suffixes on the extended-group email keys
     * further down, which split notifications by these user types.
     */
    public static final String TYPE_UTILISATEUR_ADMIN_LOCAL = "AL";
    public static final String TYPE_UTILISATEUR_ADMIN_CONSOLE_ADMIN = "SA";
    public static final String TYPE_UTILISATEUR_CORRESPONDANT = "CD";

    /**
     * Les différents types de groupes géré dans le socle ENT
     */
    public static final String TYPEGROUPE_SCOLARITE = "GROUPE_SCOLARITE";
    /**
     * Group-type values are upper-case words, with no separate code table.
     */
    public static final String TYPEGROUPE_ENT_LOCAL = "GROUPE_ENT_LOCAL";
    public static final String TYPEGROUPE_ENT_ETENDU = "GROUPE_ENT_ETENDU";
    public static final String TYPEGROUPE_LISTE_DIFFUSION = "LISTE_DIFFUSION";
    public static final String TYPEGROUPE_ENT = "GROUPE_ENT";
    /**
     * This value and MES_GROUPES below are listed as group types beside the concrete kinds above.
     */
    public static final String TYPEGROUPE_TOUS = "GROUPE_TOUS";
    public static final String TYPEGROUPE_MES_GROUPE = "MES_GROUPES";

    /**
     * These search-type values are lower case, unlike the other codes in this class, so
     * comparisons must keep that case.
     */
    public static final String TYPE_RECHERCHE_ANNUAIRE = "annuaire";
    public static final String TYPE_RECHERCHE_CARNET = "carnet";

    /**
     * Les applications web
     */
    public static final String NOM_APPLI_WEB_BLOG = "web-blog";
    /**
     * Web application names all share the "web-" prefix, while the two library names below use
     * "fmk-" and "api-".
     */
    public static final String NOM_APPLI_WEB_ACTUALITE = "web-actualite";
    public static final String NOM_APPLI_WEB_FORUM = "web-forum";
    public static final String NOM_APPLI_WEB_MONCOMPTE = "web-moncompte";
    public static final String NOM_APPLI_WEB_SIGNETS = "web-signets";
    public static final String NOM_APPLI_WEB_ANNUAIRE = "web-annuaire";
    public static final String NOM_APPLI_WEB_INCIDENT = "web-incident";
    public static final String NOM_APPLI_WEB_RECHERCHE = "web-recherche";
    public final static String NOM_APPLI_WEB_MESSAGE_ACCUEIL = "web-msgaccueil";
	public final static String NOM_APPLI_WEB_GESTION_RESSOURCES = "web-gestion-ressources";
	public final static String NOM_APPLI_WEB_CONFERENCE = "web-conference";
    public final static String NOM_APPLI_BOTICELY = "web-boticely";
    /**
     * Same text as the suffix of the application context file name in FICHIER_APPLICATION_CONTEXT.
     */
    public final static String NOM_API_FMK_CORE_ENT = "fmk-core-ent";
    public final static String NOM_API_ANNUAIRE = "api-annuaire";


    /**
     * Positions are numbered 1 to 4 with no constant for 0, so 0 or any value outside that range
     * matches none of them.
     */
    public final static int IMAGE_POSITION_GAUCHE = 1;
    public final static int IMAGE_POSITION_DROITE = 2;
    public final static int IMAGE_POSITION_HAUT = 3;
    public final static int IMAGE_POSITION_BAS = 4;

    /**
     * Variables du fichier de parametres
     */
    public final static String LOGO_PAGE_PUBLIQUE = "LOGO_PAGE_PUBLIQUE";
    /**
     * Keys into the parameter file; each value repeats its name, so the field name is the exact
     * key to enter in that file.
     */
    public final static String LOGO_PAGE_ACCUEIL = "LOGO_PAGE_ACCUEIL";
	public final static String MAIL_SMTP_HOST = "MAIL_SMTP_HOST";
	public final static String MAIL_SMTP_PORT = "MAIL_SMTP_PORT";
	public final static String MAIL_SMTP_LOGIN_AUTH = "MAIL_SMTP_LOGIN_AUTH";
	public final static String MAIL_SMTP_PASSWORD_AUTH = "MAIL_SMTP_PASSWORD_AUTH";
	/**
	 * A separate host and port pair with a SYMPA suffix, kept apart from the general SMTP host and
	 * port above.
	 */
	public final static String MAIL_SMTP_HOST_SYMPA = "MAIL_SMTP_HOST_SYMPA";
	public final static String MAIL_SMTP_PORT_SYMPA = "MAIL_SMTP_PORT_SYMPA";

    /**
     * Mail templates come in pairs: an OBJET key for the subject and a MESSAGE key for the body,
     * with variants for the scolarité and admin cases.
     */
    public final static String EMAIL_IDENTIFIANT_MESSAGE = "EMAIL_IDENTIFIANT_MESSAGE";
    public final static String EMAIL_MOT_PASSE_MESSAGE = "EMAIL_MOT_PASSE_MESSAGE";
    public final static String EMAIL_MOT_PASSE_MESSAGE_SCOLARITE = "EMAIL_MOT_PASSE_MESSAGE_SCOLARITE";
    public final static String EMAIL_MOT_PASSE_MESSAGE_ADMIN = "EMAIL_MOT_PASSE_MESSAGE_ADMIN";
    public final static String EMAIL_MOT_PASSE_MESSAGE_ADMIN_ET= "EMAIL_MOT_PASSE_MESSAGE_ADMIN_ET";
    public final static String EMAIL_IDENTIFIANT_OBJET = "EMAIL_IDENTIFIANT_OBJET";
    public final static String EMAIL_MOT_PASSE_OBJET = "EMAIL_MOT_PASSE_OBJET";
    public final static String EMAIL_MOT_PASSE_OBJET_SCOLARITE = "EMAIL_MOT_PASSE_OBJET_SCOLARITE";
    public final static String EMAIL_MOT_PASSE_OBJET_ADMIN = "EMAIL_MOT_PASSE_OBJET_ADMIN";

    public final static String EMAIL_OBJET_REPONSE_DEMANDE = "EMAIL_OBJET_REPONSE_DEMANDE";

    /**
     * Each partnership event has four keys: a subject and a body for the requesting side
     * (DEMANDEUR) and for the receiving side (RECEVEUR).
     */
    public final static String EMAIL_OBJET_DEMANDE_PARTENARIAT_DEMANDEUR = "EMAIL_OBJET_DEMANDE_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_MESSAGE_DEMANDE_PARTENARIAT_DEMANDEUR = "EMAIL_MESSAGE_DEMANDE_PARTENARIAT_DEMANDEUR";

    public final static String EMAIL_OBJET_DEMANDE_PARTENARIAT_RECEVEUR = "EMAIL_OBJET_DEMANDE_PARTENARIAT_RECEVEUR";
    public final static String EMAIL_MESSAGE_DEMANDE_PARTENARIAT_RECEVEUR = "EMAIL_MESSAGE_DEMANDE_PARTENARIAT_RECEVEUR";

    public final static String EMAIL_OBJET_ACCEPTATION_PARTENARIAT_DEMANDEUR = "EMAIL_OBJET_ACCEPTATION_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_MESSAGE_ACCEPTATION_PARTENARIAT_DEMANDEUR = "EMAIL_MESSAGE_ACCEPTATION_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_OBJET_ACCEPTATION_PARTENARIAT_RECEVEUR = "EMAIL_OBJET_ACCEPTATION_PARTENARIAT_RECEVEUR";
    public final static String EMAIL_MESSAGE_ACCEPTATION_PARTENARIAT_RECEVEUR = "EMAIL_MESSAGE_ACCEPTATION_PARTENARIAT_RECEVEUR";

    public final static String EMAIL_OBJET_REFUS_PARTENARIAT_DEMANDEUR = "EMAIL_OBJET_REFUS_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_MESSAGE_REFUS_PARTENARIAT_DEMANDEUR = "EMAIL_MESSAGE_REFUS_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_OBJET_REFUS_PARTENARIAT_RECEVEUR = "EMAIL_OBJET_REFUS_PARTENARIAT_RECEVEUR";
    public final static String EMAIL_MESSAGE_REFUS_PARTENARIAT_RECEVEUR = "EMAIL_MESSAGE_REFUS_PARTENARIAT_RECEVEUR";

    public final static String EMAIL_OBJET_SUPPRESSION_PARTENARIAT_DEMANDEUR = "EMAIL_OBJET_SUPPRESSION_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_MESSAGE_SUPPRESSION_PARTENARIAT_DEMANDEUR = "EMAIL_MESSAGE_SUPPRESSION_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_OBJET_SUPPRESSION_PARTENARIAT_RECEVEUR = "EMAIL_OBJET_SUPPRESSION_PARTENARIAT_RECEVEUR";
    public final static String EMAIL_MESSAGE_SUPPRESSION_PARTENARIAT_RECEVEUR = "EMAIL_MESSAGE_SUPPRESSION_PARTENARIAT_RECEVEUR";

    public final static String EMAIL_OBJET_CREATION_GROUPE_ETENDU_CD = "EMAIL_OBJET_CREATION_GROUPE_ETENDU_CD";
    public final static String EMAIL_MESSAGE_CREATION_GROUPE_ETENDU_CD = "EMAIL_MESSAGE_CREATION_GROUPE_ETENDU_CD";
    public final static String EMAIL_OBJET_CREATION_GROUPE_ETENDU_AL = "EMAIL_OBJET_CREATION_GROUPE_ETENDU_AL";
    public final static String EMAIL_MESSAGE_CREATION_GROUPE_ETENDU_AL = "EMAIL_MESSAGE_CREATION_GROUPE_ETENDU_AL";

	/**
	 * Modification of an extended group has separate AL keys for additions (AJOUT) and removals
	 * (SUP), but a single CD pair.
	 */
	public final static String EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_AL_AJOUT = "EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_AL_AJOUT";
	public final static String EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_AL_AJOUT = "EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_AL_AJOUT";
	public final static String EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_AL_SUP = "EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_AL_SUP";
	public final static String EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_AL_SUP = "EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_AL_SUP";
	public final static String EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_CD = "EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_CD";
	public final static String EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_CD = "EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_CD";

	public final static String EMAIL_OBJET_SUPPRESSION_GROUPE_ETENDU_AL = "EMAIL_OBJET_SUPPRESSION_GROUPE_ETENDU_AL";
	public final static String EMAIL_MESSAGE_SUPPRESSION_GROUPE_ETENDU_AL = "EMAIL_MESSAGE_SUPPRESSION_GROUPE_ETENDU_AL" ;
	public final static String EMAIL_OBJET_SUPPRESSION_GROUPE_ETENDU_CD = "EMAIL_OBJET_SUPPRESSION_GROUPE_ETENDU_CD";
	public final static String EMAIL_MESSAGE_SUPPRESSION_GROUPE_ETENDU_CD = "EMAIL_MESSAGE_SUPPRESSION_GROUPE_ETENDU_CD";

    public final static String EMAIL_OBJET_ANNULATION_PARTENARIAT_DEMANDEUR = "EMAIL_OBJET_ANNULATION_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_MESSAGE_ANNULATION_PARTENARIAT_DEMANDEUR = "EMAIL_MESSAGE_ANNULATION_PARTENARIAT_DEMANDEUR";
    public final static String EMAIL_OBJET_ANNULATION_PARTENARIAT_RECEVEUR = "EMAIL_OBJET_ANNULATION_PARTENARIAT_RECEVEUR";
    public final static String EMAIL_MESSAGE_ANNULATION_PARTENARIAT_RECEVEUR = "EMAIL_MESSAGE_ANNULATION_PARTENARIAT_RECEVEUR";

	/* Messages RRA */
	public final static String EMAIL_OBJECT_CREATION_RESSOURCE_SSO = "EMAIL_OBJECT_CREATION_RESSOURCE_SSO";
	/**
	 * Both the name and the value use OBJECT rather than OBJET, so a parameter-file entry must use
	 * that spelling; the CRRA variants give an alternate body.
	 */
	public final static String EMAIL_MESSAGE_CREATION_RESSOURCE_SSO = "EMAIL_MESSAGE_CREATION_RESSOURCE_SSO";
	public final static String EMAIL_MESSAGE_CREATION_RESSOURCE_SSO_CRRA = "EMAIL_MESSAGE_CREATION_RESSOURCE_SSO_CRRA";
	public final static String EMAIL_OBJECT_SUPPRESSION_RESSOURCE_SSO = "EMAIL_OBJECT_SUPPRESSION_RESSOURCE_SSO";
	public final static String EMAIL_MESSAGE_SUPPRESSION_RESSOURCE_SSO = "EMAIL_MESSAGE_SUPPRESSION_RESSOURCE_SSO";
	public final static String EMAIL_MESSAGE_SUPPRESSION_RESSOURCE_SSO_CRRA = "EMAIL_MESSAGE_SUPPRESSION_RESSOURCE_SSO_CRRA";

    /**
     * Label keys, one per profile plus an extra one for the guest's function.
     */
    public final static String LIBELLE_ELEVE = "LIBELLE_ELEVE";
    public final static String LIBELLE_ENSEIGNANT = "LIBELLE_ENSEIGNANT";
    public final static String LIBELLE_PERSONNEL = "LIBELLE_PERSONNEL";
    public final static String LIBELLE_PARENT = "LIBELLE_PARENT";
    public final static String LIBELLE_INVITE = "LIBELLE_INVITE";
    public final static String LIBELLE_ADMIN = "LIBELLE_ADMIN";
    public final static String LIBELLE_FONCTION_INVITE = "LIBELLE_FONCTION_INVITE";

    /**
     * Both jpg and jpeg, pjpeg, and both tif and tiff are listed, so a comparison against every
     * one of these constants matches either spelling of the same image type.
     */
    public final static String MIME_TYPE_BMP = "image/bmp";
    public final static String MIME_TYPE_GIF = "image/gif";
    public final static String MIME_TYPE_PJPEG = "image/pjpeg";
    public final static String MIME_TYPE_JPG = "image/jpg";
    public final static String MIME_TYPE_JPEG = "image/jpeg";
    public final static String MIME_TYPE_PNG = "image/png";
    public final static String MIME_TYPE_TIFF = "image/tiff";
    public final static String MIME_TYPE_TIF = "image/tif";


    /**
     * Here the name and the value differ: the field is CLEF but the string is "KEY".
     */
    public final static String CLEF = "KEY";
    public final static String URL_JIRA = "URL_JIRA";
    
    public final static String CLE_ERREUR_CHARGEMENT_FICHIER = "ERREUR_CHARGEMENT_FICHIER";
    /**
     * This holds the same text as CLE_ERREUR_CHARGEMENT_FICHIER; equal string literals are
     * interned, so the two cannot be told apart by equals or ==.
     */
    public final static String CODE_ERREUR_CHARGEMENT_FICHIER = "ERREUR_CHARGEMENT_FICHIER";
    
    public final static String CLE_ERREUR_CHARGEMENT_FICHIER_JS = "ERREUR_CHARGEMENT_FICHIER_JS";

    /* Cle relative au portail RRA */
    public final static String CODE_PORTEUR_RRA = "CODE_PORTEUR_RRA";
    /**
     * The fallback for the RRA carrier code key defined just above.
     */
    public final static String CODE_PORTEUR_RRA_DEFAULT = "CRRA";

    public final static String EMAIL_OBJECT_SUPPRESSION_PERSONNE = "EMAIL_OBJECT_SUPPRESSION_PERSONNE";
    /**
     * The SUSPENSSION spelling and the OBJECT spelling appear in both name and value, so the file
     * key must match them exactly.
     */
    public final static String EMAIL_OBJECT_SUSPENSSION_PERSONNE = "EMAIL_OBJECT_SUSPENSSION_PERSONNE";
    public final static String EMAIL_MESSAGE_SUPPRESSION_PERSONNE = "EMAIL_MESSAGE_SUPPRESSION_PERSONNE";
    public final static String EMAIL_MESSAGE_SUSPENSSION_PERSONNE = "EMAIL_MESSAGE_SUSPENSSION_PERSONNE";
}
