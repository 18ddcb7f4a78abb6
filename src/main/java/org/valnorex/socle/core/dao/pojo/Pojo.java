/*
 * Serializable root type with no fields, extended by data holders such as PieceJointe.
 */
package org.valnorex.socle.core.dao.pojo;

import java.io.Serializable;

public class Pojo implements Serializable{

    private static final long serialVersionUID = -3089086604884289202L;


}
