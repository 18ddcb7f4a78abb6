/*
 * Sends a plain-text email with a UTF-8 subject and body through the SMTP server set in the
 * fmk-core-ent configuration. Each call reads the host, the port (25 when unset) and the login
 * from ConfigAppli, builds a JavaMail session, adds each address as a TO recipient and sends, with
 * the login and password only when a login is set. configAppli must be injected through the setter
 * before any send. Any failure, from reading the config to sending, is logged and rethrown as
 * ServiceTechniqueException.
 */
package org.valnorex.socle.core.utils;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.valnorex.socle.core.utils.constantes.Constantes;
import org.valnorex.socle.core.utils.log.Logger;

/**
 * Envoi d'un email texte (UTF-8) par le serveur SMTP de la config fmk-core-ent
 */
public class EmailUtils {

	private static final Logger LOGGER = Logger.getLogger(EmailUtils.class);

	/**
	 * Stays null until Spring calls setConfigAppli; a send before that hits a NullPointerException
	 * inside the try and comes out as a ServiceTechniqueException.
	 */
	private ConfigAppli configAppli;

	public void envoyerMail(String adresseDestinataireStr, String adresseExpediteurStr, String texteStr, String objetStr)
			throws ServiceTechniqueException, ServiceFonctionnelleException {
		// Wraps the single address in a one-element list so both overloads share the same sending
		// path.
		envoyerMail(Collections.singletonList(adresseDestinataireStr), adresseExpediteurStr, texteStr, objetStr);
	}

	public void envoyerMail(List<String> adresseDestinataireStrList, String adresseExpediteurStr, String texteStr, String objetStr)
			throws ServiceTechniqueException, ServiceFonctionnelleException {
		try {
			// Rebuilt on every call from the configuration, so the SMTP settings are read again at
			// each send.
			Properties proprietes = new Properties();
			proprietes.put("mail.smtp.host", configAppli.getProprieteStr(Constantes.MAIL_SMTP_HOST, Constantes.NOM_API_FMK_CORE_ENT, null));
			proprietes.put("mail.smtp.port", configAppli.getProprieteStr(Constantes.MAIL_SMTP_PORT, Constantes.NOM_API_FMK_CORE_ENT, "25"));
			String loginStr = configAppli.getProprieteStr(Constantes.MAIL_SMTP_LOGIN_AUTH, Constantes.NOM_API_FMK_CORE_ENT, null);
			// Authentication is on only for a non-null, non-empty login; with a login of "" the
			// session gets mail.smtp.auth=false and the mail is sent without credentials.
			boolean authentificationBln = loginStr != null && !loginStr.equals("");
			proprietes.put("mail.smtp.auth", String.valueOf(authentificationBln));

			MimeMessage message = new MimeMessage(Session.getInstance(proprietes));
			message.setFrom(new InternetAddress(adresseExpediteurStr));
			// Each address is parsed by InternetAddress; a malformed one throws before anything is
			// sent and ends up as a ServiceTechniqueException.
			for (String adresseDestinataireStr : adresseDestinataireStrList) {
				message.addRecipient(Message.RecipientType.TO, new InternetAddress(adresseDestinataireStr));
			}
			message.setSubject(objetStr, "UTF-8");
			message.setText(texteStr, "UTF-8");

			if (authentificationBln) {
				// The password is read only on the authenticated path and is passed as is, even
				// when the property is absent.
				Transport.send(message, loginStr, configAppli.getProprieteStr(Constantes.MAIL_SMTP_PASSWORD_AUTH, Constantes.NOM_API_FMK_CORE_ENT, null));
			} else {
				Transport.send(message);
			}
			LOGGER.debug("Email '" + objetStr + "' envoy\u00e9 \u00e0 " + adresseDestinataireStrList);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ServiceTechniqueException(e.getMessage(), e);
		}
	}

	/********** getters et setters Spring **********/

	public void setConfigAppli(ConfigAppli configAppli) {
		this.configAppli = configAppli;
	}
}
