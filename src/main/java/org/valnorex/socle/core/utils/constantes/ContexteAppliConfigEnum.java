/*
 * Maps each application in NomAppliEnum that has its own configuration to the names of three
 * configuration properties: its internal context URL, its authentication user name and its
 * authentication password. The constants hold only property key names; nothing here reads the
 * property values. getProprieteConfigTabParNom scans the constants in declaration order and packs
 * the three keys of the entry matching a given NomAppliEnum into an array. The setters rewrite the
 * shared constant itself, so any change is seen by every later lookup in the JVM.
 */
package org.valnorex.socle.core.utils.constantes;

/**
 * Contexte des applications telle que déclarée dans la configuration contenant autant les modules que les services
 *
 */
public enum ContexteAppliConfigEnum {

	/**
	 * Each constant takes, in this order, its application, the context URL key, the user name key
	 * and the password key; getProprieteConfigTabParNom returns the three keys at indexes 0, 1 and
	 * 2 in that same order.
	 */
	WEB_NOTIFICATIONS(NomAppliEnum.WEB_NOTIFICATIONS,
			"URL_INTERNE_DOMAINE_CONTEXTE_NOTIFICATIONS",
			"AUTHENTIFICATION_USERNAME_NOTIFICATIONS",
			"AUTHENTIFICATION_MDP_NOTIFICATIONS"),

	WEB_FORUM(NomAppliEnum.WEB_FORUM, "URL_INTERNE_DOMAINE_CONTEXTE_FORUM",
			"AUTHENTIFICATION_USERNAME_FORUM", "AUTHENTIFICATION_MDP_FORUM"),

	WEB_CHAT(NomAppliEnum.WEB_CHAT, "URL_INTERNE_DOMAINE_CONTEXTE_CHAT",
			"AUTHENTIFICATION_USERNAME_CHAT", "AUTHENTIFICATION_MDP_CHAT"),

	WEB_BLOG(NomAppliEnum.WEB_BLOG, "URL_INTERNE_DOMAINE_CONTEXTE_BLOG",
			"AUTHENTIFICATION_USERNAME_BLOG", "AUTHENTIFICATION_MDP_BLOG"),

	WEB_BOTICELY(NomAppliEnum.WEB_BOTICELY,
			"URL_INTERNE_DOMAINE_CONTEXTE_BOTICELY",
			"AUTHENTIFICATION_USERNAME_BOTICELY",
			"AUTHENTIFICATION_MDP_BOTICELY"),

	WEB_ACTUALITE(NomAppliEnum.WEB_ACTUALITE,
			"URL_INTERNE_DOMAINE_CONTEXTE_ACTUALITE",
			"AUTHENTIFICATION_USERNAME_ACTUALITE",
			"AUTHENTIFICATION_MDP_ACTUALITE"),

	WEB_GESTION_RESSOURCES(NomAppliEnum.WEB_GESTION_RESSOURCES,
			"URL_INTERNE_DOMAINE_CONTEXTE_GESTION_RESSOURCES",
			"AUTHENTIFICATION_USERNAME_GESTION_RESSOURCES",
			"AUTHENTIFICATION_MDP_GESTION_RESSOURCES"),

	WEB_MSGACCUEIL(NomAppliEnum.WEB_MSGACCUEIL,
			"URL_INTERNE_DOMAINE_CONTEXTE_MSGACCUEIL",
			"AUTHENTIFICATION_USERNAME_MSGACCUEIL",
			"AUTHENTIFICATION_MDP_MSGACCUEIL"),

	WEB_INCIDENT(NomAppliEnum.WEB_INCIDENT,
			"URL_INTERNE_DOMAINE_CONTEXTE_INCIDENT",
			"AUTHENTIFICATION_USERNAME_INCIDENT",
			"AUTHENTIFICATION_MDP_INCIDENT"),

	WEB_ANNUAIRE(NomAppliEnum.WEB_ANNUAIRE,
			"URL_INTERNE_DOMAINE_CONTEXTE_ANNUAIRE",
			"AUTHENTIFICATION_USERNAME_ANNUAIRE",
			"AUTHENTIFICATION_MDP_ANNUAIRE"),

	WEB_RECHERCHE(NomAppliEnum.WEB_RECHERCHE,
			"URL_INTERNE_DOMAINE_CONTEXTE_RECHERCHE",
			"AUTHENTIFICATION_USERNAME_RECHERCHE",
			"AUTHENTIFICATION_MDP_RECHERCHE"),

	WEB_MONCOMPTE(NomAppliEnum.WEB_MONCOMPTE,
			"URL_INTERNE_DOMAINE_CONTEXTE_MONCOMPTE",
			"AUTHENTIFICATION_USERNAME_MONCOMPTE",
			"AUTHENTIFICATION_MDP_MONCOMPTE"),

	WEB_SIGNETS(NomAppliEnum.WEB_SIGNETS,
			"URL_INTERNE_DOMAINE_CONTEXTE_SIGNETS",
			"AUTHENTIFICATION_USERNAME_SIGNETS",
			"AUTHENTIFICATION_MDP_SIGNETS"),

	WEB_CONFERENCE(NomAppliEnum.WEB_CONFERENCE,
			"URL_INTERNE_DOMAINE_CONTEXTE_CONFERENCE",
			"AUTHENTIFICATION_USERNAME_CONFERENCE",
			"AUTHENTIFICATION_MDP_CONFERENCE"),

	/**
	 * The key suffix here is STATS, not STATISTIQUES, so key names cannot be built from the
	 * constant name and must be read from these arguments.
	 */
	WEB_STATISTIQUES(NomAppliEnum.WEB_STATISTIQUES,
			"URL_INTERNE_DOMAINE_CONTEXTE_STATS",
			"AUTHENTIFICATION_USERNAME_STATS",
			"AUTHENTIFICATION_MDP_STATS"),

	WEB_BREVESDUNET(NomAppliEnum.WEB_BREVESDUNET,
			"URL_INTERNE_DOMAINE_CONTEXTE_BREVESDUNET",
			"AUTHENTIFICATION_USERNAME_BREVESDUNET",
			"AUTHENTIFICATION_MDP_BREVESDUNET"),

	MESSAGERIE(NomAppliEnum.MESSAGERIE,
			"URL_INTERNE_DOMAINE_CONTEXTE_MESSAGERIE",
			"AUTHENTIFICATION_USERNAME_MESSAGERIE",
			"AUTHENTIFICATION_MDP_MESSAGERIE"),

	CAHIER_TEXTE(NomAppliEnum.CAHIER_TEXTE,
			"URL_INTERNE_DOMAINE_CONTEXTE_CAHIER_TEXTE",
			"AUTHENTIFICATION_USERNAME_CAHIER_TEXTE",
			"AUTHENTIFICATION_MDP_CAHIER_TEXTE"),

	AGENDAS(NomAppliEnum.AGENDAS, "URL_INTERNE_DOMAINE_CONTEXTE_AGENDAS",
			"AUTHENTIFICATION_USERNAME_AGENDAS",
			"AUTHENTIFICATION_MDP_AGENDAS"),

	DOCS(NomAppliEnum.DOCS, "URL_INTERNE_DOMAINE_CONTEXTE_DOCS",
			"AUTHENTIFICATION_USERNAME_DOCS", "AUTHENTIFICATION_MDP_DOCS"),

	ABSENCES(NomAppliEnum.ABSENCES,
			"URL_INTERNE_DOMAINE_CONTEXTE_ABSENCES",
			"AUTHENTIFICATION_USERNAME_ABSENCES",
			"AUTHENTIFICATION_MDP_ABSENCES");

	/**
	 * In the constants shown each NomAppliEnum appears at most once, so the lookup below can match
	 * at most one entry.
	 */
	private NomAppliEnum nom;

	/**
	 * Key of the internal context URL property, returned at index 0 of the lookup array.
	 */
	private String proprieteConfigContexteStr;

	private String proprieteConfigAuthUserStr;

	private String proprieteConfigAuthMdpStr;

	/**
	 * Retourne un tableau contenant les noms des propriétés de configuration du contexte de l'application,
	 * du nom d'utilisateur d'authentification et du mot de passe d'authentification de l'application
	 *
	 * @param nom nom de l'application qu'on veut
	 *
	 * @return un tableau, ou null si l'application n'a pas de contexte déclaré
	 */
	public static String[] getProprieteConfigTabParNom(NomAppliEnum nom) {
		ContexteAppliConfigEnum[] contexteAppliConfigEnumTab = values();
		for (ContexteAppliConfigEnum contexteAppliConfigEnum : contexteAppliConfigEnumTab) {
			// Comparison is on the NomAppliEnum constant; a null nom matches nothing, and
			// applications with no entry here, such as WEB_CARNET_ADRESSES or SERVICE_SIGNETS,
			// fall through to the null return.
			if (contexteAppliConfigEnum.getNom().equals(nom)) {
				// A new array is built on each call, so a caller may alter it without touching the
				// enum; for example WEB_FORUM gives {URL_INTERNE_DOMAINE_CONTEXTE_FORUM,
				// AUTHENTIFICATION_USERNAME_FORUM, AUTHENTIFICATION_MDP_FORUM}.
				String[] tab = new String[3];
				tab[0] = contexteAppliConfigEnum.getProprieteConfigContexteStr();
				tab[1] = contexteAppliConfigEnum.getProprieteConfigAuthUserStr();
				tab[2] = contexteAppliConfigEnum.getProprieteConfigAuthMdpStr();
				return tab;
			}
		}
		// Callers must check the result for null before indexing it.
		return null;
	}

	ContexteAppliConfigEnum(NomAppliEnum nom, String proprieteConfigContexteStr, String proprieteConfigAuthUserStr, String proprieteConfigAuthMdpStr) {
		this.nom = nom;
		this.proprieteConfigContexteStr = proprieteConfigContexteStr;
		this.proprieteConfigAuthUserStr = proprieteConfigAuthUserStr;
		this.proprieteConfigAuthMdpStr = proprieteConfigAuthMdpStr;
	}

	public NomAppliEnum getNom() {
		return nom;
	}

	/**
	 * Enum constants are single shared instances, so this setter and the others rewrite the
	 * mapping for every caller; getProprieteConfigTabParNom reads whatever values are current.
	 */
	public void setNom(NomAppliEnum nom) {
		this.nom = nom;
	}

	public String getProprieteConfigContexteStr() {
		return proprieteConfigContexteStr;
	}

	public void setProprieteConfigContexteStr(String proprieteConfigContexteStr) {
		this.proprieteConfigContexteStr = proprieteConfigContexteStr;
	}

	public String getProprieteConfigAuthUserStr() {
		return proprieteConfigAuthUserStr;
	}

	public void setProprieteConfigAuthUserStr(String proprieteConfigAuthUserStr) {
		this.proprieteConfigAuthUserStr = proprieteConfigAuthUserStr;
	}

	public String getProprieteConfigAuthMdpStr() {
		return proprieteConfigAuthMdpStr;
	}

	public void setProprieteConfigAuthMdpStr(String proprieteConfigAuthMdpStr) {
		this.proprieteConfigAuthMdpStr = proprieteConfigAuthMdpStr;
	}
}
