package utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CalculateMD5Hash {

	/**
	 * 
	 * @param fileArray
	 * @param position start of the object
	 * @param nameSizeOffset offset of the name size byte
	 * @param blockSizeOffset offset of the 4-byte block size
	 * @return MD5 hash, as 32 lowercase hex digits, of the object's data from the first byte after
	 * its name up to the object's end, so that the ID and name do not count
	 */
	public static String calculateHash(byte[] fileArray, int position, int nameSizeOffset, int blockSizeOffset) {
		
		int nameSize = Integer.parseInt(HexChar.stringHex(fileArray, 1, position+nameSizeOffset), 16);
		// Example with the layout TestFiles.object builds: the name size is at 19, and the name
		// "One" gives a name size of 5, so data starts at position + 19 + 5 - 1 = position + 23.
		// That is the first byte after the three name bytes starting at 20.
		int dataStart = position + nameSizeOffset + nameSize - 1;
		// The block size counts from the object's first byte, so adding it to position gives the
		// end offset.
		int objectEnd = position + ObjectSize.calculate(fileArray, 4, position+blockSizeOffset);
		
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// If the block size is smaller than the header plus the name, the length is negative
			// and update throws IllegalArgumentException.
			md5.update(fileArray, dataStart, objectEnd - dataStart);
			byte[] digest = md5.digest();
			return HexChar.stringHex(digest, digest.length, 0);
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has MD5
			throw new IllegalStateException(e);
		}
	}// end calculateHash
}
