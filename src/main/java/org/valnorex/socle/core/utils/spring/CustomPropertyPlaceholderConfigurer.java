/*
 * Feeds Spring placeholder resolution from ConfigAppli instead of the usual property locations.
 * Spring injects the collaborator and the string settings through the setters, then calls
 * processProperties while post-processing the bean factory; that method first calls
 * configAppli.init with the stored strings and nomApi, then hands the properties returned by
 * getProprietes(nomApi) to the parent class, which replaces placeholders in bean definitions.
 */
package org.valnorex.socle.core.utils.spring;

import java.util.Properties;

import org.valnorex.socle.core.utils.config.ConfigAppli;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * 
 * Classe customisée pour utiliser les propriétés de l'application
 * (remplace le placeholder-configurer de Spring)
 */
public class CustomPropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer
{

	/**
	 * Must be injected before processProperties runs, otherwise the init call throws a
	 * NullPointerException.
	 */
	private ConfigAppli configAppli;
	private String nomApi;
	
	private String fichierConfigVarEnvirStr;
	private String fichierConfigInterneStr;
	private String fichierLog4jVarEnvirStr;
	private String fichierLog4jInterneStr;
	private String delaiRechargementLog4jStr;

	/**
	 * The props argument built by the parent class is not used; only what getProprietes(nomApi)
	 * returns is resolved, and it is fetched after init has received the settings.
	 */
	@Override
	protected void processProperties(ConfigurableListableBeanFactory beanFactoryToProcess,
			   Properties props)
	  throws BeansException {
	       // Initialisation de la config de l'appli
	      configAppli.init(fichierConfigVarEnvirStr,
			      		   fichierConfigInterneStr,
			      		   nomApi,
			      		   fichierLog4jVarEnvirStr,
			      		   fichierLog4jInterneStr,
			      		   delaiRechargementLog4jStr);
          // On appelle la methode originale avec les propriétés de la conf
	      super.processProperties(beanFactoryToProcess, configAppli.getProprietes(nomApi));
    }

	public void setConfigAppli(ConfigAppli configAppli)
	{
		this.configAppli = configAppli;
	}
	public void setNomApi(String nomApi)
	{
		this.nomApi = nomApi;
	}

	public void setFichierConfigVarEnvirStr(String fichierConfigVarEnvirStr)
	{
		this.fichierConfigVarEnvirStr = fichierConfigVarEnvirStr;
	}

	public void setFichierConfigInterneStr(String fichierConfigInterneStr)
	{
		this.fichierConfigInterneStr = fichierConfigInterneStr;
	}

	public void setFichierLog4jVarEnvirStr(String fichierLog4jVarEnvirStr)
	{
		this.fichierLog4jVarEnvirStr = fichierLog4jVarEnvirStr;
	}

	public void setFichierLog4jInterneStr(String fichierLog4jInterneStr)
	{
		this.fichierLog4jInterneStr = fichierLog4jInterneStr;
	}

	public void setDelaiRechargementLog4jStr(String delaiRechargementLog4jStr)
	{
		this.delaiRechargementLog4jStr = delaiRechargementLog4jStr;
	}

	
}
