/*
 * Scans a byte image of an instrument file for tagged objects, builds a text report of what it
 * finds, and turns numeric IDs into names. Each scan clears the shared static collections and
 * reloads the ID-to-name lists bundled as resources. It then walks the buffer from a fixed header
 * offset, matching the four bytes at the cursor against known type tags. Recognized objects are
 * reported, some are built into object instances and sent to the UI table, and some have their
 * names added to the maps that the lookup methods read, so lookups reflect the latest scan.
 */
package instruments;

import instruments.objects.AllObjects;
import instruments.objects.MasterTable;
import instruments.objects.Program;
import instruments.objects.QuickAccessBank;
import instruments.objects.Sample;
import instruments.objects.Setup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import dalnonia.FXMLDocumentController;

import utilities.CalculateMD5Hash;
import utilities.HexChar;
import utilities.Int32;
import utilities.ObjectID;
import utilities.ObjectName;
import utilities.ObjectSize;
import utilities.SetupControllers;

public class Pc3 {

	/**
	 * Object instances built during the last scan, only for the MASTER TABLE, QA BANK, PROGRAM,
	 * SETUP and SAMPLE tags; other recognized tags are reported but not stored here.
	 */
	public static ArrayList<Object> pc3 = new ArrayList<Object>();
	/**
	 * Maps from decimal ID string to name. Resource entries are loaded first and file entries are
	 * put afterwards, so a file object with the same ID replaces the resource name. The 100 is
	 * only an initial capacity, not a limit.
	 */
	public static Map<String, String> pc3_Effect_Chains = new HashMap<String, String>(100);
	public static Map<String, String> songsRiffs = new HashMap<String, String>(100);
	public static Map<String, String> pc3_Programs = new HashMap<String, String>(100);
	public static Map<String, String> pc3_Setups = new HashMap<String, String>(100);
	/**
	 * Static, so setting it through any instance changes it for every instance.
	 */
	public static int fileType = 1;
	private ObservableList<AllObjects> pc3Objects = FXCollections.observableArrayList();
	/**
	 * One line per recognized object from the last scan, in the same form as the report text but
	 * with a tab before the ID.
	 */
	public static ArrayList<String> all_File_Objects = new ArrayList<String>();

	/**
	 * Tag matching starts at offset 36, so bytes before it are never treated as objects.
	 */
	private static final int HEADER = 36;
	/**
	 * Each object's block size is read from the 4 bytes at its start plus 12, and after a match
	 * the cursor moves forward by that size.
	 */
	private static final int BLOCKSIZE_OFFSET = 12;
	/**
	 * Passed to the hash calculation and to QuickAccessBank, together with the block-size offset.
	 */
	private static final int NAMESIZE_OFFSET = 19;

	/**
	 * Tags are compared as eight-character hex strings from HexChar.stringHex. A String switch
	 * matches exactly, so tags with letters such as 7a or 9c match only if that formatter produces
	 * lowercase digits.
	 */
	private static final String MASTER_TABLE = "00000064";
	private static final String INTONATION_TABLE = "00000067";
	private static final String VELOCITY_TABLE = "00000068";
	private static final String PRESSURE_TABLE = "00000069";
	private static final String SONG = "00000070";
	private static final String PAN_TABLE = "0000007a";
	private static final String DRUM_EXCLUSIVE_TABLE = "0000007b";
	private static final String DRUM_REMAP = "0000007c";
	private static final String CATEGORY = "0000007d";
	private static final String KEYMAP = "00000085";
	private static final String QA_BANK = "00000088";
	private static final String PROGRAM = "0000008a"; // 138
	private static final String ALGORITHM = "00000095"; // 149
	private static final String EFFECT_ALGORITHM = "00000097"; // 151
	private static final String SETUP = "0000009b"; // 155
	private static final String EFFECT_CHAIN = "0000009c"; // 156
	private static final String EFFECT_DSP = "0000009d"; // 157
	private static final String SAMPLE = "0000009e"; // 158
	private static final String KEYBOARD_ACTION_MAP1 = "000000a1"; // 161
	private static final String KEYBOARD_ACTION_MAP2 = "000000a2";
	private static final String SHIFT_PATTERN = "000000a3";
	private static final String VELOCITY_PATTERN = "000000a4";
	
	/**
	 * Indexed by objectNamePointer: entry 0 is used for unknown tags and entries 1 to 22 follow
	 * the switch cases in order. Adding a tag needs a constant, a case and a name at the matching
	 * index.
	 */
	private static final String[] OBJECT_NAMES = {"*** UNKNOWN ***", "MASTER TABLE", "INTONATION TABLE", "VELOCITY TABLE", "PRESSURE TABLE", 
										  "SONG", "PAN TABLE", "DRUM EXCLUSIVE TABLE", "DRUM REMAP", "CATEGORY", "KEYMAP", "QA BANK",
										  "PROGRAM", "ALGORITHM", "FX ALGORITHM", "SETUP", "FX CHAIN", "FX DSP", "SAMPLE", "KEY ACTION MAP1",
										  "KEY ACTION_MAP2", "SHIFT PATTERN", "VELOCITY PATTERN" };
	
	/**
	 * Report text from the last scan, or null if no scan has run.
	 */
	private String objects;
	private boolean nothingFound;

	/**
	 * Rebuilds every shared collection from targetFile and stores the report text for getObjects.
	 * The buffer must hold at least the header and the size field read at offset 4.
	 */
	public void objectScan(byte[] targetFile) {
		
		// Clearing comes before reloading, so names and objects from a previous file are not
		// carried over. The resource reads run before the scan so that file entries can replace
		// resource entries with the same ID.
		all_File_Objects.clear();
		songsRiffs.clear();
		pc3.clear();
		pc3_Effect_Chains.clear();
		pc3_Programs.clear();
		pc3_Setups.clear();

		readEffectChains();
		readPrograms();
		readSetups();
		readSongsRiffs();
		SetupControllers.readSetupControllers();

		// Cursor into targetFile; it always points at the position where the next tag is expected.
		int cp = HEADER;
		int object_block_size = 0; // block size
		
		// The scan stops at this size from the header, not at the array length.
		int fileSize = Int32.integer32(targetFile, 4, 8);
		int objectNamePointer = 0; // Pointer
		int objID = 0; // ID
		String objName = ""; // Object Name
		String object_MD5_hash = "";

		String message = "";
		String object = "";
		
		nothingFound = true;
		
		try {
						
			while (cp < fileSize) {

				// Set to false only by the default case; it decides between reporting the object
				// and stepping one byte.
				boolean objectFound = true;

				objectNamePointer = 0;
				objID = 0;
				objName = "";

				object = HexChar.stringHex(targetFile, 4, cp);

				switch (object) {

				case MASTER_TABLE:

					// Every case sets the name index and reads the ID, name, block size and hash
					// at the same offsets relative to cp, then handles what is specific to its
					// type.
					objectNamePointer = 1;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					
					pc3.add(new MasterTable(targetFile, cp, object_MD5_hash));
					
					FXMLDocumentController.addData("MASTER TABLE", Integer.toString(objID), objName);
					
					break;

				case INTONATION_TABLE:

					objectNamePointer = 2;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					break;

				case VELOCITY_TABLE:

					objectNamePointer = 3;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					// For this tag the scan ends here: cp becomes fileSize, the block size is then
					// added on top, and the loop condition fails. The object is still reported,
					// but any objects after it are not scanned.
					cp = fileSize;
					break;

				case PRESSURE_TABLE:

					objectNamePointer = 4;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					cp = fileSize;
					break;

				case SONG:

					objectNamePointer = 5;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					// Song names from the file go into the same map as the resource list, so
					// isSongRiff can resolve both.
					songsRiffs.put(Integer.toString(objID), objName);
					FXMLDocumentController.addData("SONG", Integer.toString(objID), objName);
					break;

				case PAN_TABLE:

					objectNamePointer = 6;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					cp = fileSize;
					break;

				case DRUM_EXCLUSIVE_TABLE:

					objectNamePointer = 7;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					cp = fileSize;
					break;

				case DRUM_REMAP:

					objectNamePointer = 8;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					cp = fileSize;
					break;

				case CATEGORY:

					objectNamePointer = 9;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					break;

				case KEYMAP:

					objectNamePointer = 10;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					break;

				case QA_BANK:
					objectNamePointer = 11;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					// Unlike the other constructors, QuickAccessBank is also given the two
					// offsets.
					pc3.add(new QuickAccessBank(targetFile, cp, object_MD5_hash, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET));
					FXMLDocumentController.addData("QA BANK", Integer.toString(objID), objName);
					break;

				case PROGRAM:

					objectNamePointer = 12;

					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					// A program is stored three ways: as an instance in pc3, under its ID in
					// pc3_Programs for isROMProgram, and as a row in the UI table.
					pc3.add(new Program(targetFile, cp, object_MD5_hash));
					pc3_Programs.put(Integer.toString(objID), objName);
					FXMLDocumentController.addData("PROGRAM", Integer.toString(objID), objName);

					// nothingFound starts true for every scan and turns false once a PROGRAM or SETUP
					// is seen, so nothingFound() reports true only when the file held neither.
					nothingFound = false;
					break;

				case ALGORITHM:

					objectNamePointer = 13;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					break;

				case EFFECT_ALGORITHM:

					objectNamePointer = 14;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					// Like the velocity table, this tag ends the scan after it is reported.
					cp = fileSize;
					break;

				case SETUP:
					objectNamePointer = 15;

					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					pc3.add(new Setup(targetFile, cp, object_MD5_hash));
					pc3_Setups.put(Integer.toString(objID), objName);
					FXMLDocumentController.addData("SETUP", Integer.toString(objID), objName);
					nothingFound = false;
					break;

				case EFFECT_CHAIN:
					objectNamePointer = 16;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					// Only the name is kept; no instance is built in pc3 for effect chains.
					pc3_Effect_Chains.put(Integer.toString(objID), objName);
					FXMLDocumentController.addData("EFFECT CHAIN", Integer.toString(objID), objName);
					break;

				case EFFECT_DSP:

					objectNamePointer = 17;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					cp = fileSize;
					break;

				case SAMPLE:
					objectNamePointer = 18;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					// Samples are built without the hash, although the hash is still computed
					// above.
					pc3.add(new Sample(targetFile, cp));
					FXMLDocumentController.addData("SAMPLE", Integer.toString(objID), objName);
					break;

				case KEYBOARD_ACTION_MAP1:

					objectNamePointer = 19;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					cp = fileSize;
					break;

				case KEYBOARD_ACTION_MAP2:

					objectNamePointer = 20;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					cp = fileSize;
					break;

				case SHIFT_PATTERN:

					objectNamePointer = 21;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					break;

				case VELOCITY_PATTERN:

					objectNamePointer = 22;
					objID = ObjectID.getID(targetFile, cp);
					objName = ObjectName.getObjectName(targetFile, cp);
					object_block_size = ObjectSize.calculate(targetFile, 4, cp + BLOCKSIZE_OFFSET);
					object_MD5_hash = CalculateMD5Hash.calculateHash(targetFile, cp, NAMESIZE_OFFSET, BLOCKSIZE_OFFSET);
					break;

				default:

					// Index 0 points at the unknown entry, but that name is never shown because
					// objectFound is false.
					objectNamePointer = 0;
					objectFound = false;
					System.out.println("default : " + object );

					break;
				}

				if (objectFound) {
					// A program with ID 5 named Piano adds the line "[PROGRAM]  5 Piano".
					message += "[" + OBJECT_NAMES[objectNamePointer] + "]  " + objID + " " + objName + "\n";
					all_File_Objects.add("[" + OBJECT_NAMES[objectNamePointer] + "]  \t" + objID + " " + objName);
				} else {
					// Unknown object: step forward one byte and keep scanning
					object_block_size = 0;
					// Steps one byte only while at least 12 bytes remain before fileSize. With
					// fileSize 100, cp 87 moves to 88, but cp 88 gives 100, which is not below
					// 100, so the scan ends.
					if (cp + 12 < fileSize) {
						cp++;
					} else {
						cp = fileSize; // Breaks loop
					}

				}
				// After a match this moves to the next tag. For example, an object at 36 with
				// block size 200 puts the next tag at 236. After an unknown tag the size is 0, so
				// only the single-byte step above applies.
				cp += object_block_size;

			}

		} catch (Exception e) {
		}
		
		// Any exception inside the loop is swallowed, so the report keeps whatever was found
		// before it, and the collections keep their partial contents.
		objects = message;
		
	}

	/**
	 * Returns the report from the most recent objectScan.
	 */
	public String getObjects() {

		return objects;
	}

	/**
	 * True when the last scan found no PROGRAM or SETUP, including when an exception stopped it
	 * before any was found.
	 */
	public boolean nothingFound() {

		return nothingFound;
	}

	public void setFileType(int type) {

		fileType = type;
	}

	/**
	 * Each line of chains.dat must be an ID and a name separated by a single comma. Only the first
	 * two fields are kept, so text after a second comma is dropped. Lines are put into
	 * pc3_Effect_Chains without clearing it, so objectScan clears the map first.
	 */
	public static void readEffectChains() {
		BufferedReader in = null;
		InputStream is = null;

		try {
			is = Pc3.class.getResourceAsStream("/instruments/data/chains.dat");
			in = new BufferedReader(new InputStreamReader(is));

			String line = null;
			while ((line = in.readLine()) != null) {
				String[] result = line.split(",");
				String iD = result[0];
				String name = result[1];
				pc3_Effect_Chains.put(iD, name);
			}

		} catch (IOException e) {
			System.out.println(e.getMessage());
		} finally {
			// Closing the BufferedReader also closes the InputStreamReader and resource stream it
			// wraps.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
	}

	/**
	 * Program lines are split on a double comma, so a program name may contain single commas. A
	 * line without the separator leaves result with one element, and reading result[1] then
	 * throws.
	 */
	public static void readPrograms() {
		BufferedReader in = null;
		InputStream is = null;

		try {
			is = Pc3.class.getResourceAsStream("/instruments/data/programs.dat");
			in = new BufferedReader(new InputStreamReader(is));

			String line = null;
			while ((line = in.readLine()) != null) {
				String[] result = line.split(",,");
				String iD = result[0];
				String name = result[1];
				pc3_Programs.put(iD, name);
			}

		} catch (IOException e) {
			System.out.println(e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
	}

	/**
	 * Same format as the program list: ID and name separated by a double comma, stored in
	 * pc3_Setups.
	 */
	public static void readSetups() {
		BufferedReader in = null;
		InputStream is = null;

		try {
			is = Pc3.class.getResourceAsStream("/instruments/data/setups.dat");
			in = new BufferedReader(new InputStreamReader(is));

			String line = null;
			while ((line = in.readLine()) != null) {
				String[] result = line.split(",,");
				String iD = result[0];
				String name = result[1];
				pc3_Setups.put(iD, name);
			}

		} catch (IOException e) {
			System.out.println(e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
	}

	/**
	 * Like the effect chains, song lines use a single comma, so only the text up to a second comma
	 * is kept as the name.
	 */
	public static void readSongsRiffs() {
		BufferedReader in = null;
		InputStream is = null;

		try {
			is = Pc3.class.getResourceAsStream("/instruments/data/songs.dat");
			in = new BufferedReader(new InputStreamReader(is));

			String line = null;
			while ((line = in.readLine()) != null) {
				String[] result = line.split(",");
				String iD = result[0];
				String name = result[1];
				songsRiffs.put(iD, name);
			}

		} catch (IOException e) {
			System.out.println(e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}

	}

	/**
	 * Looks up a program name by decimal ID string. "0" gives "None", a known ID gives its name
	 * from the resource list or the last scan, and anything else gives text such as "42 NOT FOUND
	 * !!!". A null ID throws on equals.
	 */
	public static String isROMProgram(String iD) {

		if (iD.equals("0")) {
			return "None";
		}

		if (pc3_Programs.containsKey(iD)) {
			return pc3_Programs.get(iD);
		}

		return iD + " NOT FOUND !!!";
	}
	
	/**
	 * Same rules as isROMProgram, using the setup map.
	 */
	public static String isROMSetup(String iD) {

		if (iD.equals("0")) {
			return "None";
		}

		if (pc3_Setups.containsKey(iD)) {
			return pc3_Setups.get(iD);
		}

		return iD + " NOT FOUND !!!";
	}

	/**
	 * Same rules as isROMProgram, using the effect chain map.
	 */
	public static String isROMEffectChain(String iD) {

		if (iD.equals("0")) {
			return "None";
		}

		if (pc3_Effect_Chains.containsKey(iD)) {
			return pc3_Effect_Chains.get(iD);
		}

		return iD + " NOT FOUND !!!";
	}

	/**
	 * Here the empty marker is "-1" rather than "0", so "0" is looked up in the map like any other
	 * ID.
	 */
	public static String isSongRiff(String iD) {

		if (iD.equals("-1")) {
			return " - -  ";
		}

		if (songsRiffs.containsKey(iD)) {
			return songsRiffs.get(iD);
		}

		return iD + " NOT FOUND !!!";
	}
}
