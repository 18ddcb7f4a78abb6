/*
 * Serializable technical view of a user: identifier, type text, a code string and group
 * identifiers.
 */
package org.valnorex.socle.core.dto;

import java.util.List;

/**
 * Données techniques d'un utilisateur
 *
 */
public class UtilisateurDto extends Dto {

	private static final long serialVersionUID = -3089086604884289202L;
	
	private Long id;
	private String typeStr;
	/**
	 * Null until set; the setter stores the caller's list reference and the getter returns it, so
	 * later changes to that list show through here.
	 */
	private List<Long> groupeIdList;
	private String codePorteurStr;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public List<Long> getGroupeIdList() {
		return groupeIdList;
	}

	public void setGroupeIdList(List<Long> groupeIdList) {
		this.groupeIdList = groupeIdList;
	}

	public void setCodePorteurStr(String codePorteurStr) {
		this.codePorteurStr = codePorteurStr;
	}

	public String getCodePorteurStr() {
		return codePorteurStr;
	}
}
