package utilities;

public class ObjectDetails {
	
	/**
	 * 
	 * @param fileArray
	 * @param position
	 * @return retrieves and constructs the text from the Info field.
	 */
	
public static String getObjectINFO(byte[] fileArray, int position) {
		
		// Reads as many bytes as the first byte's value, from that byte; the text ends at the
		// first non-readable byte.
		int obNamSize = Integer.parseInt(HexChar.stringHex(fileArray, 1, position), 16);
		String hexStringOfName = HexChar.getString(fileArray, obNamSize, position).trim();		
		return HexChar.onlyReadableText(hexStringOfName);//keeps only the text before the first non-readable character
		
	}
	
public static int getINFOTextSize(byte[] fileArray, int cp) {
	
	// One byte, so the size is always 0..255.
	return Integer.parseInt(HexChar.stringHex(fileArray, 1, cp), 16);//gets the size of the info field

}//end of getINFOTextSize


}//end of CLASS
