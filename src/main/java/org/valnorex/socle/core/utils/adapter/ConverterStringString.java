/*
 * Dozer custom converter that passes a String through unchanged and turns a null source into the
 * empty string. Any other source type is rejected.
 */
package org.valnorex.socle.core.utils.adapter;

import net.sf.dozer.util.mapping.MappingException;
import net.sf.dozer.util.mapping.converters.CustomConverter;

import org.valnorex.socle.core.utils.log.Logger;

/**
 * Convertisseur string vers string
 *  Si la source est null renvoie la chaine vide ""
 */
public class ConverterStringString  implements CustomConverter {

   private final static Logger LOGGER = Logger.getLogger(ConverterStringString.class);

   public Object convert(Object   destination,
                         Object   source,
                         Class    destClass,
                         Class    sourceClass) {


      if (source== null) {
         // Unlike the other converters here, a null source yields "" rather than null.
         return "";
      }

      if (source instanceof String) {
         // The same String instance is returned, with no trimming.
         return source;
      }



      throw new MappingException("Converter ConverterStringString" +
                                 " used incorrectly. Arguments passed in were:" +
                                 destination +
                                 " and " +
                                 source);
   }

}
