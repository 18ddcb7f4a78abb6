/*
 * Dozer custom converter between Integer and Boolean in both directions. The direction is chosen
 * by the runtime type of the source, and null maps to null.
 */
package org.valnorex.socle.core.utils.adapter;

import net.sf.dozer.util.mapping.MappingException;
import net.sf.dozer.util.mapping.converters.CustomConverter;

/**
 * Convertisseur Boolean vers Integer
 *  Integer - boolean
 *     0    -   false
 *     1    -   true
 */
public class ConverterBooleanInteger  implements CustomConverter {

   public Object convert(Object destination,
                         Object source,
                         Class destClass,
                         Class sourceClass) {


      if (source== null) {
         return null;
      }


      if (source instanceof Integer) {
         // Only 1 maps to true. Any other integer, such as 2 or -1, gives false.
         return ((Integer) source).intValue() == 1;
      }

      if (source instanceof Boolean) {
         // The Boolean is unboxed for the comparison, so true gives 1 and false gives 0.
         return (Boolean) source == true ? 1 : 0;
      }


      throw new MappingException("Converter ConverterBooleanInteger" +
                                 " used incorrectly. Arguments passed in were:" +
                                 destination +
                                 " and " +
                                 source);
   }





}
