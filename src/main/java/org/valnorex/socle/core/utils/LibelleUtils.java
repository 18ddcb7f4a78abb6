/*
 * Looks up message texts by key in one Properties object shared by all instances, set through
 * setFichierMessageProperties; a missing key returns null.
 */
package org.valnorex.socle.core.utils;

import java.util.Properties;

public class LibelleUtils 
{
	private static  Properties fichierMessageProperties;
	
	public void setFichierMessageProperties(Properties fichierMessageProperties) 
	{
		LibelleUtils.fichierMessageProperties = fichierMessageProperties;
	}
	
  public String getLibelleParClef(String clef )
  {
		return fichierMessageProperties.getProperty(clef);
  }
	
}
