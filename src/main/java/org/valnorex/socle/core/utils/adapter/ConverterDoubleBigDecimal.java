/*
 * Dozer custom converter from Double to BigDecimal. Null maps to null, and any other source type
 * is rejected.
 */
package org.valnorex.socle.core.utils.adapter;

import java.math.BigDecimal;

import net.sf.dozer.util.mapping.MappingException;
import net.sf.dozer.util.mapping.converters.CustomConverter;

import org.valnorex.socle.core.utils.log.Logger;

public class ConverterDoubleBigDecimal  implements CustomConverter {

   private final static Logger LOGGER = Logger.getLogger(ConverterDoubleBigDecimal.class);

   public Object convert(Object   destination,
                         Object   source,
                         Class    destClass,
                         Class    sourceClass) {


      if (source== null) {
         // Each branch logs which case was taken at debug level.
         LOGGER.debug("source == null");
         return null;
      }

      // Only the Double to BigDecimal direction is handled. A BigDecimal source falls through to
      // the MappingException, so the converter works one way only.
      if (source instanceof Double) {
         LOGGER.debug("source == Double");
         Double sourceDouble = (Double)source;
         // BigDecimal.valueOf keeps the decimal text of the double, so 0.1 stays 0.1. NaN or
         // infinity throws NumberFormatException.
         return BigDecimal.valueOf(sourceDouble.doubleValue());
      }



      // The message includes both the destination and the source through their toString.
      throw new MappingException("Converter ConverterDoubleBigDecimal" +
                                 " used incorrectly. Arguments passed in were:" +
                                 destination +
                                 " and " +
                                 source);
   }

}
