/*
 * Lists applications and services, each constant pairing a name string (nomStr, such as web-forum)
 * with a service string (serviceStr). Several constants share one nomStr and some share a
 * serviceStr, so the static lookups scan values() in declaration order: the single-result ones
 * return the first match or null, and getListNomAppliEnum gathers every match. Moving a constant
 * can therefore change which one a lookup returns.
 */
package org.valnorex.socle.core.utils.constantes;

import java.util.ArrayList;
import java.util.List;

public enum NomAppliEnum {

	WEB_ACTUALITE("web-actualite", "Actualit\ufffds"),
	WEB_ANNUAIRE("web-annuaire", "Annuaire"),
	WEB_BLOG("web-blog", "Blog"),
	WEB_BOTICELY("web-boticely", "Boticely"),
	WEB_BREVESDUNET("web-brevesdunet", "Br\ufffdves du net"),
	WEB_CARNET_ADRESSES("web-carnet-adresses", "Mes Groupes"),
	WEB_CHAT("web-chat", "Chat"),
	WEB_CONFERENCE("web-conference", "Webconf\ufffdrence"),
	WEB_FORUM("web-forum", "Forum"),
	WEB_FTP("web-ftp", "Serveur d'\ufffdtablissement"),
	WEB_GESTION_RESSOURCES("web-gestion-ressources", "R\ufffdservation de mat\ufffdriels"),

	/**
	 * Six constants share web-servicesext; this one, with an empty service string, is declared
	 * first and so is what getNomAppliEnum("web-servicesext") returns.
	 */
	WEB_SERVICESEXT("web-servicesext", ""),
	SERVICE_RESSNUM("web-servicesext", "Ressources num\ufffdriques"),
	SERVICE_BCDI("web-servicesext", "BCDI"),
	SERVICE_GIBII("web-servicesext", "GiBii"),
	SERVICE_ESIDOC("web-servicesext", "Esidoc"),
	SERVICE_ORIENTATION("web-servicesext", "Orientation"),

	WEB_SIGNETS("web-signets", ""),
	SERVICE_SIGNETS("web-signets", "Signets"),
	SERVICE_VISIONNEURS("web-signets", "Visionneurs"),

	WEB_STATISTIQUES("web-statistiques", "Statistiques"),

	WEB_VIESCOLAIRE("web-viescolaire", "Notes et absences"),
	SERVICE_ACCUEILNOTESABSENCES("web-viescolaire", "Accueil Notes et absences"),
	SERVICE_NOTESABSENCES("web-viescolaire", "Notes et absences"),

	WEB_CARTE("web-carte", ""),
	WEB_INCIDENT("web-incident", "Incident"),
	WEB_LOGOS("web-logos", "Logos"),
	WEB_MOSAIQUE("web-mosaique", ""),
	WEB_MONCOMPTE("web-moncompte", "Mon compte"),
	WEB_MSGACCUEIL("web-msgaccueil", "Message d'accueil"),
	WEB_NOTIFICATIONS("web-notifications", "Notification"),
	WEB_RECHERCHE("web-recherche", "Recherche"),
	AIDE("aide", "Aide"),

	/**
	 * TDBASE and CAHIER_TEXTE_EXTERNE both have an empty name, so getNomAppliEnum("") returns
	 * TDBASE.
	 */
	TDBASE("", "TD Base"),
	MESSAGERIE("eliot-messagerie-app", "Messagerie"),
	CAHIER_TEXTE("eliot-textes-app", "Cahier de texte"),
	CAHIER_TEXTE_EXTERNE("", "Cahier de textes"),
	AGENDAS("eliot-agenda-app", "Agenda"),
	DOCS("eliot-docs-app", "Espaces de travail"),
	ABSENCES("eliot-absences-app", "Absences"),
	NOTES("eliot-notes-app", "Notes"),
	SCOLARITE("eliot-scolarite-app", "Scolarit\ufffd"),

	CATALOGUE("catalogue", "Catalogue"),

	SERVICE_WEBCLASSEUR("webclasseur", "Webclasseur"),
	WEB_OUTILS_REGION("web-outils-region", "Outils r\ufffdgion");

	private String nomStr;

	private String serviceStr;

	NomAppliEnum(String nomStr, String serviceStr) {
		this.nomStr = nomStr;
		this.serviceStr = serviceStr;
	}

	public static NomAppliEnum getNomAppliEnumParNomEtService(String nomStr, String serviceStr) {
		NomAppliEnum[] nomAppliEnumTab = values();
		for (NomAppliEnum nomAppliEnum : nomAppliEnumTab) {
			// Both strings must match, which is the only lookup that reaches a constant sharing
			// its name, for example ("web-signets", "Signets") gives SERVICE_SIGNETS; a null
			// argument matches nothing and null is returned.
			if (nomAppliEnum.getNomStr().equals(nomStr) && nomAppliEnum.getServiceStr().equals(serviceStr)) {
				return nomAppliEnum;
			}
		}
		return null;
	}

	/**
	 * The argument is compared with serviceStr. Where several constants share it, the first
	 * declared is returned.
	 */
	public static NomAppliEnum getNomAppliEnumParService(String serviceStr) {
		NomAppliEnum[] nomAppliEnumTab = values();
		for (NomAppliEnum nomAppliEnum : nomAppliEnumTab) {
			// For example an empty string returns WEB_SERVICESEXT ahead of WEB_SIGNETS, WEB_CARTE
			// and WEB_MOSAIQUE.
			if (nomAppliEnum.getServiceStr().equals(serviceStr)) {
				return nomAppliEnum;
			}
		}
		return null;
	}

	public static List<NomAppliEnum> getListNomAppliEnum(String nomStr) {
		// Never returns null: an unknown name gives an empty list, and web-signets gives
		// WEB_SIGNETS, SERVICE_SIGNETS and SERVICE_VISIONNEURS in declaration order.
		List<NomAppliEnum> listNomAppliEnum = new ArrayList<NomAppliEnum>();
		NomAppliEnum[] nomAppliEnumTab = values();
		for (NomAppliEnum nomAppliEnum : nomAppliEnumTab) {
			if (nomAppliEnum.getNomStr().equals(nomStr)) {
				listNomAppliEnum.add(nomAppliEnum);
			}
		}
		return listNomAppliEnum;
	}

	public static NomAppliEnum getNomAppliEnum(String nomStr) {
		NomAppliEnum[] nomAppliEnumTab = values();
		for (NomAppliEnum nomAppliEnum : nomAppliEnumTab) {
			if (nomAppliEnum.getNomStr().equals(nomStr)) {
				return nomAppliEnum;
			}
		}
		return null;
	}

	public String getNomStr() {
		return nomStr;
	}

	/**
	 * Setters change the shared constant for the whole JVM; a null set here would make every later
	 * lookup throw NullPointerException when its loop reaches this constant.
	 */
	public void setNomStr(String nomStr) {
		this.nomStr = nomStr;
	}

	public String getServiceStr() {
		return serviceStr;
	}

	public void setServiceStr(String serviceStr) {
		this.serviceStr = serviceStr;
	}


}
