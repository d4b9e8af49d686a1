package utilities;

public class HexChar {

	public static char	toHexChar(int i) {
		
		// Only 0..15 give a hex digit; larger values run past 'f' into other letters.
		if (0 <= i && i <= 9)
			return (char)('0' + i);
		else
			return (char)('a' + (i-10));
	}// end toHexChar
	
	/**
	 * 
	 * @param data
	 * @return Converts bytes to HexString
	 */
	public static String byteToHex(byte data) {
		
		StringBuffer buf = new StringBuffer();
		
		// The mask drops the sign bits that >>> keeps after byte-to-int promotion, so -1 gives
		// 0x0F.
		buf.append(toHexChar((data >>> 4) & 0x0F));
		
		buf.append(toHexChar(data & 0x0F));
		
		return buf.toString();
		
	}// end byteToHex
	
	/**
	 * 
	 * @param fileArray
	 * @param slots
	 * @param position
	 * @return takes a series of byte values and forms them into a hex string
	 */
	public static String stringHex(byte[] fileArray, int slots, int position ) {
		String result = "";
		
		// Reads fileArray[position] to fileArray[position+slots-1], first byte as the high digits;
		// past the end it throws.
		for (int i = position; i < slots + position; i++) {
			
			result = result + byteToHex(fileArray[i]);
		}
		
		return result;
	}// end stringHex
	
	/**
	 * 
	 * @param input
	 * @return only the readable text at the start of "input"; a control character
	 * could return a strange symbol which should not be read or printed
	 */
public static String onlyReadableText(String input){
		
		for (int i = 0; i< input.length(); i++){
			
			char c = input.charAt(i);
			
			// Stops at the first character outside printable ASCII 32..126.
			if (c<32 || c>126) {
				//return the string up until the previous character
				return input.substring(0, i);
			}
		}//end of for loop

		return input;
	}


public static String getString(byte[] fileArray, int slots, int position) {
	
	String result = "";
	
	for (int i = position; i < slots + position; i++) {
		
		// Each byte is sign-extended to a char, so bytes above 0x7F become chars near 0xFFFF.
		result = result + (char)fileArray[i];
	}
	
	return result;
}
}
