package org.valnorex.socle.core.utils.config;

/**
 * Liste des propriétés de configuration sensibles qui
 * ne doivent pas être affichées dans les logs.
 * Une propriété est cachée si son nom contient l'une de ces valeurs.
 */
public enum HiddenConfigEnum {
  /**
   * Each value is matched as a substring of the key, so "APP_DATABASE_PASSWORD_RO" is hidden too.
   */
  DATABASE_USER("DATABASE_USER"),
  DATABASE_PASSWORD("DATABASE_PASSWORD"),
  AUTHENTIFICATION_USERNAME("AUTHENTIFICATION_USERNAME"),
  AUTHENTIFICATION_MDP("AUTHENTIFICATION_MDP"),
  CREDENTIAL("CREDENTIAL"),
  SFTP_LOGIN("SFTP_LOGIN"),
  SFTP_PASSWORD("SFTP_PASSWORD"),
  KEY_FILE("KEY_FILE"),
  KEY_PASS("KEY_PASS"),
  MAIL_USER("MAIL_USER"),
  MAIL_PASSWORD("MAIL_PASSWORD");


  private String hiddenConfigStr;

  HiddenConfigEnum(String hiddenConfigStr) {
    this.hiddenConfigStr = hiddenConfigStr;
  }

  /**
   * Indique si la propriété de configuration est une
   * information privée ou non.
   *
   * @param configStr Le nom de la propriété de configuration
   * @return vrai si c'est une propriété cachée
   */
  public static boolean isAnHiddenConfig(String configStr) {
    boolean isAnHiddenConfig = false;
    for (HiddenConfigEnum hiddenConfigEnum : values()) {
        // The match is case-sensitive, so "database_password" is not hidden. configStr must not be
        // null. The loop keeps going after a match, which does not change the result.
        if (configStr.contains(hiddenConfigEnum.getHiddenConfigStr())) {
            isAnHiddenConfig = true;
        }
    }
    return isAnHiddenConfig;
  }

  public String getHiddenConfigStr() {
    return hiddenConfigStr;
  }
}
