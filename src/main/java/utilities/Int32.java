/*
 * Reads slots bytes from position as one big-endian hex value and returns its low 32 bits as a
 * signed int.
 */
package utilities;

        public class Int32 {
            public static int integer32(byte[] fileArray, int slots, int position) {
            String result = "";

            for (int i = position; i < slots + position; i++) {

                result = result + HexChar.byteToHex(fileArray[i]);
            }

            // Parsing as long accepts ffffffff, which Integer.parseInt would reject as too large;
            // the int cast then gives -1.
            return (int) Long.parseLong(result,16);
            }
        }
