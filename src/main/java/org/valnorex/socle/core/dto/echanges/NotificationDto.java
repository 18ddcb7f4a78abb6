/*
 * A notification made of a sending service, given as a NomAppliEnum value, and an ordered list of
 * content items.
 */
package org.valnorex.socle.core.dto.echanges;

import java.util.ArrayList;
import java.util.List;

import org.valnorex.socle.core.dto.Dto;
import org.valnorex.socle.core.utils.constantes.NomAppliEnum;

/**
 * Objet de notification : service émetteur et liste de contenus
 *
 *
 */
public class NotificationDto extends Dto {
	private static final long serialVersionUID = 5172801824875308029L;
	
	private NomAppliEnum service;
	/**
	 * Starts as an empty ArrayList, so callers can add items through the getter without calling
	 * the setter. The setter replaces the list reference and may set it to null.
	 */
	private List<NotificationContentDto> notificationContentDtoList = new ArrayList<NotificationContentDto>();
	
	public NomAppliEnum getService() {
		return service;
	}

	public void setService(NomAppliEnum service) {
		this.service = service;
	}

	public List<NotificationContentDto> getNotificationContentDtoList() {
		return notificationContentDtoList;
	}

	public void setNotificationContentDtoList(
			List<NotificationContentDto> notificationContentDtoList) {
		this.notificationContentDtoList = notificationContentDtoList;
	}	
}
