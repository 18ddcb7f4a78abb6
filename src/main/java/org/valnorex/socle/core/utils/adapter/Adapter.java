/*
 * Declares mapping of one object, or of each element of a collection or array, into a destination
 * class.
 */
package org.valnorex.socle.core.utils.adapter;

import java.util.Collection;
import java.util.List;

public interface Adapter {

   <E> E          map(Object sourceObj, Class<E> destClass);
   <E> List<E>    mapToList(Collection<?> sourceObjList, Class<E> destClassList);
   <E> List<E>    mapToList(Object[] sourceObjList, Class<E> destClass);

}
