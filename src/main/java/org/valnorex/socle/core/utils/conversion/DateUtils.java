package org.valnorex.socle.core.utils.conversion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.valnorex.socle.core.utils.log.Logger;

/**
 * Classe utilitaires pour convertir les dates en chaines et les chaines en Date
 */

public class DateUtils {

    private final static Logger LOGGER = Logger.getLogger(DateUtils.class);
	private static final String FORMAT_YYYYMMDD = "yyyy/MM/dd";

    /**
     * Convertir la date en chaine
     */
    public static String convertDateToString(Date date, String formatStr) {
        // A null date yields null. A fresh formatter is built on each call because
        // SimpleDateFormat keeps internal state and is not safe to share across threads.
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            return sdf.format(date);
        } else {
            return null;
        }
    }

	/**
	 * Convertir la date au format YYYY/MM/DD en chaine
	 */
	public static String convertDateToStringYYYYMMDD(Date date) {
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_YYYYMMDD);
			return sdf.format(date);
		} else {
			return null;
		}
	}

    /**
     * Convertir la chaine au format donné en date
     */
    public static Date convertStringToDate(String dateStr, String formatStr) throws ParseException {
        // Null input returns null; a parse failure is logged here and then rethrown unchanged.
        try {
            if (dateStr == null) { return null; }
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            return sdf.parse(dateStr);
        }
        catch (ParseException exception) {
            LOGGER.error(exception.getMessage(), exception);
            throw  exception;
        }
    }

	/**
	 * Convertir la chaine au format YYYY/MM/DD en date
	 */
	public static Date convertStringYYYYMMDDToDate(String dateStr) throws ParseException {
		try {
			if (dateStr == null) { return null; }
			// The formatter is lenient by default, so "2020/13/01" rolls over to 2021/01/01
			// instead of failing, and text after a valid date is ignored.
			SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_YYYYMMDD);
			return sdf.parse(dateStr);
		}
		catch (ParseException exception) {
			LOGGER.error(exception.getMessage(), exception);
			throw  exception;
		}
	}

}
