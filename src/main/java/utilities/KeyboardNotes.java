package utilities;

public class KeyboardNotes {

	private static final String[] NOTES = {
		"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"
	};

	/**
	 * 
	 * @param key MIDI key number
	 * @return name and octave of the key, 60 being "C4"; a value outside 0..127 comes back as the
	 * number followed by " ERROR"
	 */
	public static String getKeyboardNote(int key) {
		
		if (key < 0 || key > 127) {
			return key + " ERROR";
		}
		
		// 60 % 12 = 0 gives "C", and 60 / 12 - 1 = 4, so 60 is "C4". Key 0 lands in octave -1.
		return NOTES[key % 12] + (key / 12 - 1);
	}// end getKeyboardNote
}
