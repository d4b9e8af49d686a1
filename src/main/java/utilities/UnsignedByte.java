/*
 * Widens a byte to its unsigned value, so byte -1 becomes 255.
 */
package utilities;

public class UnsignedByte {
	public static int unsignedToByte(byte b) {
		return b & 0xFF;
	}

}
