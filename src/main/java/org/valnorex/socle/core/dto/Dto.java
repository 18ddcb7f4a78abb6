/*
 * Serializable, field-less base type extended by the data transfer objects.
 */
package org.valnorex.socle.core.dto;

import java.io.Serializable;

public class Dto implements Serializable{

    private static final long serialVersionUID = -3089086604884289202L;
    
}
