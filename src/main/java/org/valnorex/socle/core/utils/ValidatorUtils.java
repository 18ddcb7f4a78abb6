package org.valnorex.socle.core.utils;

/**
 * Ensemble des méthodes de validation.
 * 
 */
public class ValidatorUtils {

  /**
   * Vérifie si un numéro de téléphone est valide. Un '+' n'est admis qu'en
   * première position. Le nombre de chiffres admis est compris entre 10 et 17.
   * 
   * @param value numéro de téléphone à tester
   * @return true si le téléphone est valide.
   */
  public static boolean isPhoneValid(String value) {

    // value must not be null, because this call is outside the try below.
    String chiffreStr = value.trim();
    chiffreStr = chiffreStr.replace(" ", "");
    // A '+' is accepted only as the first character. It is stripped, so "+33 1 23 45 67 89"
    // becomes "33123456789", which is 11 characters.
    if(chiffreStr.indexOf("+") >= 0) {
      if(!chiffreStr.startsWith("+")) {
        return false;
      } else {
        chiffreStr = chiffreStr.substring(1);
        if(chiffreStr.indexOf("+") >= 0) {
          return false;
        } else {
          chiffreStr = chiffreStr.replace("+", "");
        }
      }
    }
    try {
      double val = Double.parseDouble(chiffreStr);
      // The length is counted after spaces and the leading '+' are removed.
      if(Double.isNaN(val) || !chiffreStr.matches("[0-9]+") || chiffreStr.length() > 17 || chiffreStr.length() < 10) {
        return false;
      } else {
        return true;
      }
    } catch(Exception e) {
      return false;
    }
  }
}
