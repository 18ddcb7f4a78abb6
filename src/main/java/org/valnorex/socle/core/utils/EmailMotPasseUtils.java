/*
 * Builds and sends account e-mails. Each method reads a subject template and a body template from
 * LibelleUtils by a fixed key, replaces placeholders such as {titreEnt}, {user}, {mdp} and {url}
 * using String.replaceAll, then passes the result to EmailUtils.envoyerMail. Both collaborators
 * are static fields filled through instance setters, so setLibelleUtils and setEmailUtils must run
 * before any send, and every instance uses whichever values were set last.
 */
package org.valnorex.socle.core.utils;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;

import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;

public class EmailMotPasseUtils 
{

	/**
	 * Each constant is a regex with escaped braces, because '{' is a quantifier in regex; each one
	 * matches the literal text such as {user}.
	 */
	public static final String VARIABLE_USER = "\\{user\\}";
	public static final String VARIABLE_MDP = "\\{mdp\\}";
	public static final String VARIABLE_URL = "\\{url\\}";
	public static final String VARIABLE_TITRE_ENT = "\\{titreEnt\\}";
	
	/**
	 * Remains null until the setters below run; any send before that fails with a
	 * NullPointerException on the first template lookup.
	 */
	private static LibelleUtils libelleUtils;
	private static EmailUtils emailUtils;
	
	/**
	 * Substitutes only the title and the password; a {user} or {url} left in this template is sent
	 * as it stands.
	 */
	public void envoyerMailScolarite(String adresseDestinataireStr, String adresseExpediteurStr,  String titreEnt, String mdp) throws ServiceTechniqueException, ServiceFonctionnelleException, IOException {

		// If the key is absent from the properties, getLibelleParClef returns null, and the next
		// replaceAll throws a NullPointerException.
		String texteStr  = libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_MESSAGE_SCOLARITE"); 
		texteStr  		 = texteStr.replaceAll(VARIABLE_TITRE_ENT, titreEnt);
		// quoteReplacement makes a '$' or '\' in the password appear literally, instead of being
		// read as a group reference or an escape.
		texteStr  		 = texteStr.replaceAll(VARIABLE_MDP, Matcher.quoteReplacement(mdp));
		
		String objetStr = libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_OBJET_SCOLARITE"); 
		objetStr  		= objetStr.replaceAll(VARIABLE_TITRE_ENT, titreEnt);
		
		emailUtils.envoyerMail(adresseDestinataireStr, adresseExpediteurStr, texteStr, objetStr);
		
	}
	public void envoyerMail(String adresseDestinataireStr, String adresseExpediteurStr,  String titreEnt,String user, String mdp, String url) throws ServiceTechniqueException, ServiceFonctionnelleException, IOException {
				
		String texteStr = libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_MESSAGE");
		String objetStr = libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_OBJET");
		// The subject only receives the title; the body receives all four values.
		objetStr  		= objetStr.replaceAll(VARIABLE_TITRE_ENT, titreEnt);		
		texteStr  		= texteStr.replaceAll(VARIABLE_TITRE_ENT, titreEnt);		
		texteStr  		= texteStr.replaceAll(VARIABLE_USER, user);
		texteStr  		= texteStr.replaceAll(VARIABLE_MDP, Matcher.quoteReplacement(mdp));
		texteStr  		= texteStr.replaceAll(VARIABLE_URL, url);
		emailUtils.envoyerMail(adresseDestinataireStr, adresseExpediteurStr, texteStr, objetStr);		
	}
	/**
	 * Same flow as envoyerMail, but with no password, so {mdp} is not replaced.
	 */
	public void envoyerMailIdentfiant(String adresseDestinataireStr, String adresseExpediteurStr,  String titreEnt,String user, String url) throws ServiceTechniqueException, ServiceFonctionnelleException, IOException {
		
		String texteStr = libelleUtils.getLibelleParClef("EMAIL_IDENTIFIANT_MESSAGE");
		String objetStr = libelleUtils.getLibelleParClef("EMAIL_IDENTIFIANT_OBJET");
		objetStr  		= objetStr.replaceAll(VARIABLE_TITRE_ENT, titreEnt);		
		texteStr  		= texteStr.replaceAll(VARIABLE_TITRE_ENT, titreEnt);		
		texteStr  		= texteStr.replaceAll(VARIABLE_USER, user);
		texteStr  		= texteStr.replaceAll(VARIABLE_URL, url);
		emailUtils.envoyerMail(adresseDestinataireStr, adresseExpediteurStr, texteStr, objetStr);		
	}
	
	public void envoyerMailAdmin(String adresseDestinataireStr, String adresseExpediteurStr,  String titreEnt,String user, String mdp, String url) throws ServiceTechniqueException, ServiceFonctionnelleException, IOException {
		
		String texteStr = libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_MESSAGE_ADMIN");
		String objetStr = libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_OBJET_ADMIN");
		texteStr  		= texteStr.replaceAll(VARIABLE_TITRE_ENT, titreEnt);
		texteStr  		= texteStr.replaceAll(VARIABLE_USER, user);
		texteStr  		= texteStr.replaceAll(VARIABLE_MDP, Matcher.quoteReplacement(mdp));
		texteStr  		= texteStr.replaceAll(VARIABLE_URL, url);
		objetStr  		= objetStr.replaceAll(VARIABLE_TITRE_ENT, titreEnt);
		
		emailUtils.envoyerMail(adresseDestinataireStr, adresseExpediteurStr, texteStr, objetStr);		
	}


	
	/**
	 * Uses the same templates as the single-value overload but joins the lists first. Both lists
	 * must be non-null, and an empty title list gives an empty title.
	 */
	public void envoyerMailAdmin(String adresseDestinataireStr, String adresseExpediteurStr,  List<String> titreEnt,String user, String mdp, List<String> url) throws ServiceTechniqueException, ServiceFonctionnelleException, IOException {
		
		String texteStr = libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_MESSAGE_ADMIN");
		String objetStr = libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_OBJET_ADMIN");
		String titre = "";
		String urlFinal = "";
		int tailleListe = titreEnt.size();
		int compteur = 0;
		for (String tmp: titreEnt){
			titre += tmp;
			// This places the "and" label before the last title and ", " between the others. For
			// titles [A, B, C], size 3 gives "A, " at index 0, "B " + label + " " at index 1, and
			// nothing after C at index 2, so the result reads "A, B and C". For [A, B], the first
			// pass adds the label directly; for a single title, nothing is added.
			if (tailleListe==compteur+2){
				titre += " "+libelleUtils.getLibelleParClef("EMAIL_MOT_PASSE_MESSAGE_ADMIN_ET")+" ";
			}
			else if(tailleListe>1 && tailleListe!=compteur+1){
				titre += ", " ;
			}
			compteur++ ;
		}
		for (String tmp: url){
			// Each URL is followed by a newline, the last one included.
			urlFinal += tmp+"\n";
		}
		
		texteStr  		= texteStr.replaceAll(VARIABLE_TITRE_ENT, titre);
		texteStr  		= texteStr.replaceAll(VARIABLE_USER, user);
		texteStr  		= texteStr.replaceAll(VARIABLE_MDP, Matcher.quoteReplacement(mdp));
		texteStr  		= texteStr.replaceAll(VARIABLE_URL, urlFinal);
		
		objetStr  		= objetStr.replaceAll(VARIABLE_TITRE_ENT, titre);
		
		emailUtils.envoyerMail(adresseDestinataireStr, adresseExpediteurStr, texteStr, objetStr);		
	}
	
	
	/**
	 * An instance method that writes a static field, so setting it through one instance affects
	 * all instances.
	 */
	public void setEmailUtils(EmailUtils emailUtils) {
		EmailMotPasseUtils.emailUtils = emailUtils;
	}
	public void setLibelleUtils(LibelleUtils libelleUtils) {
		EmailMotPasseUtils.libelleUtils = libelleUtils;
	}
	

}
