/*
 * One notification content item: text, an emphasis flag and an optional link address, with plain
 * accessors.
 */
package org.valnorex.socle.core.dto.echanges;

import org.valnorex.socle.core.dto.Dto;

/**
 * Contenu d'un objet de notification
 *
 *
 */
public class NotificationContentDto extends Dto {

	private static final long serialVersionUID = 5172801824875308029L;
	/**
	 * The defaults are empty text, no emphasis and a null URL, so a fresh item has readable text
	 * without a setter call.
	 */
	private String texteStr = "";
	private boolean emphasizeBln = false;
	private String urlStr = null;
	
	public String getTexteStr() {
		return texteStr;
	}

	public void setTexteStr(String texteStr) {
		this.texteStr = texteStr;
	}

	public boolean isEmphasizeBln() {
		return emphasizeBln;
	}

	public void setEmphasizeBln(boolean emphasizeBln) {
		this.emphasizeBln = emphasizeBln;
	}

	public String getUrlStr() {
		return urlStr;
	}

	public void setUrlStr(String urlStr) {
		this.urlStr = urlStr;
	}
}
