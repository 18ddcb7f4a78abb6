/*
 * Implements the adapter on a Dozer mapper. Both list methods pass every element through map, so
 * null elements become null entries in the result.
 */
package org.valnorex.socle.core.utils.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.sf.dozer.util.mapping.DozerBeanMapper;
import net.sf.dozer.util.mapping.MapperIF;

public class AdapterDozerImpl implements Adapter {

   private MapperIF mapper = new DozerBeanMapper();

   /**
    * Replaces the default mapper with one built from these mapping files. Calls made before this
    * use a mapper without them.
    */
   public void setMappingFiles(List<String> mappingFiles) {
      mapper = new DozerBeanMapper(mappingFiles);
   }

   public <E> E map(Object sourceObj, Class<E> destClass) {
      // A null source returns null without reaching Dozer.
      if (sourceObj == null) {
         return null;
      }
      return (E) mapper.map(sourceObj, destClass);
   }

   public <E> List<E> mapToList(Collection<?> sourceObjList, Class<E> destClassList) {
      List<E> result = new ArrayList<E>();
      for (Object obj : sourceObjList) {
         result.add(map(obj, destClassList));
      }
      return result;
   }

   public <E> List<E> mapToList(Object[] sourceObjList, Class<E> destClass) {
      return mapToList(Arrays.asList(sourceObjList), destClass);
   }

}
