package org.valnorex.socle.core.dto;

import java.util.Date;

/**
 * Représentation d'un élément (fichier ou dossier)
 * dans un espace de stockage via FTP
 */
public class FichierFtpDto implements Comparable<FichierFtpDto> {

    /**
     * Returns the Boolean wrapper, so the value is null until set.
     */
    public Boolean isLienSymboliqueBln() {
        return lienSymboliqueBln;
    }

    public void setLienSymboliqueBln(Boolean lienSymboliqueBln) {
        this.lienSymboliqueBln = lienSymboliqueBln;
    }

    private String nomStr;
    private String cheminStr;
    private Long tailleLg;
    private Date creationDate;
    private Boolean dossierBln;
    private Boolean lienSymboliqueBln;
    private Boolean lienSymboliqueVersDossierBln;
    private String lienSymboliqueCheminStr;

    public String getNomStr() {
        return nomStr;
    }

    public void setNomStr(String nomStr) {
        this.nomStr = nomStr;
    }

    public String getCheminStr() {
        return cheminStr;
    }

    public void setCheminStr(String cheminStr) {
        this.cheminStr = cheminStr;
    }

    public Long getTailleLg() {
        return tailleLg;
    }

    public void setTailleLg(Long tailleLg) {
        this.tailleLg = tailleLg;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Boolean isDossierBln() {
        return dossierBln;
    }

    public void setDossierBln(Boolean dossierBln) {
        this.dossierBln = dossierBln;
    }

    public Boolean isLienSymboliqueVersDossierBln() {
        return lienSymboliqueVersDossierBln;
    }

    public void setLienSymboliqueVersDossierBln(Boolean lienSymboliqueVersDossierBln) {
        this.lienSymboliqueVersDossierBln = lienSymboliqueVersDossierBln;
    }

    public String getLienSymboliqueCheminStr() {
        return lienSymboliqueCheminStr;
    }

    public void setLienSymboliqueCheminStr(String lienSymboliqueCheminStr) {
        this.lienSymboliqueCheminStr = lienSymboliqueCheminStr;
    }

    @Override
    public String toString() {
        return nomStr;
    }

    /**
     * Comparaison de deux FichierFtpDto pour trier une liste de ces elements
     * On applique les règles suivantes : ".." en tête, Dossiers > Fichiers,
     * puis ordre alphabétique sans tenir compte de la casse.
     * @param element l'élément à comparer avec celui-ci
     * @return 0, 1 ou -1
     */
    public int compareTo(FichierFtpDto element) {

        FichierFtpDto Fichier1Dto = null;
        FichierFtpDto Fichier2Dto = null ;


        FichierFtpDto Dossier1Dto = null;
        FichierFtpDto Dossier2Dto = null;



        // Both isDossierBln values are unboxed here, so dossierBln must be set on both elements or
        // a NullPointerException follows.
        if ( this.isDossierBln()) {
            Dossier1Dto = this;
        }
        else
        {
            Fichier1Dto = this;
        }

        

        if ( element.isDossierBln() ) {
            Dossier2Dto = element;
        }
        else
        {
            Fichier2Dto = element;
        }

        //cas ..
        if (element.getNomStr().equalsIgnoreCase("..")) {
            // ".." sorts before every other element, so a sorted list starts with it. Both names
            // must be non-null.
            return this.getNomStr().equalsIgnoreCase("..") ? 0 : 1;
        }
        if (this.getNomStr().equalsIgnoreCase("..")) {
            return -1;
        }

        //cas 2 dossiers
        if ((Dossier1Dto != null) && (Dossier2Dto != null)) {
           // Names are compared ignoring case. For example, "archives" sorts before "Photos"
           // because "a" comes before "p".
           return Dossier1Dto.getNomStr().compareToIgnoreCase(Dossier2Dto.getNomStr());
        }
        //cas 2 fichiers
        else if ((Fichier1Dto != null) && (Fichier2Dto != null)) {
            return Fichier1Dto.getNomStr().compareToIgnoreCase(Fichier2Dto.getNomStr());
        }
        //cas 1 dossier 1 fichier
        else if ((Dossier1Dto != null) && (Fichier2Dto != null)) {
            // A folder sorts before a file, so a sorted list shows all folders first.
            return -1;
        }
        //cas 1 fichier 1 dossier
        else if ((Fichier1Dto != null) && (Dossier2Dto != null)) {
            return 1;
        }
        return 0;
    }
}
