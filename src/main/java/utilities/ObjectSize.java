/*
 * Reads slots bytes from position as one unsigned big-endian number.
 */
package utilities;

public class ObjectSize {

	public static int calculate(byte[] fileArray, int slots, int position){
		
		String result = HexChar.stringHex(fileArray, slots, position);
		
		return Integer.parseInt(result, 16);
		
	}
	
	
}
