/*
 * Dozer custom converter between String and Date in both directions. Both directions use the
 * default-locale date-time format of DateFormat, and the direction is chosen by the runtime type
 * of the source.
 */
package org.valnorex.socle.core.utils.adapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import net.sf.dozer.util.mapping.MappingException;
import net.sf.dozer.util.mapping.converters.CustomConverter;

import org.valnorex.socle.core.utils.log.Logger;

public class ConverterDateString  implements CustomConverter {

   private final static Logger LOGGER = Logger.getLogger(ConverterDateString.class);

   public Object convert(Object   destination,
                         Object   source,
                         Class    destClass,
                         Class    sourceClass) {


      if (source== null) {
         return null;
      }

      if (source instanceof String) {
         // A new DateFormat is created on each call, so no formatter instance is shared between
         // calls. The text must match the whole default date-time pattern.
         DateFormat dateFormat = DateFormat.getDateTimeInstance();
         try {
            return dateFormat.parse((String)source);
         } catch (ParseException e) {
            // Text that fails to parse is only logged here. It then skips the Date check and
            // reaches the MappingException below.
            LOGGER.error(e.getMessage());
            // fait suivre l'exception plus bas
         }
      }

      if (source instanceof Date) {
         // A Date becomes the same default-locale date-time text that the String branch parses.
         return DateFormat.getDateTimeInstance().format((Date)source);
      }



      throw new MappingException("Converter ConverterDateString" +
                                 " used incorrectly. Arguments passed in were:" +
                                 destination +
                                 " and " +
                                 source);
   }

}
