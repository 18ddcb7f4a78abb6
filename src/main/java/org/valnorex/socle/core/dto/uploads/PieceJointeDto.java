/*
 * Carries the data of one attached file between layers: its identifier, the owning entity's
 * identifier, the file name, the creation and update authors and dates, an image flag and one
 * extra string. Every member is a plain getter or setter over its field, except one read-only
 * accessor that escapes the stored name for JavaScript on each call.
 */
package org.valnorex.socle.core.dto.uploads;

import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;
import org.valnorex.socle.core.dto.Dto;

/**
 * Dto de Fichier joint
 *
 */
public class PieceJointeDto extends Dto {

	private static final long serialVersionUID = -6857585376957431209L;

	private Long fichierJointId;
	private Long entiteId;
	private String nomFichierStr;
	private Long auteurCreation;
	private Long auteurMaj;
	/**
	 * Both date fields hold java.util.Date values, not formatted text, despite the suffix.
	 */
	private Date dateCreationStr;
	private Date dateMajStr;
	private boolean imageBln;
	
	private String infoCrypterStr;

	public Long getFichierJointId()
	{
		return fichierJointId;
	}

	public void setFichierJointId(Long fichierJointId)
	{
		this.fichierJointId = fichierJointId;
	}

	/**
	 * renvoie l'escape d'un nom de ficher (pour du JavaScript)
	 * 
	 * @return
	 */
	public String getNomFichierEscpaeJsStr()
	{
		return StringEscapeUtils.escapeJavaScript(nomFichierStr);
	}

	public String getNomFichierStr()
	{
		return nomFichierStr;
	}

	public void setNomFichierStr(String nomFichierStr)
	{
		this.nomFichierStr = nomFichierStr;
	}

	public Long getAuteurCreation()
	{
		return auteurCreation;
	}

	public void setAuteurCreation(Long auteurCreation)
	{
		this.auteurCreation = auteurCreation;
	}

	public Long getAuteurMaj()
	{
		return auteurMaj;
	}

	public void setAuteurMaj(Long auteurMaj)
	{
		this.auteurMaj = auteurMaj;
	}

	public Date getDateCreationStr()
	{
		return dateCreationStr;
	}

	public void setDateCreationStr(Date dateCreationStr)
	{
		this.dateCreationStr = dateCreationStr;
	}

	public Date getDateMajStr()
	{
		return dateMajStr;
	}

	public void setDateMajStr(Date dateMajStr)
	{
		this.dateMajStr = dateMajStr;
	}

	public boolean isImageBln()
	{
		return imageBln;
	}

	public void setImageBln(boolean imageBln)
	{
		this.imageBln = imageBln;
	}

	public String getInfoCrypterStr()
	{
		return infoCrypterStr;
	}

	public void setInfoCrypterStr(String infoCrypterStr)
	{
		this.infoCrypterStr = infoCrypterStr;
	}

	public void setEntiteId(Long entiteId) {
		this.entiteId = entiteId;
	}

	public Long getEntiteId() {
		return entiteId;
	}

}
