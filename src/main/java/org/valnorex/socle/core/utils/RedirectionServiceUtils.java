/*
 * Builds the relative link to the RedirectionService entry point, carrying a numeric service id
 * and a URL-encoded internal target URL as request parameters.
 */
package org.valnorex.socle.core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Classe utilitaires de gestion des urls des services
 */
public class RedirectionServiceUtils {

  protected final static String PARAMETRE_REQUEST_SERVICE_ID = "idService";
  protected final static String PARAMETRE_REQUEST_URL_CIBLE = "urlInterneService";

  protected final static String PREFIXE_URL_COMMUNAUTE_PORTAIL = "/valnorex/group/";
  protected final static String SUFFIXE_URL_INDEX_COMMUNAUTE_PORTAIL = "/1";

  protected final static String PARAMETRE_SESSION_URL_CIBLE = "urlRedirectionStr";
  

  protected final static String NOM_ACCES_SERVLET = "RedirectionService";

  /**
   * For example, (5L, "/a b?x=1") gives
   * "RedirectionService?idService=5&urlInterneService=%2Fa+b%3Fx%3D1". A null serviceId throws a
   * NullPointerException at longValue.
   */
  public static String genereURLRedirection(Long serviceId, String urlInterneCible) {
    String urlStr = NOM_ACCES_SERVLET + "?";
    urlStr += PARAMETRE_REQUEST_SERVICE_ID + "=" + serviceId.longValue();
    
    String encodedUrlInterneCible; 
    try {
      encodedUrlInterneCible = URLEncoder.encode(urlInterneCible,"UTF-8");
    }
    catch (UnsupportedEncodingException ex) {
      encodedUrlInterneCible = urlInterneCible;
    }
    urlStr += "&" + PARAMETRE_REQUEST_URL_CIBLE + "=" + encodedUrlInterneCible;
    return urlStr;
  }
}
