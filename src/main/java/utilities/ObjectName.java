package utilities;

public class ObjectName {

	/**
	 * 
	 * @param fileArray
	 * @param position
	 * @return returns the name of the object or a blank String if non existent 
	 */
	public static String getObjectName(byte[] fileArray, int position) {
		
		
		// Length byte at offset 19; the name starts at offset 20 and is read as two bytes shorter
		// than it.
		int obNamSize = Integer.parseInt(HexChar.stringHex(fileArray, 1, position+19), 16);
		// A length byte below 2 gives a negative count, so no bytes are read and the name is
		// empty.
		String hexStringOfName = HexChar.getString(fileArray, obNamSize-2, position+20).trim();		
		return HexChar.onlyReadableText(hexStringOfName);//keeps only the text before the first non-readable character
	}
}
