/*
 * Formats an integer count of hundredths as a string with exactly two decimal places.
 */
package utilities;

import java.text.DecimalFormat;

public class DecimalPlaces {

	
	/**
	 * Decimal format
	 * @param number
	 * @return
	 */
	public static String twoDecimalPlaces(int number) {
		
		DecimalFormat fmt = new DecimalFormat("0.00");
		// Dividing by 100.0 keeps the fraction: 1234 gives 12.34, and -5 gives -0.05.
		return fmt.format(number / 100.0);
	}
}
