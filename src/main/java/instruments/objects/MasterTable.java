/*
 * Decodes a master settings record from a raw file byte array into display strings and numeric
 * arrays. The constructor takes the record's ID and name through ObjectID and ObjectName, and
 * skips past the name with masterDataBeginning. It then reads a first version pair, and for the
 * matching versions it decodes settings at fixed offsets through the private get_ helpers, which
 * turn codes into labels. A second version pair gates a block of effects, EQ, compressor and
 * per-channel values, read with a running offset. Callers read results through the static
 * accessors, where getParameter and getSetting share one index so that each label lines up with
 * its value.
 */
package instruments.objects;

import utilities.HexChar;
import utilities.Int16;
import utilities.Int32;
import utilities.ObjectID;
import utilities.ObjectName;

public class MasterTable {
	/**
	 * Display labels for getSetting indices 0 to 32. Entry n names the value that getSetting
	 * returns for case n, so inserting an entry here shifts every later pairing.
	 */
	private static final String[] PARAMETERS = {
		"MASTER TUNE", "MASTER TRANSPOSE", "VELOCITY MAP", "PRESSURE MAP", "INTONATION MAP", "INTONATION KEY", "DIGITAL OUT",
		"GENERAL MIDI", "DRUM REMAP", "TEMPO", "CLOCK SOURCE", "OUTPUT CLOCK", "MASTER LOCK", "DIGITAL OUT VOLUME", "BUTTONS MODE",
		"KEY ACTION MAP", "AUX OUT PAIR MODE", "CONTROL SETUP", "[ MIDI ] TRANSMIT - DESTINATION", "[ MIDI ] TRANSMIT - VELOCITY MAP",
		"[ MIDI ] TRANSMIT - PRESSURE MAP", "[ MIDI ] TRANSMIT - PROGRAM CHANGE", "[ MIDI ] TRANSMIT - SETUP MODE CHANGE",
		"[ MIDI ] RECEIVE - BASIC CHANNEL", "[ MIDI ] RECEIVE - MODE", "[ MIDI ] RECEIVE - ALL NOTES OFF NODE", "[ MIDI ] RECEIVE - PROGRAM CHANGE",
		"[ MIDI ] RECEIVE - VELOCITY MAP", "[ MIDI ] RECEIVE - PRESSURE MAP", "[ MIDI ] RECEIVE - SYSEX ID",
		"[ MIDI ] RECEIVE - BANK SELECT MODE", "[ MIDI ] RECEIVE - LOCAL KEYBOARD", "[ MIDI ] TRANSPOSE"
	};

	private int master_ID;
	private String master_Name;
	/**
	 * Supplied by the caller and stored as given; the constructor does not compute it.
	 */
	private String object_MD5_hash;
	/**
	 * First version pair, read just past the name. Only the two pairs tested in the constructor
	 * fill the String settings; for any other pair they stay null.
	 */
	private int bVersionMajor;
	private int bVersionMinor;
	/**
	 * Second version pair. Only 1/4 fills the effects, EQ, compressor and channel arrays;
	 * otherwise they keep their all-zero defaults.
	 */
	private int cVersionMajor;
	private int cVersionMinor;
	private String global_bank;
	private String master_tune;
	private String master_xpose;
	private String velocity_map;
	private String pressure_map;
	private String intonation;
	private String intonationKey;
	private String digital_out;
	private String general_midi;
	private String drum_remap;
	private String tempo;
	private String clock_source;
	private String output_clock;
	private String clock_format;
	private String master_lock;
	private String demo_mode_enable;
	private String default_song_template;
	private String digital_out_volume_fixed;
	private String buttons_mode;
	private String user_key_action_map;
	private String secondary_out_mode;
	private String control_setup;
	private String midi_transmit_destination;
	private String midi_transmit_velocity_map;
	private String midi_transmit_pressure_map;
	private String midi_transmit_program_change;
	private String midi_transmit_change_setup_mode;
	private String midi_receive_basic_channel;
	private String midi_receive_mode;
	private String midi_receive_all_notes_off_mode;
	private String midi_receive_program_change;
	private String midi_receive_velocity_map;
	private String midi_receive_pressure_map;
	private String midi_receive_sysex_id;
	private String midi_receive_bank_select_mode;
	private String midi_receive_local_keyboard;
	private String midi_xpose;
	private String rpn_in;
	private String rpn_out;
	private String nrpn_in;
	private String nrpn_out;
	private String effects_perf_mode;
	private String setup_ctl_response;

	/**
	 * 16 entries of one signed byte each, read from consecutive bytes.
	 */
	private int[] fx_enabled = new int[16];
	private int[] fx_loaded = new int[16];
	/**
	 * 16 entries, each a 16-bit value read two bytes apart, so each array spans 32 bytes of the
	 * file.
	 */
	private int[] fx_aux1_send_level = new int[16];
	private int[] fx_aux2_send_level = new int[16];
	private int[] fx_aux1_pre_post = new int[16];
	private int[] fx_aux2_pre_post = new int[16];
	private int fx_aux1_chain_ID;
	private int fx_aux2_chain_ID;
	private int fx_aux1_is_channel_override;
	private int fx_aux2_is_channel_override;
	private int fx_aux1_out_pair;
	private int fx_aux2_out_pair;
	private int fx_aux1_mod_override;
	private int fx_aux2_mod_override;

	/**
	 * Raw bytes copied one per entry and left undecoded: 42 for EQ and 64 for the compressor.
	 */
	private int[] output_eq_preset_bin = new int[42];
	private int[] output_comp_preset_bin = new int[64];
	private int master_fx_order;
	private int master_fx_bypass;
	private int master_fx_mode;

	/**
	 * 17 entries of 16 bits each. They are read after last_program_in_bank even though declared
	 * first, so the file order is the reverse of this declaration order.
	 */
	private int[] channel_out_pair_override = new int[17];
	private int[] last_program_in_bank = new int[16];

	/**
	 * Parses in place starting from cp, the record's offset in targetFile. Any read past the array
	 * end throws ArrayIndexOutOfBoundsException, and nothing is checked beyond the two version
	 * tests.
	 */
	public MasterTable(byte[] targetFile, int cp, String objectHash) {
		master_ID = ObjectID.getID(targetFile, cp);
		master_Name = ObjectName.getObjectName(targetFile, cp);
		object_MD5_hash = objectHash;

		// Moves cp past the header and name, to the byte just before the version pair.
		cp = masterDataBeginning(targetFile, cp);

		// The version bytes start one byte past masterDataBeginning's result, and every later
		// offset in the first block is relative to this cp.
		cp++;
		// Direct array reads give signed Java bytes, so any byte above 0x7F compares as negative.
		bVersionMajor = targetFile[cp];
		bVersionMinor = targetFile[cp + 1];

		// Only applies to v0.11 and v0.15
		if((bVersionMajor == 00 && bVersionMinor == 0x0b) || (bVersionMajor == 00 && bVersionMinor == 15)) {
			// Offsets advance by each field's width: Int16 reads take two bytes, direct indexing
			// takes one and Int32 reads take four. For example, master_tune covers cp+3 and cp+4,
			// so master_xpose starts at cp+5.
			global_bank = Integer.toString(targetFile[cp + 2]);
			master_tune = get_MasterTune(Int16.integer16(targetFile, 2, cp + 3));
			master_xpose = get_MasterTranspose(Int16.integer16(targetFile, 2, cp + 5));
			velocity_map = get_VelocityMap(Int16.integer16(targetFile, 2, cp + 7));
			pressure_map = get_PressureMap(Int16.integer16(targetFile, 2, cp + 9));
			intonation = get_Intonation(Int16.integer16(targetFile, 2, cp + 11));
			intonationKey = get_IntonationKey(Int16.integer16(targetFile, 2, cp + 13));
			digital_out = get_DigitalOut(Int16.integer16(targetFile, 2, cp + 15));
			general_midi = get_GeneralMIDI(Int16.integer16(targetFile, 2, cp + 17));
			drum_remap = get_DrumRemap(Int16.integer16(targetFile, 2, cp + 19));
			tempo = get_Tempo(Int16.integer16(targetFile, 2, cp + 21));
			clock_source = get_ClockSource(Int16.integer16(targetFile, 2, cp + 23));
			output_clock = get_OutputClock(Int16.integer16(targetFile, 2, cp + 25));
			clock_format = Integer.toString(Int16.integer16(targetFile, 2, cp + 27));
			// Single-byte codes like this go to helpers that accept only 0 or 1, so any other byte
			// becomes an Error label.
			master_lock = get_MasterLock(targetFile[cp + 29]);
			demo_mode_enable = Integer.toString(targetFile[cp + 30]);
			default_song_template = Integer.toString(Int16.integer16(targetFile, 2, cp + 31));
			digital_out_volume_fixed = get_DigitalOutVolume(targetFile[cp + 33]);
			buttons_mode = get_ButtonsMode(targetFile[cp + 34]);
			user_key_action_map = get_KeyActionMap(Int16.integer16(targetFile, 2, cp + 35));
			// Four-byte read covering cp+37 to cp+40, so control_setup follows at cp+41.
			secondary_out_mode = get_SecondaryOutputMode(Int32.integer32(targetFile, 4, cp + 37));
			control_setup = Integer.toString(Int16.integer16(targetFile, 2, cp + 41));
			midi_transmit_destination = get_MidiTransmitDestination(targetFile[cp + 43]);
			// The transmit and receive maps use the same lookup tables as the master maps, so all
			// three share one code numbering.
			midi_transmit_velocity_map = get_VelocityMap(Int16.integer16(targetFile, 2, cp + 44));
			midi_transmit_pressure_map = get_PressureMap(Int16.integer16(targetFile, 2, cp + 46));
			midi_transmit_program_change = get_MidiTransmitProgramChange(targetFile[cp + 48]);
			midi_transmit_change_setup_mode = get_MidiTransmitChangeSetupMode(targetFile[cp + 49]);
			// Stored as the raw signed byte with no table lookup, as are the sysex ID and the
			// RPN/NRPN bytes.
			midi_receive_basic_channel = Integer.toString(targetFile[cp + 50]);
			midi_receive_mode = get_MidiReceiveMode(targetFile[cp + 51]);
			midi_receive_all_notes_off_mode = get_MidiReceiveAllNotesOffMode(targetFile[cp + 52]);
			midi_receive_program_change = get_MidiReceiveProgramChangeMode(targetFile[cp + 53]);
			midi_receive_velocity_map = get_VelocityMap(Int16.integer16(targetFile, 2, cp + 54));
			midi_receive_pressure_map = get_PressureMap(Int16.integer16(targetFile, 2, cp + 56));
			midi_receive_sysex_id = Integer.toString(targetFile[cp + 58]);
			midi_receive_bank_select_mode = get_MidiReceiveBankSelectMode(targetFile[cp + 59]);
			midi_receive_local_keyboard = get_MidiReceiveLocalKeyboard(targetFile[cp + 60]);
			// Decoded with the master transpose rule, so values above 127 wrap to negative
			// semitones.
			midi_xpose = get_MasterTranspose(Int16.integer16(targetFile, 2, cp + 61));
			rpn_in = Integer.toString(targetFile[cp + 63]);
			rpn_out = Integer.toString(targetFile[cp + 64]);
			nrpn_in = Integer.toString(targetFile[cp + 65]);
			nrpn_out = Integer.toString(targetFile[cp + 66]);
			// These two four-byte values are reported only by displayEverything and have no
			// getSetting index.
			effects_perf_mode = Integer.toString(Int32.integer32(targetFile, 4, cp + 67));
			setup_ctl_response = Integer.toString(Int32.integer32(targetFile, 4, cp + 71));
		}

		// Read whether or not the first block ran, at a fixed offset from the same cp.
		cVersionMajor = targetFile[cp + 71];
		cVersionMinor = targetFile[cp + 72];

		// Only applies to c1.04
		if(cVersionMajor == 1 && cVersionMinor == 4) {
			// Jumps cp to the start of the effects data. From here cp advances after each array by
			// its byte width: a 16-entry byte array moves it 16, and a 16-entry 16-bit array moves
			// it 32.
			cp += 73;

			for(int i = 0; i < fx_enabled.length; i++) {
				fx_enabled[i] = targetFile[cp + i];
			}
			cp += fx_enabled.length;

			for(int i = 0; i < fx_loaded.length; i++) {
				fx_loaded[i] = targetFile[cp + i];
			}
			cp += fx_loaded.length;

			// Entry i sits at cp + 2i, so entry 15 covers cp+30 and cp+31, which is why cp then
			// moves by length * 2.
			for(int i = 0; i < fx_aux1_send_level.length; i++) {
				fx_aux1_send_level[i] = Int16.integer16(targetFile, 2, cp + (i * 2));
			}
			cp += fx_aux1_send_level.length * 2;

			for(int i = 0; i < fx_aux2_send_level.length; i++) {
				fx_aux2_send_level[i] = Int16.integer16(targetFile, 2, cp + (i * 2));
			}
			cp += fx_aux2_send_level.length * 2;

			for(int i = 0; i < fx_aux1_pre_post.length; i++) {
				fx_aux1_pre_post[i] = Int16.integer16(targetFile, 2, cp + (i * 2));
			}
			cp += fx_aux1_pre_post.length * 2;

			for(int i = 0; i < fx_aux2_pre_post.length; i++) {
				fx_aux2_pre_post[i] = Int16.integer16(targetFile, 2, cp + (i * 2));
			}
			cp += fx_aux2_pre_post.length * 2;


			// Six 16-bit values followed by two single bytes, 14 bytes in all, which matches the
			// cp += 14 that follows.
			fx_aux1_chain_ID = Int16.integer16(targetFile, 2, cp);
			fx_aux2_chain_ID = Int16.integer16(targetFile, 2, cp + 2);
			fx_aux1_is_channel_override = Int16.integer16(targetFile, 2, cp + 4);
			fx_aux2_is_channel_override = Int16.integer16(targetFile, 2, cp + 6);
			fx_aux1_out_pair = Int16.integer16(targetFile, 2, cp + 8);
			fx_aux2_out_pair = Int16.integer16(targetFile, 2, cp + 10);
			fx_aux1_mod_override = targetFile[cp + 12];
			fx_aux2_mod_override = targetFile[cp + 13];
			cp += 14;

			// Copied byte for byte as signed values. The EQ bytes span 42 and the compressor bytes
			// the next 64.
			for(int i = 0; i < output_eq_preset_bin.length; i++) {
				output_eq_preset_bin[i] = targetFile[cp + i];
			}
			cp += output_eq_preset_bin.length;

			for(int i = 0; i < output_comp_preset_bin.length; i++) {
				output_comp_preset_bin[i] = targetFile[cp + i];
			}
			cp += output_comp_preset_bin.length;

			master_fx_order = targetFile[cp];
			master_fx_bypass = targetFile[cp + 1];
			master_fx_mode = targetFile[cp + 2];
			cp += 3;

			// These six bytes are stepped over without being stored.
			cp += 6;

			// Measured from the start of the effects data, this array begins 289 bytes in: 16 + 16
			// + 4 × 32 + 14 + 42 + 64 + 3 + 6.
			for(int i = 0; i < last_program_in_bank.length; i++) {
				last_program_in_bank[i] = Int16.integer16(targetFile, 2, cp + (i * 2));
			}
			cp += last_program_in_bank.length * 2;

			// 17 entries take 34 bytes, ending 355 bytes past the start of the effects data. cp is
			// not advanced after this last read.
			for(int i = 0; i < channel_out_pair_override.length; i++) {
				channel_out_pair_override[i] = Int16.integer16(targetFile, 2, cp + (i * 2));
			}
		}
	}	//	end constructor

	/**
	 * Returns the offset just before the version pair, without changing any state. The hex text
	 * that HexChar.stringHex returns for cp + 19 is parsed base 16 as the name size. With a size
	 * of 0x0A (10), cp moves 10 - 2 + 19 = 27 bytes, and the constructor then adds 1 before
	 * reading the versions.
	 */
	public int masterDataBeginning(byte[] fileArray, int cp) {
		int obNamSize = Integer.parseInt(HexChar.stringHex(fileArray, 1, cp + 19), 16);
		cp += (obNamSize - 2) + 19;

		return cp;
	}	//	end masterDataBeginning

	/**
	 * The display accessors are static and take the table as an argument; master_ID is returned as
	 * decimal text.
	 */
	public static String displayMasterID(MasterTable mt) {
		return String.valueOf(mt.master_ID);
	}

	public static String displayMasterName(MasterTable mt) {
		return mt.master_Name;
	}

	/**
	 * Indexes 0 to 32 only; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static String getParameter(int value) {
		return PARAMETERS[value];
	}	//	end getParameter

	/**
	 * Case numbers follow PARAMETERS order, so both must change together; any value outside 0 to
	 * 32 gives "Error".
	 */
	public static String getSetting(MasterTable mt, int value) {
		// Fields such as global_bank, clock_format and the RPN/NRPN bytes have no case here. A
		// case whose field the version check skipped returns null rather than Error.
		switch(value) {
			case 0:		return mt.master_tune;
			case 1:		return mt.master_xpose;
			case 2:		return mt.velocity_map;
			case 3:		return mt.pressure_map;
			case 4:		return mt.intonation;
			case 5:		return mt.intonationKey;
			case 6:		return mt.digital_out;
			case 7:		return mt.general_midi;
			case 8:		return mt.drum_remap;
			case 9:		return mt.tempo;
			case 10:	return mt.clock_source;
			case 11:	return mt.output_clock;
			case 12:	return mt.master_lock;
			case 13:	return mt.digital_out_volume_fixed;
			case 14:	return mt.buttons_mode;
			case 15:	return mt.user_key_action_map;
			case 16:	return mt.secondary_out_mode;
			case 17:	return mt.control_setup;
			case 18:	return mt.midi_transmit_destination;
			case 19:	return mt.midi_transmit_velocity_map;
			case 20:	return mt.midi_transmit_pressure_map;
			case 21:	return mt.midi_transmit_program_change;
			case 22:	return mt.midi_transmit_change_setup_mode;
			case 23:	return mt.midi_receive_basic_channel;
			case 24:	return mt.midi_receive_mode;
			case 25:	return mt.midi_receive_all_notes_off_mode;
			case 26:	return mt.midi_receive_program_change;
			case 27:	return mt.midi_receive_velocity_map;
			case 28:	return mt.midi_receive_pressure_map;
			case 29:	return mt.midi_receive_sysex_id;
			case 30:	return mt.midi_receive_bank_select_mode;
			case 31:	return mt.midi_receive_local_keyboard;
			case 32:	return mt.midi_xpose;
		}

		return "Error";
	}	//	end getSetting

	public static String displayEverything(MasterTable mt) {
		// Builds newline-ended label lines for the receive settings from all-notes-off onward,
		// plus the two four-byte effects and setup values. A field the constructor left unset
		// prints as null.
		String result = "";
		result += "MIDI RECEIVE ALL NOTES OFF :  " + mt.midi_receive_all_notes_off_mode + "\n";
		result += "MIDI RECEIVE PROGRAM CHANGE MODE :  " + mt.midi_receive_program_change + "\n";
		result += "MIDI RECEIVE VELOCITY MAP :  " + mt.midi_receive_velocity_map + "\n";
		result += "MIDI RECEIVE PRESSURE MAP :  " + mt.midi_receive_pressure_map + "\n";
		result += "MIDI RECEIVE SYSEX ID :  " + mt.midi_receive_sysex_id + "\n";
		result += "MIDI RECEIVE BANK SELECT :  " + mt.midi_receive_bank_select_mode + "\n";
		result += "MIDI RECEIVE LOCAL KEYBOARD :  " + mt.midi_receive_local_keyboard + "\n";
		result += "MIDI TRANSPOSE :  " + mt.midi_xpose + "\n";
		result += "EFFECTS PERF MODE :  " + mt.effects_perf_mode + "\n";
		result += "SETUP CTLS RESPONSE :  " + mt.setup_ctl_response + "\n";

		return result;
	}	//	end displayEverything

	private String get_MasterTune(int value) {
		// Above 100 the 16-bit value is treated as negative by subtracting MAX: 65526 gives 65526
		// - 65536 = -10 ct, while 100 stays 100 ct.
		if(value > 100) { return (value - MAX) + " ct"; }	// Negative master_tune
		else { return value + " ct"; }
	}	//	end get_MasterTune()

	private String get_MasterTranspose(int value) {
		// Same wrap as master tune, but with a threshold of 127: 65524 gives -12 ST, while 127
		// stays 127 ST.
		if(value > 127) { return (value - MAX) + " ST"; }	// Negative master_xpose
		else { return value + " ST"; }
	}	//	end get_MasterTranspose()

	private String get_VelocityMap(int value) {
		// Table lookups like this bound-check against the array length, so a negative or too-large
		// code returns ERROR plus the raw number; with 11 labels, code 11 gives "Error - 11".
		if(value >= 0 && value < VELOCITY_MAP.length) { return VELOCITY_MAP[value]; }

		return (ERROR + value);
	}	//	end get_VelocityMap()

	private String get_PressureMap(int value) {
		if(value >= 0 && value < PRESSURE_MAP.length) { return PRESSURE_MAP[value]; }

		return (ERROR + value);
	}	//	end get_PressureMap()

	private String get_Intonation(int value) {
		if(value >= 0 && value < INTONATION.length) { return INTONATION[value]; }

		return (ERROR + value);
	}	//	end get_Intonation()

	private String get_IntonationKey(int value) {
		if(value >= 0 && value < INTONATION_KEY.length) { return INTONATION_KEY[value]; }

		return (ERROR + value);
	}	//	end get_IntonationKey()

	private String get_DigitalOut(int value) {
		if(value >= 0 && value < DIGITAL_OUT.length) { return DIGITAL_OUT[value]; }

		return (ERROR + value);

	}	//	end get_DigitalOut()

	private String get_GeneralMIDI(int value) {
		// Two-state settings map 0 and 1 to labels and every other code to ERROR plus the code.
		switch(value) {
			case 0:		return "OFF";
			case 1:		return "ON";
		}

		return (ERROR + value);
	}	//	end get_GeneralMIDI()

	private String get_DrumRemap(int value) {
		switch(value) {
			case 0:		return "OFF";
			case 1:		return "GM";
		}

		return (ERROR + value);
	}	//	end get_DrumRemap()

	private String get_Tempo(int value) {
		// Stored in hundredths: 12000 gives 12000 / 100.0, which prints as "120.0 bpm". Only
		// negatives are rejected, so there is no upper bound.
		if(value >= 0) { return ((double) value / 100 + " bpm"); }

		return (ERROR + value);
	}	//	end get_Tempo()

	private String get_ClockSource(int value) {
		switch(value) {
			case 0:		return "INTERNAL";
			case 1:		return "EXTERNAL";
		}

		return (ERROR + value);
	}	//	end get_ClockSource()

	private String get_OutputClock(int value) {
		switch(value) {
			case 0:		return "OFF";
			case 1:		return "ON";
		}

		return (ERROR + value);
	}	//	end get_OutputClock()

	private String get_MasterLock(int value) {
		// Unlike the other two-state fields, here 0 maps to ON and 1 maps to OFF.
		switch(value) {
			case 0:		return "ON";
			case 1:		return "OFF";
		}

		return (ERROR + value);
	}	//	end get_MasterLock()

	private String get_DigitalOutVolume(int value) {
		switch(value) {
			case 0:		return "FIXED";
			case 1:		return "VARIABLE";
		}

		return (ERROR + value);
	}	//	end get_DigitalOutVolume()

	private String get_ButtonsMode(int value) {
		switch(value) {
			case 0:		return "OFF";
			case 1:		return "ON";
		}

		return (ERROR + value);
	}	//	end get_ButtonsMode()

	private String get_KeyActionMap(int value) {
		if(value >= 0 && value < KEY_ACTION_MAP.length) { return KEY_ACTION_MAP[value]; }

		return (ERROR + value);
	}	//	end get_KeyActionMap()

	private String get_SecondaryOutputMode(int value) {
		switch(value) {
			case 0:		return "Normal";
			case 1:		return "Mirror Primary Output";
		}

		return (ERROR + value);
	}	//	end get_SecondaryOutputMode

	private String get_MidiTransmitDestination(int value) {
		if(value >= 0 && value < MIDI_TRANSMIT_DESTINATION.length) { return MIDI_TRANSMIT_DESTINATION[value]; }

		return (ERROR + value);
	}	//	end get_MidiTransmitDestination()

	private String get_MidiTransmitProgramChange(int value) {
		switch(value) {
			case 0:		return "OFF";
			case 1:		return "ON";
		}

		return (ERROR + value);
	}	//	end get_MidiTransmitProgramChange()

	private String get_MidiTransmitChangeSetupMode(int value) {
		switch(value) {
			case 0:		return "All Keys Up";
			case 1:		return "Immediate";
		}

		return (ERROR + value);
	}	//	end get_MidiTransmitChangeSetupMode()

	private String get_MidiReceiveMode(int value) {
		if(value >= 0 && value < MIDI_RECEIVE_MODE.length) { return MIDI_RECEIVE_MODE[value]; }

		return (ERROR + value);
	}	//	end get_MidiReceiveMode()

	private String get_MidiReceiveAllNotesOffMode(int value) {
		switch(value) {
			case 0:		return "Normal";
			case 1:		return "Ignore";
		}

		return (ERROR + value);
	}	//	end get_MidiReceiveAllNotesOffMode()

	private String get_MidiReceiveProgramChangeMode(int value) {
		if(value >= 0 && value < MIDI_PROGRAM_CHANGE_MODE.length) { return MIDI_PROGRAM_CHANGE_MODE[value]; }

		return (ERROR + value);
	}	//	end get_MidiReceiveProgramChangeMode()

	private String get_MidiReceiveBankSelectMode(int value) {
		if(value >= 0 && value < MIDI_BANK_MODE.length) { return MIDI_BANK_MODE[value]; }

		return (ERROR + value);
	}	//	end get_MidiReceiveBankSelectMode()

	private String get_MidiReceiveLocalKeyboard(int value) {
		// 0 returns None before the range test is reached; 1 to 16 return the number as text, and
		// anything else returns ERROR plus the value.
		if(value == 0) { return "None"; }
		else if(value >= 0 && value <= 16) { return Integer.toString(value); }	//	MIDI channels 1-16

		return (ERROR + value);
	}	//	end get_MidiReceiveLocalKeyboard

	// Constants
	private final int MAX = 65536;
	/**
	 * These constants are instance initializers, which run before the constructor body even though
	 * they are declared last, so the get_ helpers can use them during construction. MAX is 2^16,
	 * the span used for the 16-bit wrap.
	 */
	private final String ERROR = "Error - ";

	/**
	 * Indexed directly by the code read from the file, so an entry's position is its code value
	 * and reordering changes every decoded label.
	 */
	private final String[] VELOCITY_MAP = {
		"----", "Linear", "Light 1", "Light 2", "Light 3", "Hard 1", "Hard 2", "Hard 3", "Piano Touch", "Easy Touch", "GM Receive"
	};

	private final String[] PRESSURE_MAP = {
		"----", "Linear", "Easy", "Easier", "Easiest", "Hard", "Harder", "Hardest"
	};

	private final String[] INTONATION = {
		"None", "Equal", "Classic Just", "Just Flat 7th", "Harmonic", "Just Harmonic", "Werkmeister", "1/5th Comma",
		"1/4th Comma", "Indian Raga", "Arabic", "BaliJava 1", "BaliJava 2", "BaliJava 3", "Tibetan", "Carlos Alpha",
		"Pyth/aug4", "Pyth/dim5"
	};

	private final String[] INTONATION_KEY = {
		"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"
	};

	private final String[] DIGITAL_OUT = {
		"44.1 KHz", "48 KHz", "88.2 KHz", "96 KHz", "176.4 KHz", "192 KHz", "Ext 20-60K", "Ext 60-120K", "Ext 120-220K", "Muted"
	};

	private final String[] KEY_ACTION_MAP = {
		"Internal TP9/9-61", "TP/40H", "TP40L", "TP10MDF", "TP8LF", "TP40Lv1"
	};

	private final String[] MIDI_TRANSMIT_DESTINATION = {
		"LOCAL", "LOCAL", "MIDI", "MIDI + LOCAL", "USBMIDI", "USBMIDI + LOCAL", "USBMIDI + MIDI", "USBMIDI+MIDI+LOCAL"
	};

	/**
	 * Four codes, 0 to 3, where codes 0 and 3 both give Multi.
	 */
	private final String[] MIDI_RECEIVE_MODE = { "Multi", "Omni", "Poly", "Multi" };

	private final String[] MIDI_PROGRAM_CHANGE_MODE = { "Extended", "K2600", "QAccess" };

	/**
	 * Six codes, 0 to 5, where the last three repeat the labels of the first three.
	 */
	private final String[] MIDI_BANK_MODE = { "Ctl 0/32", "Ctl 0", "Ctl 32", "Ctl 0/32", "Ctl 0", "Ctl 32" };
}	//	end MasterTable
