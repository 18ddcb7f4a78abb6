/*
 * Serializable carrier for FTP connection settings: server address, credentials, port, security
 * and connection type, user root directory, establishment name and client identifier. Each field
 * is read and written through a plain accessor. The only derived value is isImplicit, which tests
 * the connection type.
 */
package org.valnorex.socle.core.dto;

/**
 * Données de connexion à un espace de stockage via FTP
 *
 *
 */
public class ConnexionFtpDto extends Dto {

	private static final long serialVersionUID = 8498231184852605466L;

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getSecurite() {
		return securite;
	}

	public void setSecurite(String securite) {
		this.securite = securite;
	}

	public String getTypeConnexion() {
		return typeConnexion;
	}

	public void setTypeConnexion(String typeConnexion) {
		this.typeConnexion = typeConnexion;
	}

	public void setMotDePasse(String motDePasse) {
		this.motDePasse = motDePasse;
	}
	
	public String getMotDePasse() {
		return motDePasse;
	}
	
	public void setLogin(String login) {
		this.login = login;
	}
	
	public String getLogin() {
		return login;
	}
	
	/**
	 * True only when typeConnexion equals "ftps" ignoring case, so "FTPS" gives true while "ftp"
	 * or null gives false. Calling equalsIgnoreCase on the literal keeps a null type from
	 * throwing.
	 */
	public boolean isImplicit() {
		return "ftps".equalsIgnoreCase(typeConnexion);
	}

	public void setNomEtablissement(String nomEtablissement) {
		this.nomEtablissement = nomEtablissement;
	}
	
	public String getNomEtablissement() {
		return nomEtablissement;
	}
	
	public void setRepertoireRacineUtilisateur(String repertoireRacineUtilisateur) {
		this.repertoireRacineUtilisateur = repertoireRacineUtilisateur;
	}
	
	public String getRepertoireRacineUtilisateur() {
		return repertoireRacineUtilisateur;
	}

	public String getAdresseConnexion() {
		return adresseConnexion;
	}

	public void setAdresseConnexion(String adresseConnexion) {
		this.adresseConnexion = adresseConnexion;
	}

	public void setFtpClientId(String ftpClientId) {
		this.ftpClientId = ftpClientId;
	}

	public String getFtpClientId() {
		return ftpClientId;
	}

	/**
	 * The fields are declared after the accessors, and every String field starts as null.
	 */
	private String ftpClientId;
	private String nomEtablissement;
	private String adresseConnexion;
	private String login;
	private String motDePasse;
	/**
	 * Primitive, so it is 0 until set.
	 */
	private int port;
	private String securite;
	private String typeConnexion;
	/** Racine commune du compte */
	private String repertoireRacineUtilisateur;
	
}
