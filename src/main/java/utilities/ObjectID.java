/*
 * Reads an unsigned big-endian 16-bit ID stored six bytes past position.
 */
package utilities;

public class ObjectID {

	public static int getID(byte[] fileArray, int position){		
		
		String result = HexChar.stringHex(fileArray, 2, position+6); 
		
		return Integer.parseInt(result, 16);
		
	}//end getID
}
