/*
 * Keeps one string per thread. setPorteur stores it, getPorteurStr returns it (or null if unset),
 * and clearPorteurStr removes it so that a reused thread does not carry it into later work.
 */
package org.valnorex.socle.core.utils;

/**
 * Classe de gestion du porteur courant, conservé par thread.
 *
 */
public class PorteurContextHolder {

   private static final ThreadLocal<String> contextHolder = new ThreadLocal<String>();
      
   public static void setPorteur(String porteurStr) {
	   contextHolder.set(porteurStr);       
   }
   
   public static String getPorteurStr() {
	   return contextHolder.get();
   }
   
   public static void clearPorteurStr() {
	   contextHolder.remove();
   }
   
}
