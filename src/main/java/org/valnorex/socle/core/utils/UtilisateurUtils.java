package org.valnorex.socle.core.utils;

import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.valnorex.socle.core.utils.spring.ApplicationContextHolder;

public class UtilisateurUtils {

  /**
   * Est-ce un administrateur local ?
   * 
   * @param typeUtilisateur code du type utilisateur
   * @return vrai si administrateur local
   * @throws Exception
   */
  public static boolean isUtilisateurConnecteAdministrateurLocal(
      String typeUtilisateur) throws Exception {

    // Exact, case-sensitive match on "AL". typeUtilisateur must not be null, because equals is
    // called on it.
    return typeUtilisateur.equals("AL");
  }

  /**
   * Est-ce un administrateur de la console d'administration ?
   * 
   * @param typeUtilisateur code du type utilisateur
   * @return vrai si administrateur de la console d'administration
   * @throws Exception
   */
  public static boolean isUtilisateurConnecteAdministrateurConsoleAdmin(
      String typeUtilisateur) throws Exception {

    return typeUtilisateur.equals("SA");
  }

  /**
   * Est-ce un correspondant ?
   * 
   * @param typeUtilisateur code du type utilisateur
   * @return vrai si correspondant
   * @throws Exception
   */
  public static boolean isUtilisateurConnecteCorrespondant(
      String typeUtilisateur) throws Exception {

    return typeUtilisateur.equals("CD");
  }

  /**
   * Est-ce un administrateur ?
   * 
   * @param typeUtilisateur code du type utilisateur
   * @return vrai si administrateur
   * @throws Exception
   */
  public static boolean isUtilisateurConnecteAdministrateur(
      String typeUtilisateur) throws Exception {

    // True for any of the three codes "SA", "AL" or "CD". Any other code, including "", gives
    // false.
    return isUtilisateurConnecteAdministrateurConsoleAdmin(typeUtilisateur) ||
           isUtilisateurConnecteAdministrateurLocal(typeUtilisateur)        ||
           isUtilisateurConnecteCorrespondant(typeUtilisateur);
  }

  /**
   * Récupère la valeur du code porteur RRA.
   * 
   * Si la propriété CODE_PORTEUR_RRA du fichier de configuration n'est pas
   * renseignée, on retourne la valeur "CRRA" par défaut.
   * 
   * @return valeur du code porteur RRA
   */
  public static String getCodePorteurRRA() {

    String codePorteurRRA;
    // The bean is looked up in the Spring context on every call, so the context must be started
    // before this method is used.
    ConfigAppli configAppli =
        (ConfigAppli) ApplicationContextHolder.getContext().getBean("configAppli");
    // With a null default, both a missing key and an unloaded "fmk-core-ent" config give null.
    // Those cases, and an empty value, fall back to "CRRA" below.
    codePorteurRRA = configAppli.getProprieteStr(
        "CODE_PORTEUR_RRA", "fmk-core-ent", null);
    if (codePorteurRRA == null || "".equals(codePorteurRRA)) {
      codePorteurRRA = "CRRA";
    }
    return codePorteurRRA;
  }
}
