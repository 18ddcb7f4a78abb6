/*
 * Dozer custom converter between String and Integer in both directions. The direction is chosen by
 * the runtime type of the source, and null maps to null.
 */
package org.valnorex.socle.core.utils.adapter;

import net.sf.dozer.util.mapping.MappingException;
import net.sf.dozer.util.mapping.converters.CustomConverter;

import org.valnorex.socle.core.utils.log.Logger;

/**
 * Convertisseur de String vers Integer et vice versa.
 */
public class ConverterStringInteger  implements CustomConverter {

   private final static Logger LOGGER = Logger.getLogger(ConverterStringInteger.class);

   public Object convert(Object   destination,
                         Object   source,
                         Class    destClass,
                         Class    sourceClass) {


      if (source== null) {
         return null;
      }

      if (source instanceof String) {
         // Empty text maps to null instead of failing to parse.
         if ("".equals(source)) {
            return null;
         }
         // Other text must be a plain decimal int. For example, "42" gives 42, while " 42" or
         // "4.2" throws NumberFormatException out of the converter.
         return Integer.parseInt((String)source);
      }

      if (source instanceof Integer) {
         // An Integer goes back as its decimal text, for example 42 becomes "42".
         return source.toString();
      }



      throw new MappingException("Converter ConverterStringInteger" +
                                 " used incorrectly. Arguments passed in were:" +
                                 destination +
                                 " and " +
                                 source);
   }

}
