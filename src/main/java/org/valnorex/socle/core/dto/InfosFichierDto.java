/*
 * Serializable pair linking a data identifier to a file name, with plain accessors and no
 * validation.
 */
package org.valnorex.socle.core.dto;

/**
 * Informations d'un fichier du socle
 *
 */
public class InfosFichierDto extends Dto {

	private static final long serialVersionUID = -3089086604884289202L;

	/**
	 * Nullable Long that stays null until set.
	 */
	private Long idDonnee;
	private String nomFichierStr;

	public Long getIdDonnee() {
		return idDonnee;
	}

	public void setIdDonnee(Long idDonnee) {
		this.idDonnee = idDonnee;
	}

	public String getNomFichierStr() {
		return nomFichierStr;
	}

	public void setNomFichierStr(String nomFichierStr) {
		this.nomFichierStr = nomFichierStr;
	}
}
