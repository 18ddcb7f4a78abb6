/*
 * Empty base class that business implementations such as EchangesBusinessImpl extend.
 */
package org.valnorex.socle.core.business;

public class Business {
}
