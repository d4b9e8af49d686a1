/*
 * Checks parsing rules against byte layouts built by TestFiles. The tests cover which bytes the
 * MD5 hash spans, how MIDI key numbers become note names, how IDs resolve to names from the loaded
 * file or to ROM placeholders, and how the Pc3 scan treats bytes that are not objects.
 */
package instruments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import dalnonia.Kurzweil;

import instruments.objects.Program;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utilities.CalculateMD5Hash;
import utilities.KeyboardNotes;
import utilities.SetupControllers;

class RulesTest {

    @TempDir
    Path dir;

    /** Hashes the object as it stands in a file, between other bytes. */
    private static String hash(byte[] object) {
        // The object sits at offset 5 in a buffer padded with 9s on both sides, so the hash has to
        // use the position and the block size, not the array bounds. 19 and 12 are the name-size
        // and block-size offsets that TestFiles.object writes.
        byte[] file = new byte[object.length + 10];
        Arrays.fill(file, (byte) 9);
        System.arraycopy(object, 0, file, 5, object.length);
        return CalculateMD5Hash.calculateHash(file, 5, 19, 12);
    }

    @Test
    void hashCoversTheDataAfterTheNameUpToTheObjectsEnd() throws Exception {
        byte[] data = TestFiles.programData();
        String expected = TestFiles.md5(data);
        // For the name "One", the name size is 5, so dataStart is 5 + 19 + 5 - 1 = 28. That is
        // byte 23 of the object, where TestFiles.object places the data (nameSize + 18). The ID
        // and name therefore never reach the digest.
        assertEquals(expected, hash(TestFiles.object(0x8a, 1, "One", data)));
        assertEquals(expected, hash(TestFiles.object(0x8a, 2, "Another name", data)));

        byte[] other = data.clone();
        // Changing only the last data byte must change the hash, which shows the hashed range runs
        // to the object's end.
        other[data.length - 1] = 1;
        assertNotEquals(expected, hash(TestFiles.object(0x8a, 1, "One", other)));
    }

    @Test
    void keyNamesCoverTheMidiRangeOnly() {
        assertEquals("C-1", KeyboardNotes.getKeyboardNote(0));
        assertEquals("C4", KeyboardNotes.getKeyboardNote(60));
        // 127 % 12 is 7, giving G, and 127 / 12 - 1 is 9, so the top MIDI key is G9. Key 0 gives C
        // and octave -1.
        assertEquals("G9", KeyboardNotes.getKeyboardNote(127));
        assertEquals("128 ERROR", KeyboardNotes.getKeyboardNote(128));
        assertEquals("-1 ERROR", KeyboardNotes.getKeyboardNote(-1));
    }

    @Test
    void lookupsResolveFileAndRomIdsAndMarkTheRest() {
        // The file is loaded first so that IDs 1025, 2049 and 1001 resolve to that file's object
        // names.
        new Kurzweil().kurzweilFile(TestFiles.pc3(dir));

        assertEquals("None", Pc3.isROMProgram("0"));
        assertEquals("ROM Program 3 (placeholder)", Pc3.isROMProgram("3"));
        assertEquals("Test Program", Pc3.isROMProgram("1025"));
        assertEquals("7 NOT FOUND !!!", Pc3.isROMProgram("7"));
        assertEquals("None", Pc3.isROMSetup("0"));
        assertEquals("ROM Setup 1 (placeholder)", Pc3.isROMSetup("1"));
        assertEquals("Test Setup", Pc3.isROMSetup("2049"));
        assertEquals("None", Pc3.isROMEffectChain("0"));
        assertEquals("Test Chain", Pc3.isROMEffectChain("1001"));
        // -1 stands for an empty slot and prints as " - -  ", while 0 is looked up and reported
        // NOT FOUND.
        assertEquals(" - -  ", Pc3.isSongRiff("-1"));
        assertEquals("ROM Song 1 (placeholder)", Pc3.isSongRiff("1"));
        assertEquals("0 NOT FOUND !!!", Pc3.isSongRiff("0"));
        assertEquals(" - -  ", SetupControllers.isSetupController("-1"));
        assertEquals("Poly Mode On", SetupControllers.isSetupController("127"));
        assertEquals("128 NOT FOUND !!!", SetupControllers.isSetupController("128"));
    }

    @Test
    void programWithoutInfoEntriesDisplaysItsIdAndName() {
        // Eight zero bytes of data hold no INFO entries, so the display line holds only the ID and
        // name.
        Program program = new Program(TestFiles.object(0x8a, 7, "Old", new byte[8]), 0, "");
        assertEquals("7 Old\n", Program.display(program));
    }

    @Test
    void scanStepsOverUnknownBytesAndStopsNearTheEnd() {
        byte[] song = TestFiles.object(0x70, 5, "Song", new byte[8]);
        // Layout: a 36-byte zero header, two 0xee bytes, the song at 38, then five trailing 0xee
        // bytes. The file length is written at header offset 8.
        byte[] file = new byte[36 + 2 + song.length + 5];
        Arrays.fill(file, 36, file.length, (byte) 0xee);
        System.arraycopy(song, 0, file, 38, song.length);
        TestFiles.put(file, 8, 4, file.length);

        Pc3 scan = new Pc3();
        scan.objectScan(file);
        // Only the song is listed: the two bytes before it are stepped over and the five after it
        // yield no object.
        assertEquals("[SONG]  5 Song\n", scan.getObjects());
    }
}
