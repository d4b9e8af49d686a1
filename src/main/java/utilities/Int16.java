/*
 * Reads slots bytes from position as one big-endian hex value and returns its low 16 bits as a
 * signed number.
 */
package utilities;

        public class Int16 {
            public static int integer16(byte[] fileArray, int slots, int position) {
            String result = "";

            for (int i = position; i < slots + position; i++) {

                result = result + HexChar.byteToHex(fileArray[i]);
            }
            
            // The short cast sign-extends, so bytes ff fe give 65534, which becomes -2.
            return (short) Integer.parseInt(result, 16);
            }
        }
