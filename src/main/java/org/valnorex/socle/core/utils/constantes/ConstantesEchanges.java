package org.valnorex.socle.core.utils.constantes;

/**
 * Classe contenant toutes les constantes relatives aux échanges entre les
 * différents composants de l'application.
 *
 */
public class ConstantesEchanges {

    /**
     * URL du défaut commun à tous les échanges
     */
    public static final String URL_PATTERN_COMMUN_ECHANGES = "echanges/";

    /**
     * URL du défaut commun à tous les échanges pour la messagerie zimbra
     */
    public static final String URL_PATTERN_COMMUN_ECHANGES_ZIMBRA = "echangeszimbra/";

    /**
     * Parametres URL pour les webservices d'id, porteur, groupe et role de
     * l'utilisateur courant.
     * @deprecated A supprimer, utiliser les constantes ECHANGES_PARAM_
     *
     * ECHANGES_PARAM_UTILISATEUR
     * ECHANGES_PARAM_PORTEUR
     * ECHANGES_PARAM_TYPE_UTILISATEUR
     * ECHANGES_PARAM_GROUPE_UTILISATEUR
     * ECHANGES_PARAM_PAGE_PUBLIQUE
     * ECHANGES_PARAM_ETABLISSEMENT_PUBLIC
     */
    @Deprecated
    public static final String NOTIFICATIONS_PARAM_UTILISATEUR = "utilisateurId";
    /**
     * The deprecated constants hold the same values as their ECHANGES_PARAM_ counterparts, so
     * switching to the new names does not change any URL parameter.
     */
    @Deprecated
    public static final String NOTIFICATIONS_PARAM_PORTEUR = "codePorteur";
    /**
     * Same value as ECHANGES_PARAM_PORTEUR.
     */
    @Deprecated
    public static final String NOTIFICATIONS_PARAM_TYPE_UTILISATEUR = "typeUtilisateur";
    /**
     * Same value as ECHANGES_PARAM_GROUPE_UTILISATEUR.
     */
    @Deprecated
    public static final String NOTIFICATIONS_PARAM_GROUPE_UTILISATEUR = "groupe";

    /*
     * Paramètres URL des services le l'Echange, pour les infos utilisateurs courant.
     */
    /**
     * Identifiant de l'utilisateur courant.
     */
    public static final String ECHANGES_PARAM_UTILISATEUR = "utilisateurId";
    /**
     * Identifiant de type du portail courant.
     */
    public static final String ECHANGES_PARAM_PORTEUR = "codePorteur";
    /**
     * Type de l'utilisateur courant (principal, enseignant,...)
     */
    public static final String ECHANGES_PARAM_TYPE_UTILISATEUR = "typeUtilisateur";
    /**
     * Code du groupe principal de l'utilisateur courant.
     */
    public static final String ECHANGES_PARAM_GROUPE_UTILISATEUR = "groupe";
    /**
     * Page publique.
     */
    public static final String ECHANGES_PARAM_PAGE_PUBLIQUE = "publiqueBln";
    /**
     * Identifiant de l'établissement public courant.
     */
    public static final String ECHANGES_PARAM_ETABLISSEMENT_PUBLIC = "etablissementPublicId";

    /**
     * ----------------------------------------------
     * Constantes liées aux notifications
     * ----------------------------------------------
     */

    /**
     * URL de ressource pour les notifications
     */
    public static final String URL_COMMUNE_RESSOURCE_NOTIFICATIONS = "news";

    /**
     * Balise utilisée pour l'élément racine du flux des notifications
     */
    public static final String BALISE_ELEMENT_RACINE_NOTIFICATIONS = "feed";

    /**
     * Balise utilisée pour les notifications individuelles
     */
    public static final String BALISE_ELEMENT_NOTIFICATION = "entry";

    /**
     * Balises utilisées pour le message de la notification individuelle
     */
    public static final String BALISE_ELEMENT_NOTIFICATION_MESSAGE = "content";
    /**
     * Element names used inside the notification message. "url" is also the value of
     * BALISE_ELEMENT_BREVESDUNET_URL, so a name alone does not tell which stream a tag belongs to.
     */
    public static final String BALISE_ELEMENT_NOTIFICATION_MESSAGE_EMPHASIZE = "emphasize";
    /**
     * Renaming this value changes the tag for every side that uses this constant. Producers and
     * readers must both use the constant, not a literal.
     */
    public static final String BALISE_ELEMENT_NOTIFICATION_MESSAGE_URL = "url";

    /**
     * Balise utilisée pour le nom du service de la notification.
     */
    public static final String BALISE_ATTRIBUT_NOTIFICATION_SERVICE = "service";

    /**
     * ----------------------------------------------
     * Constantes liées à la ressource actualités
     * ----------------------------------------------
     */

    /**
     * URL pour accèder à la ressource actualités.
     */
    public static final String URL_RESSOURCE_ACTUALITE = "actualite";

    /**
     * En-tête des actualités
     */
    public static final String BALISE_ELEMENT_RACINE_ACTUALITES = "feed";

    /**
     * Actualité
     */
    public static final String BALISE_ELEMENT_ACTUALITE = "entry";

    /**
     * Balises utilisées pour une actualité.
     */
    public static final String BALISE_ELEMENT_ACTUALITE_ID = "actualiteId";
    /**
     * The two date names have the same values as BALISE_ELEMENT_SITE_DATE_MAJ and
     * BALISE_ELEMENT_SITE_DATE_PUBLI. They are separate constants, so changing one resource's tag
     * leaves the other unchanged.
     */
    public static final String BALISE_ELEMENT_ACTUALITE_DATE_MAJ = "dateMaj";
    public static final String BALISE_ELEMENT_ACTUALITE_DATE_PUBLICATION = "datePublication";
    public static final String BALISE_ELEMENT_ACTUALITE_DATE_EXPIRATION = "dateExpiration";
    /**
     * Per-entry flags are carried as child elements, not attributes.
     */
    public static final String BALISE_ELEMENT_ACTUALITE_LUE = "lue";
    public static final String BALISE_ELEMENT_ACTUALITE_IMPORTANT = "important";
    /**
     * The author's first and last names are two separate elements, not one combined field.
     */
    public static final String BALISE_ELEMENT_ACTUALITE_AUTEUR_PRENOM = "auteurPrenom";
    public static final String BALISE_ELEMENT_ACTUALITE_AUTEUR_NOM = "auteurNom";
    public static final String BALISE_ELEMENT_ACTUALITE_ETABLISSEMENT_ID = "etablissementId";
    public static final String BALISE_ELEMENT_ACTUALITE_TITRE = "titre";
    public static final String BALISE_ELEMENT_ACTUALITE_URL_VIGNETTE = "urlVignette";
    /**
     * Last element name of an actualité entry. Any new tag should be added here so producers and
     * readers can share the constant.
     */
    public static final String BALISE_ELEMENT_ACTUALITE_TYPE_ACTU = "typeActu";

    /**
     * Ressource message d'accueil
     */
    public static final String URL_RESSOURCE_MSGACCUEIL = "msgaccueil";

    /**
     * Construction du lien pour récupérer la version publique du message accueil :
     *
     * site/echanges/msgaccueil/etablissement/[ID_ETABLISSEMENT]
     * [URL_RESSOURCE_MSGACCUEIL]/[URL_ELEMENT_CHEMIN_ETABLISSEMENT]/[identifiant etablissement]
     */
    public static final String URL_ELEMENT_CHEMIN_ETABLISSEMENT = "etablissement/";

    /**
     * En-tête du message d'accueil
     */
    public static final String BALISE_ELEMENT_RACINE_MSGACCUEIL = "feed";

    /**
     * Message d'accueil
     */
    public static final String BALISE_ELEMENT_MSGACCUEIL = "entry";

    /**
     * Balises utilisées pour un message d'accueil.
     */
    public static final String BALISE_ELEMENT_MSGACCUEIL_EDITABLE = "editable";
    /**
     * The two BALISE_ATTRIBUT_ names below are attributes, not elements. Serialising them as child
     * elements would not match this naming.
     */
    public static final String BALISE_ELEMENT_MSGACCUEIL_CONTENU = "contenu";
    public static final String BALISE_ELEMENT_MSGACCUEIL_IMAGE = "image";
    /**
     * Attribute name for the width.
     */
    public static final String BALISE_ATTRIBUT_MSGACCUEIL_LARGEUR_IMAGE = "largeur";
    /**
     * Attribute name for the position.
     */
    public static final String BALISE_ATTRIBUT_MSGACCUEIL_POSITION_IMAGE = "position";

    /**
     * ----------------------------------------------
     * Constantes liées à la ressource Brèves du net
     * ----------------------------------------------
     */

    /**
     * URL pour accèder à la ressource brevesDuNet.
     */
    public static final String URL_RESSOURCE_BREVESDUNET = "brevesDuNet";

    /**
     * Racine des brèves du net
     */
    public static final String BALISE_ELEMENT_RACINE_BREVESDUNET = "feed";

    /**
     * Balise ID
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_ID = "id";

    /**
     * Balise FLUX
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_FLUX = "flux";

    /**
     * Balise URL
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_URL = "url";

    /**
     * BALISE TITRE
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_TITRE = "titre";

    /**
     * BALISE ITEMFLUX
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_ITEM_FLUX = "itemFlux";

    /**
     * Auteur
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_ITEM_FLUX_AUTEUR = "itemAuteur";

    /**
     * Date de publication
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_ITEM_FLUX_DATE_PUBLICATION = "itemDatePub";

    /**
     * Lien d'une image
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_ITEM_FLUX_IMAGE = "itemImage";

    /**
     * Texte de l'item
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_ITEM_FLUX_TEXTE = "itemTexte";

    /**
     * Titre de l'item
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_ITEM_FLUX_TITRE = "itemTitre";

    /**
     * Lien de l'item
     */
    public static final String BALISE_ELEMENT_BREVESDUNET_ITEM_FLUX_LIEN = "itemLien";

    /**
     * Debut de CDATA
     */
    public static final String BALISE_OUVERTURE_CDATA = "<![CDATA[";

    /**
     * Fin de CDATA
     */
    public static final String BALISE_FERMETURE_CDATA = "]]>";

    /**
     * ----------------------------------------------
     * Constantes liées à la ressource site web
     * ----------------------------------------------
     */

    public static final String URL_RESSOURCE_SITE_WEB = "boticely";

    /**
     * Balise utilisée pour l'élément racine de la liste des sites Web
     */
    public static final String BALISE_ELEMENT_RACINE_SITE_WEB = "feed";

    /**
     * Balise utilisée pour un site Web
     */
    public static final String BALISE_ELEMENT_SITE_WEB = "entry";

    /**
     * Balises utilisées par un site Web
     */
    public static final String BALISE_ELEMENT_SITE_ID = "siteId";
    /**
     * "titre" is also used for actualités and brèves titles. The tag is only unique within one
     * resource's feed/entry structure.
     */
    public static final String BALISE_ELEMENT_SITE_TITRE = "titre";
    public static final String BALISE_ELEMENT_SITE_DESCRIPTION = "description";
    /**
     * Same value as BALISE_ELEMENT_ACTUALITE_DATE_MAJ.
     */
    public static final String BALISE_ELEMENT_SITE_DATE_MAJ = "dateMaj";
    /**
     * Same value as BALISE_ELEMENT_ACTUALITE_DATE_PUBLICATION, although the constant name is
     * abbreviated.
     */
    public static final String BALISE_ELEMENT_SITE_DATE_PUBLI = "datePublication";
    /**
     * Last site element name.
     */
    public static final String BALISE_ELEMENT_SITE_GESTIONNAIRE = "gestionnaire";
}
