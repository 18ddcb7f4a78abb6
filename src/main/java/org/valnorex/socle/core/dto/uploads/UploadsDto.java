/*
 * Gathers the upload state of one entity: the on/off switches for attachment and image upload, the
 * current image as a PieceJointeDto with its display settings, the list of attached files, two
 * string lists named for deletion, and the incoming image and incoming file, each given as a File
 * with its own file name and content type. Apart from the defaults set at construction, it holds
 * no logic. Every accessor reads or writes its field directly, so callers share the lists and the
 * nested DTO with this object.
 */
package org.valnorex.socle.core.dto.uploads;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.valnorex.socle.core.dto.Dto;

/**
 * Dto préparant un entité à recevoir des fichiers joints ou une image
 *
 */
public class UploadsDto extends Dto
{

    private static final long serialVersionUID = -5488454332375464269L;

    /**
     * Both switches start true, so uploads count as enabled until a caller turns them off; being
     * Boolean, they can also be set to null.
     */
    private Boolean uploadPJActif = true;
    private Boolean uploadImageActif = true;

    /**
     * Starts as an empty PieceJointeDto, so getImageEntite returns a usable object until
     * setImageEntite is called with null.
     */
    private PieceJointeDto imageEntite = new PieceJointeDto();
    private Long imagePosition;
    /**
     * Defaults to 100; the String constructor parses "100" on each construction.
     */
    private Long imageRedimensionnement = new Long("100");
    private Long imageLargeur;
    private String imageUrl;

    /**
     * Starts empty so callers can add entries without a null check; the two deletion lists below
     * have no default and stay null until set.
     */
    private List<PieceJointeDto> pieceJointeDtoList = new ArrayList<PieceJointeDto>();

    private List<String> pieceJointeSupprimerList;
    private List<String> imageSupprimerList;

    /**
     * The incoming image is described by three separate fields (File, name, content type). No
     * setter checks that the three describe the same upload, so they must be set together.
     */
    private File uploadImg;
    private String uploadImgFileName;
    private String uploadImgContentType;

    /**
     * No default, unlike the two upload switches, so this reads null until something sets it.
     */
    private Boolean ouvertureDirecteAutoriseeBln;

    /**
     * The same three-field pattern as the image upload, for an attached file.
     */
    private File uploadFile;
    private String uploadFileFileName;
    private String uploadFileContentType;

    public Boolean getUploadPJActif()
    {
        return uploadPJActif;
    }

    public void setUploadPJActif(Boolean uploadPJActif)
    {
        this.uploadPJActif = uploadPJActif;
    }

    public Boolean getUploadImageActif()
    {
        return uploadImageActif;
    }

    public void setUploadImageActif(Boolean uploadImageActif)
    {
        this.uploadImageActif = uploadImageActif;
    }

    public PieceJointeDto getImageEntite()
    {
        return imageEntite;
    }

    public void setImageEntite(PieceJointeDto imageEntite)
    {
        this.imageEntite = imageEntite;
    }

    public Long getImagePosition()
    {
        return imagePosition;
    }

    public void setImagePosition(Long imagePosition)
    {
        this.imagePosition = imagePosition;
    }

    public Long getImageRedimensionnement()
    {
        return imageRedimensionnement;
    }

    public void setImageRedimensionnement(Long imageRedimensionnement)
    {
        this.imageRedimensionnement = imageRedimensionnement;
    }

    public Long getImageLargeur()
    {
        return imageLargeur;
    }

    public void setImageLargeur(Long imageLargeur)
    {
        this.imageLargeur = imageLargeur;
    }

    public List<PieceJointeDto> getPieceJointeDtoList()
    {
        return pieceJointeDtoList;
    }

    public void setPieceJointeDtoList(List<PieceJointeDto> pieceJointeDtoList)
    {
        this.pieceJointeDtoList = pieceJointeDtoList;
    }

    public File getUploadImg()
    {
        return uploadImg;
    }

    public void setUploadImg(File uploadImg)
    {
        this.uploadImg = uploadImg;
    }

    public File getUploadFile()
    {
        return uploadFile;
    }

    public void setUploadFile(File uploadFile)
    {
        this.uploadFile = uploadFile;
    }

    public List<String> getPieceJointeSupprimerList()
    {
        return pieceJointeSupprimerList;
    }

    public void setPieceJointeSupprimerList(List<String> pieceJointeSupprimerList)
    {
        this.pieceJointeSupprimerList = pieceJointeSupprimerList;
    }

    public List<String> getImageSupprimerList()
    {
        return imageSupprimerList;
    }

    public void setImageSupprimerList(List<String> imageSupprimerList)
    {
        this.imageSupprimerList = imageSupprimerList;
    }

    public String getUploadImgFileName()
    {
        return uploadImgFileName;
    }

    public void setUploadImgFileName(String uploadImgFileName)
    {
        this.uploadImgFileName = uploadImgFileName;
    }

    public String getUploadImgContentType()
    {
        return uploadImgContentType;
    }

    public void setUploadImgContentType(String uploadImgContentType)
    {
        this.uploadImgContentType = uploadImgContentType;
    }

    public String getUploadFileFileName()
    {
        return uploadFileFileName;
    }

    public void setUploadFileFileName(String uploadFileFileName)
    {
        this.uploadFileFileName = uploadFileFileName;
    }

    public String getUploadFileContentType()
    {
        return uploadFileContentType;
    }

    public void setUploadFileContentType(String uploadFileContentType)
    {
        this.uploadFileContentType = uploadFileContentType;
    }

    public void setOuvertureDirecteAutoriseeBln(Boolean ouvertureDirecteAutoriseeBln) {
        this.ouvertureDirecteAutoriseeBln = ouvertureDirecteAutoriseeBln;
    }

    public Boolean getOuvertureDirecteAutoriseeBln() {
        return ouvertureDirecteAutoriseeBln;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
