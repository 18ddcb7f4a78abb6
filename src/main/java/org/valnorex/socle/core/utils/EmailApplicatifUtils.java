package org.valnorex.socle.core.utils;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;

import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;

/**
 * Classe utilitaire permettant d'envoyer les emails applicatifs.
 */
public class EmailApplicatifUtils
{

    /**
     * Each VARIABLE_ constant is a regular expression, not the literal placeholder. The braces are
     * escaped so that replaceAll matches the text {demandeId} in a template. Passing these
     * constants to String.replace, which matches literally, would look for the backslashes as well
     * and would find nothing in a template.
     */
    public static final String VARIABLE_DEMANDE_ID = "\\{demandeId\\}";

    public static final String VARIABLE_SERVICE = "\\{service\\}";

    public static final String VARIABLE_NOM_PROJET = "\\{titreEnt\\}";

    public static final String VARIABLE_NOM_ETAB = "\\{nomEtab\\}";

    public static final String VARIABLE_VILLE_ETAB = "\\{villeEtab\\}";

    public static final String VARIABLE_PRENOM = "\\{prenom\\}";

    public static final String VARIABLE_NOM = "\\{nom\\}";

    public static final String VARIABLE_NOM_GROUPE_ETENDU = "\\{nomGroupEtendu\\}";

    public static final String VARIABLE_LIST_ETAB = "\\{listEtab\\}";

    public static final String VARIABLE_NOM_SERVICE = "\\{nomService\\}";

    public static final String VARIABLE_URL_SERVICE = "\\{urlService\\}";

    public static final String VARIABLE_DESC_SERVICE = "\\{descService\\}";

    public static final String VARIABLE_ALIAS = "\\{alias\\}";


    /**
     * The three collaborators are static but are written by instance setters. Every instance of
     * this class shares one LibelleUtils, one EmailUtils and one porteurCrra, and the last setter
     * call wins. Until setLibelleUtils has run, every envoyer method fails with
     * NullPointerException on its first lookup.
     */
    private static LibelleUtils libelleUtils;

    /**
     * This collaborator is shared by all instances. Only the last value passed to setEmailUtils is
     * used.
     */
    private static EmailUtils emailUtils;

    /**
     * This value is compared with nomPorteurStr in the two SSO methods to choose between the
     * standard and _CRRA body templates. It must be set before either of them runs.
     */
    private static String porteurCrra;

    /**
     * envoie à un utilisateur un mail lui indiquant de prendre connaissance dans le service de download de la demande
     * terminée.
     *
     * @param adresseDestinataireStr
     *            adresseDestinataire
     * @param adresseExpediteurStr
     *            adresseExpediteur : adresse de contact
     * @param corpsStr
     *            le corps de l'email
     * @param demandeId
     *            id de la demande
     * @param service
     *            Nom du service liée à la demande
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     */
    public void envoyerMailReponseDemande( String adresseDestinataireStr,
                                           String adresseExpediteurStr,
                                           String corpsStr,
                                           String demandeId,
                                           String service )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // Worked example: a subject template "Demande {demandeId} ({service})" with demandeId "42"
        // and service "Export" becomes "Demande 42 (Export)". Only the subject is templated.
        // corpsStr is passed through without any substitution, so placeholders in it are left as
        // written.
        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_REPONSE_DEMANDE" );
        // Matcher.quoteReplacement makes replaceAll insert the value as written, '$' and '\'
        // included. Every occurrence of the placeholder is replaced, and a template without it
        // comes back unchanged. A null value throws NullPointerException.
        objetStr = objetStr.replaceAll( VARIABLE_DEMANDE_ID, Matcher.quoteReplacement( demandeId ) );
        objetStr = objetStr.replaceAll( VARIABLE_SERVICE, Matcher.quoteReplacement( service ) );
        // This call uses the single-recipient overload of envoyerMail with a String address,
        // unlike every other method here, which passes a list.
        emailUtils.envoyerMail( adresseDestinataireStr, adresseExpediteurStr, corpsStr, objetStr );
    }

    /**
     * envoie à l'utilsateur une mail lui indiquant qui il peut demander génerer une demande de création de partenariat
     * avec un autre groupe(établissement ou collectivité)
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param prenomDemandeur
     * @param nomDemandeur
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     */
    public void envoyerMailDemandePartenariatDemandeur( List<String> adresseDestinataireStrList,
                                                        String adresseExpediteurStr,
                                                        String nomPorteurStr,
                                                        String nomEtabStr,
                                                        String villeEtabStr,
                                                        String prenomDemandeur,
                                                        String nomDemandeur )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_DEMANDE_PARTENARIAT_DEMANDEUR" );
        // Substitution is sequential, and each pass scans the output of the earlier ones. A value
        // inserted early that itself contains a later placeholder is expanded again. For example,
        // nomEtabStr "{prenom}" ends up as the value of prenomDemandeur. Values inserted by later
        // passes are never rescanned, and the last pass, {titreEnt}, is never rescanned.
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_PRENOM, prenomDemandeur );
        // {nom} cannot match inside {nomEtab}, {nomService} or {nomGroupEtendu} because the
        // closing brace is part of the pattern. This pass can run before or after those ones
        // without changing the result.
        texteStr = texteStr.replaceAll( VARIABLE_NOM, nomDemandeur );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_DEMANDE_PARTENARIAT_DEMANDEUR" );
        // The subject fills only {titreEnt}. Establishment, city or person placeholders in a
        // subject template are sent literally. Body and subject come from two distinct keys, and
        // both must resolve. If a lookup yields null, the next replaceAll throws
        // NullPointerException and nothing is sent.
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        // All lookups and substitutions complete before this call. An exception thrown by any of
        // them means no mail leaves for any recipient in the list.
        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }


    /**
     *envoie à l'utilsateur une mail lui indiquant qu'un groupe(établissement ou collectivité)  a envoyé une demande de
     * partenariat à son groupe (établissement ou collectivité).
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param prenomDemandeur
     * @param nomDemandeur
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     */
    public void envoyerMailDemandePartenariatReceveur( List<String> adresseDestinataireStrList,
                                                       String adresseExpediteurStr,
                                                       String nomPorteurStr,
                                                       String nomEtabStr,
                                                       String villeEtabStr,
                                                       String prenomDemandeur,
                                                       String nomDemandeur )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // This method runs the same steps as the _DEMANDEUR variant with _RECEVEUR keys. Any
        // difference between the two mails comes only from the template wording.
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_DEMANDE_PARTENARIAT_RECEVEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_PRENOM, prenomDemandeur );
        texteStr = texteStr.replaceAll( VARIABLE_NOM, nomDemandeur );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_DEMANDE_PARTENARIAT_RECEVEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     *
     * envoie à l'utilsateur une mail lui indiquant que son groupe(établissement ou collectivité)  a accepter la
     * demande de partenariat d'un autre groupe(établissement ou collectivité).
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     */
    public void envoyerMailAcceptationPartenariatDemandeur( List<String> adresseDestinataireStrList,
                                                            String adresseExpediteurStr,
                                                            String nomPorteurStr,
                                                            String nomEtabStr,
                                                            String villeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // The acceptation mails take no requester first or last name. {prenom} and {nom} are not
        // substituted and stay literal if the template contains them.
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_ACCEPTATION_PARTENARIAT_DEMANDEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_ACCEPTATION_PARTENARIAT_DEMANDEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * envoie à l'utilsateur une mail lui indiquant qu'un groupe(établissement ou collectivité)  a accepter la demande
     * de partenariat de son groupe(établissement ou collectivité).
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailAcceptationPartenariatReceveur( List<String> adresseDestinataireStrList,
                                                           String adresseExpediteurStr,
                                                           String nomPorteurStr,
                                                           String nomEtabStr,
                                                           String villeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_ACCEPTATION_PARTENARIAT_RECEVEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_ACCEPTATION_PARTENARIAT_RECEVEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * envoie à l'utilsateur une mail lui indiquant que son groupe(établissement ou collectivité)  a anuulé la demande
     * de partenariat d'un autre groupe(établissement ou collectivité).
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param prenomDemandeur
     * @param nomDemandeur
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailAnnulationPartenariatDemandeur( List<String> adresseDestinataireStrList,
                                                           String adresseExpediteurStr,
                                                           String nomPorteurStr,
                                                           String nomEtabStr,
                                                           String villeEtabStr,
                                                           String prenomDemandeur,
                                                           String nomDemandeur )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // The annulation mails take the requester's name like the demande mails do. The same
        // sequential order applies, so a name value holding a later placeholder is expanded again.
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_ANNULATION_PARTENARIAT_DEMANDEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_PRENOM, prenomDemandeur );
        texteStr = texteStr.replaceAll( VARIABLE_NOM, nomDemandeur );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_ANNULATION_PARTENARIAT_DEMANDEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * envoie à l'utilsateur une mail lui indiquant que son groupe(établissement ou collectivité) a annulé la demande
     * de partenariat reçu d'un autre groupe(établissement ou collectivité)
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param prenomDemandeur
     * @param nomDemandeur
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailAnnulationPartenariatReceveur( List<String> adresseDestinataireStrList,
                                                          String adresseExpediteurStr,
                                                          String nomPorteurStr,
                                                          String nomEtabStr,
                                                          String villeEtabStr,
                                                          String prenomDemandeur,
                                                          String nomDemandeur )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_ANNULATION_PARTENARIAT_RECEVEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_PRENOM, prenomDemandeur );
        texteStr = texteStr.replaceAll( VARIABLE_NOM, nomDemandeur );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_ANNULATION_PARTENARIAT_RECEVEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * * envoie à l'utilsateur une mail lui indiquant que son établissement a refusé l'invitation de partenariat faites
     * par un autre groupe(établissement ou collectivité).
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailRefusPartenariatDemandeur( List<String> adresseDestinataireStrList,
                                                      String adresseExpediteurStr,
                                                      String nomPorteurStr,
                                                      String nomEtabStr,
                                                      String villeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // The refus mails take no person name. Only establishment, city and project name are
        // filled in the body.
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_REFUS_PARTENARIAT_DEMANDEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_REFUS_PARTENARIAT_DEMANDEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * * envoie à l'utilsateur une mail lui indiquant que son groupe(établissement ou collectivité) a refusé
     * l'invitation de partenariat provenant d'un autre groupe(établissement ou collectivité).
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailRefusPartenariatReceveur( List<String> adresseDestinataireStrList,
                                                     String adresseExpediteurStr,
                                                     String nomPorteurStr,
                                                     String nomEtabStr,
                                                     String villeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_REFUS_PARTENARIAT_RECEVEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_REFUS_PARTENARIAT_RECEVEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * * envoie à l'utilsateur une mail lui indiquant que son groupe(établissement ou collectivité) a supprimé le
     * partenariat d'un autre groupe(établissement ou collectivité).
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailSuppressionPartenariatDemandeur( List<String> adresseDestinataireStrList,
                                                            String adresseExpediteurStr,
                                                            String nomPorteurStr,
                                                            String nomEtabStr,
                                                            String villeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // The suppression mails have the same shape as the refus mails. Only the label keys
        // differ, and no person placeholder is filled.
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_SUPPRESSION_PARTENARIAT_DEMANDEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_SUPPRESSION_PARTENARIAT_DEMANDEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * * envoie à l'utilsateur une mail lui indiquant que son groupe(établissement ou collectivité) a supprimé le
     * partenariat avec un autre groupe(établissement ou collectivité).
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailSuppressionPartenariatReceveur( List<String> adresseDestinataireStrList,
                                                           String adresseExpediteurStr,
                                                           String nomPorteurStr,
                                                           String nomEtabStr,
                                                           String villeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_SUPPRESSION_PARTENARIAT_RECEVEUR" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_SUPPRESSION_PARTENARIAT_RECEVEUR" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * * envoie à l'utilsateur qui a crée un groupe etendu une mail lui indiquant que son groupe (établissement ou
     * collectivité) a bien ajouté ce groupe dans le partenariat du groupe(établissement ou collectivité) concerné
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param listeEtabStr
     * @param nomGroupeEtendu
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailCreationGroupeEtenduCD( List<String> adresseDestinataireStrList,
                                                   String adresseExpediteurStr,
                                                   String nomPorteurStr,
                                                   String nomEtabStr,
                                                   String villeEtabStr,
                                                   String listeEtabStr,
                                                   String nomGroupeEtendu )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // This variant adds {listEtab}, filled after {titreEnt} and before {nomGroupEtendu}. A
        // listeEtabStr containing "{nomGroupEtendu}" is therefore expanded by the next pass.
        // listeEtabStr is inserted as a single string, so any joining or formatting of several
        // establishments is up to the caller.
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_CREATION_GROUPE_ETENDU_CD" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        texteStr = texteStr.replaceAll( VARIABLE_LIST_ETAB, listeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_GROUPE_ETENDU, nomGroupeEtendu );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_CREATION_GROUPE_ETENDU_CD" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * * envoie à l'utilsateur qui a crée un groupe etendu une mail lui indiquant que son groupe (établissement ou
     * collectivité) a bien ajouté ce groupe dans le partenariat du groupe(établissement ou collectivité) concerné
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param nomGroupeEtendu
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailCreationGroupeEtenduAL( List<String> adresseDestinataireStrList,
                                                   String adresseExpediteurStr,
                                                   String nomPorteurStr,
                                                   String nomEtabStr,
                                                   String villeEtabStr,
                                                   String nomGroupeEtendu )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // The AL variant has no establishment list parameter. {listEtab} is not substituted,
        // unlike in the CD variant.
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_CREATION_GROUPE_ETENDU_AL" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_GROUPE_ETENDU, nomGroupeEtendu );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_CREATION_GROUPE_ETENDU_AL" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * * envoie à l'utilsateur une mail lui indiquant que son groupe (établissement ou
     * collectivité) a supprimer un groupe etentu du partenariat de son groupe
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param nomGroupeEtendu
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailSuppresionGroupeEtenduAL( List<String> adresseDestinataireStrList,
                                                     String adresseExpediteurStr,
                                                     String nomPorteurStr,
                                                     String nomEtabStr,
                                                     String villeEtabStr,
                                                     String nomGroupeEtendu )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_SUPPRESSION_GROUPE_ETENDU_AL" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        // {nomGroupEtendu} is filled last in the body. The group name is never rescanned by
        // another pass.
        texteStr = texteStr.replaceAll( VARIABLE_NOM_GROUPE_ETENDU, nomGroupeEtendu );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_SUPPRESSION_GROUPE_ETENDU_AL" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * * envoie à l'utilsateur qui a supprimer un groupe etendu une mail lui indiquant que son groupe (établissement ou
     * collectivité) a bien supprimer ce groupe de tout les partenariats du groupe concerné
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param listeEtabStr
     * @param nomGroupeEtendu
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     *
     */
    public void envoyerMailSuppresionGroupeEtenduCD( List<String> adresseDestinataireStrList,
                                                     String adresseExpediteurStr,
                                                     String nomPorteurStr,
                                                     String nomEtabStr,
                                                     String villeEtabStr,
                                                     String listeEtabStr,
                                                     String nomGroupeEtendu )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {

        // préparation du texte
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_SUPPRESSION_GROUPE_ETENDU_CD" );
        // The order matches envoyerMailCreationGroupeEtenduCD: {listEtab} before {nomGroupEtendu}.
        // The rescanning effect on listeEtabStr is the same.
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        texteStr = texteStr.replaceAll( VARIABLE_LIST_ETAB, listeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_GROUPE_ETENDU, nomGroupeEtendu );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_SUPPRESSION_GROUPE_ETENDU_CD" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * envoie à l'utilsateur qui demande(a crée/supprimer/modifier  un groupe etendu une mail lui indiquant que son
     * groupe (établissement ou collectivité) a bien ajouter ce groupe comme partenaire
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param nomGroupeStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     */
    public void envoyerModificationGroupeEtenduALAjout( List<String> adresseDestinataireStrList,
                                                        String adresseExpediteurStr,
                                                        String nomPorteurStr,
                                                        String nomEtabStr,
                                                        String villeEtabStr,
                                                        String nomGroupeStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        // nomGroupeStr fills the {nomGroupEtendu} placeholder, the same token the creation and
        // suppression mails use, despite the different parameter name.
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_AL_AJOUT" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_GROUPE_ETENDU, nomGroupeStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_AL_AJOUT" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * envoie à l'utilsateur qui a demander(a crée/supprimer/modifier un groupe etendu une mail lui indiquant que son
     * groupe (établissement ou collectivité) a bien supprimer ce groupe comme partenaire
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param nomGroupeStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     */
    public void envoyerModificationGroupeEtenduALSup( List<String> adresseDestinataireStrList,
                                                      String adresseExpediteurStr, String nomPorteurStr,
                                                      String nomEtabStr,
                                                      String villeEtabStr,
                                                      String nomGroupeStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_AL_SUP" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_GROUPE_ETENDU, nomGroupeStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_AL_SUP" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * envoie à l'utilsateur qui a demander(a crée/supprimer/modifier un groupe etendu une mail lui indiquant que son
     * groupe (établissement ou collectivité) a bien supprimer ce groupe comme partenaire
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @param nomGroupeStr
     * @param listeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     * @throws IOException
     */
    public void envoyerModificationGroupeEtenduCD( List<String> adresseDestinataireStrList,
                                                   String adresseExpediteurStr,
                                                   String nomPorteurStr, String nomEtabStr,
                                                   String villeEtabStr,
                                                   String nomGroupeStr,
                                                   String listeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException,
            IOException
    {
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_MODIFICATION_GROUPE_ETENDU_CD" );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_GROUPE_ETENDU, nomGroupeStr );
        texteStr = texteStr.replaceAll( VARIABLE_LIST_ETAB, listeEtabStr );

        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJET_MODIFICATION_GROUPE_ETENDU_CD" );
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * Envoi un mail ay porteur SSO pour qu'il prenne connaissanfce de la nouvelle de ressourcce SSO et ay partenaire
     * SSO pour qu'il prenne connaissance qu'ils ont de nouveau service SSO à leur disposition.
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomServiceStr
     * @param urlServiceStr
     * @param descServiceStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public void envoyerMailCreationRessourceSSO( List<String> adresseDestinataireStrList,
                                                 String adresseExpediteurStr,
                                                 String nomPorteurStr, String nomServiceStr,
                                                 String urlServiceStr,
                                                 String descServiceStr,
                                                 String nomEtabStr,
                                                 String villeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException
    {
        // préparation de l'objet du mail
        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJECT_CREATION_RESSOURCE_SSO" );
        // The SSO subject is filled before the body template is chosen. It carries only
        // {titreEnt}, whichever branch is taken below.
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        // The body template depends on an exact, case-sensitive equality between porteurCrra and
        // nomPorteurStr. A match selects the _CRRA key. If porteurCrra was never set, this
        // comparison throws NullPointerException. A null nomPorteurStr simply selects the standard
        // template. The subject uses the same key in both cases and is already filled above.
        String texteStr;

        // préparation du texte
        if ( porteurCrra.equals( nomPorteurStr ) )
        {
            // un autre EMAIL est envoyé avec un autre texte si le porteur est le CRRA
            texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_CREATION_RESSOURCE_SSO_CRRA" );
        }
        else
        {
            // For a project name that does not exactly equal porteurCrra, including a null
            // nomPorteurStr, this standard template is used.
            texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_CREATION_RESSOURCE_SSO" );
        }
        // The substitutions run after the branch, so both body templates receive the same six
        // values. A placeholder that only one template uses is still handled, and any token
        // outside these six stays literal in the mail.
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_SERVICE, Matcher.quoteReplacement( nomServiceStr ) );
        texteStr = texteStr.replaceAll( VARIABLE_URL_SERVICE, Matcher.quoteReplacement( urlServiceStr ) );
        texteStr = texteStr.replaceAll( VARIABLE_DESC_SERVICE, Matcher.quoteReplacement( descServiceStr ) );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     * Envoi un mail ay porteur SSO pour qu'il prenne connaissance de la suppression de la nouvelle de ressource SSO et
     * au partenaire SSO pour qu'il prenne connaissance qu'ils ont perdu un service SSO.
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param nomServiceStr
     * @param urlServiceStr
     * @param nomEtabStr
     * @param villeEtabStr
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public void envoyerMailSuppressionRessourceSSO( List<String> adresseDestinataireStrList,
                                                    String adresseExpediteurStr,
                                                    String nomPorteurStr, String nomServiceStr,
                                                    String urlServiceStr,
                                                    String nomEtabStr,
                                                    String villeEtabStr )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException
    {
        // préparation de l'objet du mail
        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJECT_SUPPRESSION_RESSOURCE_SSO" );
        // This step is the same as in the creation mail: one subject key for both branches, filled
        // with the project name only.
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        String texteStr;

        // préparation du texte
        if ( porteurCrra.equals( nomPorteurStr ) )
        {
            // un autre EMAIL est envoyé si le porteur est le CRRA
            texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_SUPPRESSION_RESSOURCE_SSO_CRRA" );
        }
        else
        {
            // For a project name that does not exactly equal porteurCrra, including a null
            // nomPorteurStr, this standard suppression template is used.
            texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_SUPPRESSION_RESSOURCE_SSO" );
        }
        // Unlike the creation mail, there is no description parameter and {descService} is not
        // substituted here. A template carrying that token sends it literally.
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_SERVICE, Matcher.quoteReplacement( nomServiceStr ) );
        texteStr = texteStr.replaceAll( VARIABLE_URL_SERVICE, Matcher.quoteReplacement( urlServiceStr ) );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_ETAB, nomEtabStr );
        texteStr = texteStr.replaceAll( VARIABLE_VILLE_ETAB, villeEtabStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     *
     * Envoi un mail pour informer de la suppression de la personne identifiée par son alias.
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param alias
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public void envoyerMailSuppressionPersonne( List<String> adresseDestinataireStrList,
                                                String adresseExpediteurStr,
                                                String nomPorteurStr,
                                                String alias )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException
    {
        // préparation de l'objet du mail
        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJECT_SUPPRESSION_PERSONNE" );
        // The subject of the person mails fills only {titreEnt}, so the alias appears only in the
        // body.
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        // préparation du texte
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_SUPPRESSION_PERSONNE" );
        // alias is inserted before {titreEnt}. An alias containing "{titreEnt}" would be rewritten
        // to the project name. An alias with '$' or '\' is subject to the replacement-pattern
        // rules above.
        texteStr = texteStr.replaceAll( VARIABLE_ALIAS, Matcher.quoteReplacement( alias ) );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    /**
     *
     * Envoi un mail pour informer de la suspension de la personne identifiée par son alias.
     *
     * @param adresseDestinataireStrList
     * @param adresseExpediteurStr
     * @param nomPorteurStr
     * @param alias
     * @throws ServiceTechniqueException
     * @throws ServiceFonctionnelleException
     */
    public void envoyerMailSuspenssionPersonne( List<String> adresseDestinataireStrList,
                                                String adresseExpediteurStr,
                                                String nomPorteurStr,
                                                String alias )
            throws ServiceTechniqueException,
            ServiceFonctionnelleException
    {
        // préparation de l'objet du mail
        String objetStr = libelleUtils.getLibelleParClef( "EMAIL_OBJECT_SUSPENSSION_PERSONNE" );
        // The label keys for this mail are spelled SUSPENSSION. The label store must use that
        // exact spelling for the lookup to match.
        objetStr = objetStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        // préparation du texte
        String texteStr = libelleUtils.getLibelleParClef( "EMAIL_MESSAGE_SUSPENSSION_PERSONNE" );
        // The order is the same as in the suppression mail: alias first, then {titreEnt}.
        texteStr = texteStr.replaceAll( VARIABLE_ALIAS, Matcher.quoteReplacement( alias ) );
        texteStr = texteStr.replaceAll( VARIABLE_NOM_PROJET, nomPorteurStr );

        emailUtils.envoyerMail(
                adresseDestinataireStrList, adresseExpediteurStr, texteStr, objetStr
        );
    }

    public void setEmailUtils( EmailUtils emailUtils )
    {
        // This instance method writes a static field. Injecting into one instance changes the
        // sender used by every instance.
        EmailApplicatifUtils.emailUtils = emailUtils;
    }

    public void setLibelleUtils( LibelleUtils libelleUtils )
    {
        // This is also a static write. Every instance resolves labels through the LibelleUtils
        // passed last.
        EmailApplicatifUtils.libelleUtils = libelleUtils;
    }

    public void setPorteurCrra( String porteurCrra )
    {
        // This is also a static write. Changing it switches which project name selects the _CRRA
        // templates for all instances.
        EmailApplicatifUtils.porteurCrra = porteurCrra;
    }
}
