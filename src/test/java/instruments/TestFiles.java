package instruments;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/**
 * Builds small .pc3 and .p3k files from the byte layout the parsers read, and runs code on the
 * JavaFX thread.
 */
public class TestFiles {

    public static final int PROGRAM_ID = 1025;
    public static final int SETUP_ID = 2049;
    public static final int CHAIN_ID = 1001;
    public static final int SONG_ID = 5;

    /**
     * Guarded by the synchronized fx, because Platform.startup throws IllegalStateException when
     * the toolkit is already running.
     */
    private static boolean fxStarted;

    /** Writes the .pc3 file: master table, song, three unknown bytes, chain, program, setup, QA bank. */
    public static File pc3(Path dir) {
        return write(dir.resolve("TEST.pc3"), file(false));
    }

    /** Writes the .p3k file: the .pc3 objects and a sample. */
    public static File p3k(Path dir) {
        return write(dir.resolve("TEST.p3k"), file(true));
    }

    /** Writes a .pc3 file whose header bytes 12-13 are not zero. */
    public static File badHeader(Path dir) {
        byte[] bytes = file(false);
        // Sets the second of header bytes 12-13 to 1.
        bytes[13] = 1;
        return write(dir.resolve("BAD.pc3"), bytes);
    }

    /**
     * The parts are concatenated in this order after the 36-byte header. The three 0xee bytes
     * between the song and the chain are not an object.
     */
    public static byte[] file(boolean withSample) {
        byte[][] parts = {
            new byte[36],
            object(0x64, 1, "Master Table", masterTable()),
            object(0x70, SONG_ID, "Test Song", new byte[8]),
            {(byte) 0xee, (byte) 0xee, (byte) 0xee},
            object(0x9c, CHAIN_ID, "Test Chain", new byte[8]),
            object(0x8a, PROGRAM_ID, "Test Program", programData()),
            setup(),
            qaBank(),
            withSample ? object(0x9e, 300, "Test Sample", sample()) : new byte[0]
        };
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] bytes = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, bytes, at, part.length);
            at += part.length;
        }
        // Written last, once the total length is known.
        put(bytes, 8, 4, length);
        return bytes;
    }

    /**
     * One object: type tag at 0, ID at 6, block size at 12, name size (name length + 2) at 19,
     * name from 20, then its data.
     */
    public static byte[] object(int type, int id, String name, byte[] data) {
        // Name length + 2. For "One" that is 5, and the data starts at 5 + 18 = 23, right after
        // the name bytes 20-22.
        int nameSize = name.length() + 2;
        byte[] o = new byte[nameSize + 18 + data.length];
        put(o, 0, 4, type);
        put(o, 6, 2, id);
        // The block size covers the whole object, header and name included.
        put(o, 12, 4, o.length);
        o[19] = (byte) nameSize;
        ascii(o, 20, name);
        System.arraycopy(data, 0, o, nameSize + 18, data.length);
        return o;
    }

    /** Master table b0.11 settings; index i here is read at cp + i in MasterTable. */
    private static byte[] masterTable() {
        byte[] d = new byte[80];
        d[1] = 0x0b;
        put(d, 3, 2, 5);        // master tune
        put(d, 21, 2, 12000);   // tempo
        d[50] = 1;              // receive basic channel
        d[51] = 1;              // receive mode Omni
        d[52] = 1;              // all notes off Ignore
        d[53] = 2;              // program change QAccess
        put(d, 54, 2, 2);       // receive velocity map Light 1
        d[59] = 2;              // bank select Ctl 32
        d[60] = 1;              // local keyboard channel 1
        put(d, 61, 2, 3);       // MIDI transpose
        return d;
    }

    /**
     * Program 4.5 with public 3.3, private 3.5 and three FX 3.3 blocks (insert: the file's chain,
     * AUX 1: ROM chain 2, AUX 2: none), one layer, then INFO texts for MIDI 6, 1 and 64.
     */
    public static byte[] programData() {
        Object[] info = {6, "Filter Cutoff", 1, "Vibrato", 64, "Sustain"};
        byte[] d = new byte[600];
        ascii(d, 0, "PC3");
        d[3] = 4;
        d[4] = 5;
        d[8] = 3;
        d[9] = 3;
        d[17] = 3;
        d[18] = 5;
        d[21] = 1;              // layers
        int fx = 66;
        // FX blocks start at 66 and are 12 bytes apart, with the chain ID at +4. A chain of 0
        // stands for none.
        for (int chain : new int[] {CHAIN_ID, 2, 0}) {
            d[fx] = 3;
            d[fx + 1] = 3;
            put(d, fx + 4, 2, chain);
            fx += 12;
        }
        // 102 + 16 + 92 + 318 for the layer: the INFO marker, then the entry count
        d[528] = 1;
        d[529] = 2;
        // The count is of entries, not array items: 6 / 2 = 3.
        put(d, 530, 2, info.length / 2);
        int e = 532;
        for (int i = 0; i < info.length; i += 2) {
            String text = (String) info[i + 1];
            int size = text.length();
            // Each entry: a 4-byte MIDI number, the text length at +7, and the text from +8.
            // "Filter Cutoff" is 13 long, so the next entry starts at 532 + 21 = 553.
            put(d, e, 4, (Integer) info[i]);
            d[e + 7] = (byte) size;
            ascii(d, e + 8, text);
            e += 8 + size;
        }
        return d;
    }

    /** Setup base 3.10, FX 1.5 and MZone 3.13 with two zones of 1216 bytes each. */
    private static byte[] setup() {
        // 351 + 2 * 1216 = 2783 bytes.
        byte[] d = new byte[351 + 2 * 1216];
        ascii(d, 0, "PC3");
        d[3] = 3;
        d[4] = 10;
        put(d, 25, 2, 1);       // aux FX channel, shown as 2
        put(d, 27, 2, 2);       // KB3 channel, shown as 3
        d[29] = 2;              // zones
        d[30] = 1;
        d[31] = 5;
        d[32] = 1;              // FX 1 enabled and loaded
        d[48] = 1;
        d[349] = 3;
        d[350] = 13;
        int[][] zones = {
            // status, channel, destination, low key, high key, transpose, program, riff song
            {2, 1, 1, 21, 108, 0, PROGRAM_ID, -1},
            {1, 2, 2, 0, 127, -12, 2, SONG_ID}
        };
        for (int z = 0; z < zones.length; z++) {
            int[] v = zones[z];
            // The zones start at 351 and 1567.
            int zone = 351 + z * 1216;
            d[zone] = (byte) v[0];
            d[zone + 1] = (byte) v[1];
            d[zone + 3] = (byte) v[2];
            d[zone + 16] = (byte) v[3];
            d[zone + 17] = (byte) v[4];
            put(d, zone + 19, 2, v[5]);
            d[zone + 25] = 100;     // entry volume
            d[zone + 27] = 64;      // entry pan
            int controllers = zone + 37;
            for (int j = 0; j < 25; j++) {
                // All 25 controllers, 21 bytes apart, are first set to -1, which is shown as " - -
                // ". Only the three below are then given values.
                put(d, controllers + j * 21, 2, -1);
            }
            put(d, controllers + 2 * 21, 2, 1);     // mod wheel
            put(d, controllers + 3 * 21, 2, 200);   // pressure, not a known controller
            put(d, controllers + 4 * 21, 2, 7);     // slider A
            // 25 * 21 = 525 controller bytes come before the switches.
            int switches = controllers + 525;
            for (int j = 0; j < 18; j++) {
                put(d, switches + j * 27, 2, -1);
            }
            put(d, switches + 5 * 27, 2, 64);       // foot switch 1
            int arp = switches + 486 + 80 + 4;      // after 8 drum pads of type 0 and the FX bytes
            d[arp + 4] = 1;
            put(d, arp + 14, 2, 12000);
            // -1 in 4 bytes becomes ff ff ff ff.
            put(d, arp + 34 + 3, 4, v[7]);
            put(d, arp + 74, 2, v[6]);
            // For the second zone, arp is 2699, so these are the data's last two bytes, 2781 and
            // 2782.
            d[arp + 82] = 3;                        // the next zone's MZone version
            d[arp + 83] = 13;
        }
        return object(0x9b, SETUP_ID, "Test Setup", d);
    }

    /** Ten 12-byte entries: value at +3, type at +8, a program's slot at +12. */
    private static byte[] qaBank() {
        // 999 matches no program, and 0 entries show as none.
        int[][] entries = {{0x8a, PROGRAM_ID}, {0x9b, SETUP_ID}, {0x8a, 2}, {0x8a, 999}, {0x9b, 0},
            {0x8a, 0}, {0x8a, 0}, {0x8a, 0}, {0x8a, 0}, {0x9b, 1}};
        byte[] d = new byte[125];
        for (int i = 0; i < 10; i++) {
            int[] entry = entries[i];
            // Entries start at 1, 12 apart. +12 is the first byte of the next entry, so it does
            // not touch that entry's value at +3 or type at +8.
            int at = 1 + 12 * i;
            put(d, at + 3, 2, entry[1]);
            d[at + 8] = (byte) entry[0];
            d[at + 12] = (byte) i;
        }
        return object(0x88, 1, "Test Bank", d);
    }

    /** Two stereo sample headers 40 bytes apart: root key, then RAM/ROM flag. */
    private static byte[] sample() {
        byte[] d = new byte[92];
        d[3] = 1;
        d[6] = 1;
        // Root keys 60 and 45, at 12 and 52, show as C4 and A2.
        d[12] = 60;
        d[13] = 0x10;
        d[52] = 45;
        return d;
    }

    /** The MD5 digest of the bytes as lowercase hex, worked out apart from the code under test. */
    public static String md5(byte[] bytes) throws NoSuchAlgorithmException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
    }

    /**
     * Big-endian, low byte last. The shift keeps the sign, so -1 in 2 bytes is ff ff.
     */
    public static void put(byte[] b, int at, int width, int value) {
        for (int i = width - 1; i >= 0; i--) {
            b[at + i] = (byte) value;
            value >>= 8;
        }
    }

    private static void ascii(byte[] b, int at, String text) {
        // In US-ASCII, a character outside ASCII becomes '?'.
        byte[] t = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, b, at, t.length);
    }

    private static File write(Path path, byte[] bytes) {
        try {
            return Files.write(path, bytes).toFile();
        } catch (IOException e) {
            // Unchecked, so the file builders need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the task on the JavaFX thread, starting the toolkit the first time. */
    public static synchronized <T> T fx(Callable<T> task) throws Exception {
        if (!fxStarted) {
            Platform.startup(() -> { });
            fxStarted = true;
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                // Throwable is caught so that failed assertions also reach the caller. get wraps
                // them in ExecutionException.
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // If the JavaFX thread is blocked, this throws TimeoutException after 60 seconds instead
        // of hanging the test.
        return result.get(60, TimeUnit.SECONDS);
    }
}
