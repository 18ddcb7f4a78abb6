/*
 * Serializable record of an attached file: identifiers, file name, creation and update authors and
 * timestamps, and an image flag. Each one is exposed through a plain getter and setter with no
 * checks or conversion.
 */
package org.valnorex.socle.core.dao.pojo.uploads;

import java.util.Date;

import org.valnorex.socle.core.dao.pojo.Pojo;

public class PieceJointe extends Pojo{


    private static final long serialVersionUID = -4043813937415565296L;

    /**
     * An object wrapper, so it stays null until set; the same holds for every Long and Date field
     * below.
     */
    private Long fichierJointId;
    private Long entiteId;
    private String nomFichierStr;
    private Long auteurCreation;
    private Long auteurMaj;
    /**
     * Typed as Date despite the Str suffix; the getter and setter pass the same Date reference in
     * and out without formatting it.
     */
    private Date dateCreationStr;
    private Date dateMajStr;
    /**
     * Primitive, so it reads false when never set, unlike the nullable fields above.
     */
    private boolean imageBln;

    public Long getFichierJointId() {
        return fichierJointId;
    }

    public void setFichierJointId(Long fichierJointId) {
        this.fichierJointId = fichierJointId;
    }

    public String getNomFichierStr() {
        return nomFichierStr;
    }

    public void setNomFichierStr(String nomFichierStr) {
        this.nomFichierStr = nomFichierStr;
    }

    public Long getAuteurCreation() {
        return auteurCreation;
    }

    public void setAuteurCreation(Long auteurCreation) {
        this.auteurCreation = auteurCreation;
    }

    public Long getAuteurMaj() {
        return auteurMaj;
    }

    public void setAuteurMaj(Long auteurMaj) {
        this.auteurMaj = auteurMaj;
    }

    public Date getDateCreationStr() {
        return dateCreationStr;
    }

    public void setDateCreationStr(Date dateCreationStr) {
        this.dateCreationStr = dateCreationStr;
    }

    public Date getDateMajStr() {
        return dateMajStr;
    }

    public void setDateMajStr(Date dateMajStr) {
        this.dateMajStr = dateMajStr;
    }


    public boolean isImageBln() {
        return imageBln;
    }

    public void setImageBln(boolean imageBln) {
        this.imageBln = imageBln;
    }

    /**
     * The setter comes before its getter here, but the pair still follows the bean naming pattern.
     */
    public void setEntiteId(Long entiteId) {
        this.entiteId = entiteId;
    }

    public Long getEntiteId() {
        return entiteId;
    }
}
