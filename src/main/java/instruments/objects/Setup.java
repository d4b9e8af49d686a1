/*
 * Parses one PC3 setup object out of a file byte array into private fields, then formats those
 * fields for display through static helpers. The constructor reads the ID and name at the object's
 * start, moves to the setup data with setupDataBeginning, checks a three-byte signature, and walks
 * three consecutive versioned blocks: setup base, FX, and per-zone MZone data. Each block's offset
 * depends on the version found in the block before it. Per zone, private readers fill arrays
 * indexed by zone while the constructor advances a running offset; only the drum-pad reader
 * reports its own length. The static getters only read what the constructor stored, so zone
 * queries need an MZone block of version 3.12 or 3.13 to have been parsed.
 */
package instruments.objects;

import instruments.Pc3;

import utilities.DecimalPlaces;
import utilities.HexChar;
import utilities.Int16;
import utilities.Int32;
import utilities.KeyboardNotes;
import utilities.ObjectID;
import utilities.ObjectName;
import utilities.SetupControllers;
import utilities.UnsignedByte;

/**
 * Every field is private and is read back through the static methods below, which take the
 * instance as their first argument instead of being instance methods.
 */
public class Setup {

    /* object_SetupBlock */
    private static final int PC3_SIGNATURE_B0 = 80;  /* 'P' hex 0x50 */
    private static final int PC3_SIGNATURE_B1 = 67;  /* 'C' hex 0x43 */
    private static final int PC3_SIGNATURE_B2 = 51;  /* '3' hex 0x33 */

    /*  file_split_setupBase */
    private int bVersionMajor;
    private int bVersionMinor;
    private byte bCategory;
    private byte ribbonMode;
    private byte mutes;
    private byte splitMode;
    private byte splitPoint;
    private byte bArpMode;
    private byte bGlobalArp;
    private byte bArpSync;
    private int aux_fx_channel;
    private int kb3_channel;
    private byte bZoneCount;
    /**
     * The eleven-entry length here sets how many bytes getRibbon copies.
     */
    private byte[] mribbons = new byte[11];
    /**
     * Offset of the FX block from the setup data start: 31 once a supported base version is read,
     * else 0, in which case the FX version is read from cp and cp+1.
     */
    private int msetupBase_Size;

    /*  file_split_FXBase */
    private byte fVersionMajor;
    private byte fVersionMinor;
    private int aux1_chain;
    private int aux2_chain;
    private int aux1_is_chain_override;
    private int aux2_is_chain_override;
    private int aux1_out_pair;
    private int aux2_out_pair;
    private int aux1_mod_override;
    private int aux2_mod_override;
    private byte master_fx_order;
    private byte master_fx_bypass;
    private byte master_fx_mode;

    /* private array static sizes */
    private int[] common = new int[13];
    /**
     * The lengths of these default arrays drive the copier loops that replace them, so resizing
     * one changes how many bytes are read.
     */
    private byte[] enabled = new byte[16];
    private byte[] loaded = new byte[16];
    private int[] aux1_send_level = new int[16];
    private int[] aux2_send_level = new int[16];
    private int[] aux1_pre_post = new int[16];
    private int[] aux2_pre_post = new int[16];
    /**
     * getUnsignedByteArray is called with these array lengths, so 42 and 64 bytes are consumed
     * from the file.
     */
    private int[] output_eq_preset_bin = new int[42];
    private int[] output_comp_preset_bin = new int[64];
    /**
     * Seventeen shorts, 34 bytes, the last part of the FX 1.5 block; getZoneOutput indexes it by
     * zone.
     */
    private int[] channel_out_pair_override = new int[17];
    /**
     * Set false by a supported base version, an FX 1.5 block and a 3.12 or 3.13 MZone block, and
     * true by an FX 1.4 block; the last assignment in constructor order wins.
     */
    private boolean kudo_Setup_may_crash_flag;

    /* file_split_MZoneBase */
    private byte mzone_VersionMajor;
    private byte mzone_VersionMinor;
    /**
     * These per-zone arrays stay null unless the MZone version is 3.12 or 3.13; the first index is
     * the zone number, 0 to bZoneCount-1.
     */
    private int[][][] mzone_controllers;
    private int[][][] mzone_switches;
    private int[][][] mzone_drum_pads;
    private int[][] mzone_efx;
    private int[][] mzone_arp;
    private int[][] mzone_riffInfo;
    private int[][] mzone_everything_else;
    private int[][] mzone_local;

    private int setup_ID;
    private String setup_Name;
    private String object_MD5_hash;

    /** constructor */
    public Setup(byte[] targetFile, int cp, String objectHash) {
        int tmpCnt;

        // ID and name are read from the object start before cp is moved to the data.
        setup_ID = ObjectID.getID(targetFile, cp);
        setup_Name = ObjectName.getObjectName(targetFile, cp);
        object_MD5_hash = objectHash;

        /* Set file pointer at beginning of setup data */
        cp = setupDataBeginning(targetFile, cp);

        /* If the SETUP_SIGNATURE is present, do detailed read of setup base data */
        if( targetFile[cp+1] == PC3_SIGNATURE_B0 && targetFile[cp+2] == PC3_SIGNATURE_B1 &&
                targetFile[cp+3] == PC3_SIGNATURE_B2 ) {

            /* PC3 Setup v3.8 - v3.10 */
            bVersionMajor = targetFile[cp+4];
            bVersionMinor = targetFile[cp+5];

            // Only these three base versions fill the base fields; other versions skip straight to
            // the FX block with msetupBase_Size still 0.
            if( (bVersionMajor == 3 && bVersionMinor == 10) ||
                    (bVersionMajor == 3 && bVersionMinor == 9) ||
                    (bVersionMajor == 3 && bVersionMinor == 8) ) {
                bCategory = targetFile[cp+6];
                mribbons = getRibbon(targetFile, cp+7);
                ribbonMode = targetFile[cp+19];
                mutes = targetFile[cp+20];
                splitMode = targetFile[cp+21];
                splitPoint = targetFile[cp+22];
                bArpMode = targetFile[cp+23];
                bGlobalArp = targetFile[cp+24];
                bArpSync = targetFile[cp+25];
                // Both channels are stored as read; the display helpers add 1 when showing them.
                aux_fx_channel = Int16.integer16(targetFile, 2, cp+26);
                kb3_channel = Int16.integer16(targetFile, 2, cp+28);
                // A signed byte, so a stored count above 127 reads as negative and the zone array
                // allocations below throw NegativeArraySizeException.
                bZoneCount = targetFile[cp+30]; /* (1stBlock)  needed for nbr loops */
                kudo_Setup_may_crash_flag = false;
                // cp+30 is the last base byte read, so the FX block's two version bytes sit at
                // cp+31 and cp+32.
                msetupBase_Size = 31; /* size of setup base block */
            }

            /* PC3 FXBase */
            fVersionMajor = targetFile[cp+msetupBase_Size];
            fVersionMinor = targetFile[cp+msetupBase_Size+1];

            /* size of the FX block, offset of the MZone block */
            int lastBlockSize = 0;

            if( fVersionMajor == 1 && fVersionMinor == 5) {
                // FX offsets are fixed from cp and assume a 31-byte base: 31 plus the two version
                // bytes gives 33, and 33 plus 16 enable bytes gives 49 for the load flags.
                enabled = getFXenabled(targetFile, cp+33);
                loaded = getFXloaded(targetFile, cp+49);
                // Each of these four arrays is 16 shorts, 32 bytes, so their starts step by 32:
                // 65, 97, 129, 161, and the chain shorts start at 193.
                aux1_send_level = getAUXSendLevel(targetFile, cp+65);
                aux2_send_level = getAUXSendLevel(targetFile, cp+97);
                aux1_pre_post = getAUXSendLevel(targetFile, cp+129);
                aux2_pre_post = getAUXSendLevel(targetFile, cp+161);
                aux1_chain = getAUXchain(targetFile, cp+193);
                aux2_chain = getAUXchain(targetFile, cp+195);
                aux1_is_chain_override = getAUXchain(targetFile, cp+197);
                aux2_is_chain_override = getAUXchain(targetFile, cp+199);
                aux1_out_pair = getAUXchain(targetFile, cp+201);
                aux2_out_pair = getAUXchain(targetFile, cp+203);
                aux1_mod_override = getUnsignedByte(targetFile, cp+205);
                aux2_mod_override = getUnsignedByte(targetFile, cp+206);
                // 207 plus 42 equalizer bytes gives 249, and 249 plus 64 compressor bytes gives
                // 313, where the three master bytes start.
                output_eq_preset_bin = getUnsignedByteArray(targetFile, cp+207, output_eq_preset_bin.length);
                output_comp_preset_bin = getUnsignedByteArray(targetFile, cp+249, output_comp_preset_bin.length);
                master_fx_order = targetFile[cp+313];
                master_fx_bypass = targetFile[cp+314];
                master_fx_mode = targetFile[cp+315];
                // 316 plus 17 shorts of 2 bytes gives 350, the value used as the MZone offset
                // below.
                channel_out_pair_override = getChannelOverride(targetFile, cp+316);
                kudo_Setup_may_crash_flag = false;
                lastBlockSize = 350;

            } else if( fVersionMajor == 1 && fVersionMinor == 4) {
                /* FX data is not read for this version */
                kudo_Setup_may_crash_flag = true;
                // No FX fields are read for this version, but 319 still places the MZone version
                // after the FX block.
                lastBlockSize = 319;
            }

            /* PC3 v3 MZoneBase */
            mzone_VersionMajor = targetFile[cp+lastBlockSize];
            mzone_VersionMinor = targetFile[cp+lastBlockSize+1];

            if((mzone_VersionMajor == 3 && mzone_VersionMinor == 13) || (mzone_VersionMajor == 3 && mzone_VersionMinor == 12)) {

                // Every zone array is sized by bZoneCount; entries a reader does not touch keep
                // Java's zero.
                mzone_everything_else = new int[bZoneCount][33];
                mzone_controllers = new int[bZoneCount][25][12]; /* object controllers SETUP_MZONE_MAX_CONTROLLERS */
                mzone_switches = new int[bZoneCount][18][13]; /* object switches SETUP_MZONE_MAX_SWITCHES */
                mzone_drum_pads = new int[bZoneCount][8][15]; /* object drumpad  SETUP_MZONE_DRUMPADS */
                mzone_efx = new int[bZoneCount][4];
                mzone_arp = new int[bZoneCount][25];
                mzone_riffInfo = new int[bZoneCount][26];
                mzone_local = new int[bZoneCount][7];

                /* set next file pointer to next position */
                tmpCnt = lastBlockSize+2;

                int drumPad_Size;
                for (int znCnt = 0; znCnt < bZoneCount; znCnt++ ) {
                    // For zone 0 this is the pair read above; for later zones it is the last two
                    // bytes of the previous zone's 10-byte local block.
                    mzone_VersionMajor = targetFile[cp+tmpCnt-2];
                    mzone_VersionMinor = targetFile[cp+tmpCnt-1];

                    drumPad_Size = 0;

                    mZones(targetFile, cp+tmpCnt , znCnt);
                    tmpCnt += 37;

                    zoneController(targetFile, cp+tmpCnt , znCnt);
                    tmpCnt += 525; /* 25*21 */

                    zoneSwitch(targetFile, cp+tmpCnt , znCnt);
                    tmpCnt += 486; /* 18*27 */

                    // Only the drum pad length varies: eight pads of 9 to 39 bytes make 72 to 312
                    // bytes, so each zone spans 1136 fixed bytes plus that length.
                    drumPad_Size = drumPad(targetFile, cp+tmpCnt, znCnt);
                    tmpCnt += drumPad_Size;

                    zoneEffect(targetFile, cp+tmpCnt, znCnt);
                    tmpCnt +=4;

                    arpParameter(targetFile, cp+tmpCnt, znCnt);
                    tmpCnt += 34;

                    riffParameter(targetFile, cp+tmpCnt, znCnt);
                    tmpCnt += 40;

                    localProg(targetFile, cp+tmpCnt, znCnt);
                    // localProg reads 8 of these 10 bytes; the remaining 2 are the next zone's
                    // version pair.
                    tmpCnt += 10; /* end of zone */
                }

                // Reached only after a 3.12 or 3.13 parse, this clears a flag set by an FX 1.4
                // block.
                kudo_Setup_may_crash_flag = false;
            } else if (mzone_VersionMajor == 3 && mzone_VersionMinor == 12) {

                kudo_Setup_may_crash_flag = true;
            }
        }
    }

    /** @import: targetFile file, cp file position
     *  @export: set_data, position of the start of setup
     *  @info:   set file pointer to data of setup 
     *           This position allow access to any informations about setup                        
     */

    public int setupDataBeginning(byte targetFile[], int cp) {

        // HexChar.stringHex's text for the byte at cp+19 is parsed as base 16, so a byte 0x0A
        // yields 10.
        int obNamSize = Integer.parseInt(HexChar.stringHex(targetFile, 1, cp+19), 16);
        // This is cp + value + 17; with 10 the setup data starts at cp+27.
        return (cp + (obNamSize -2)) +19;
    }

    /* Procedure to get PC3 data referenced */
    private byte[] getRibbon(byte[] fileArray, int cp) {
        // Copies the 11 bytes from cp to cp+10, sized from the current mribbons length.
        byte[] ribbon  = new byte[mribbons.length];
        for ( int i = 0; i < mribbons.length; i++)
            ribbon[i] = fileArray[cp+i];
        return ribbon;
    }
    /**
     * These copiers size their result from the current field length, which is 16.
     */
    private byte[]getFXenabled(byte[] fileArray, int cp) {
        byte[] enable  = new byte[enabled.length];
        for ( int i = 0; i < enabled.length; i++)
            enable[i] = fileArray[cp+i];
        return enable;
    }
    private byte[] getFXloaded(byte[] fileArray, int cp) {
        byte[] load  = new byte[loaded.length];
        for ( int i = 0; i < loaded.length; i++)
            load[i] = fileArray[cp+i];
        return load;
    }
    private int[] getAUXSendLevel(byte[] fileArray, int cp) {
        // All four send-level and pre/post arrays are sized from aux1_send_level, 16 shorts each,
        // read two bytes apart.
        int[] level1 = new int[aux1_send_level.length];
        for ( int i = 0; i < aux1_send_level.length; i++)
            level1[i] = Int16.integer16(fileArray, 2, cp+(i*2));
        return level1;
    }
    /** signed 16 bits */
    private int getAUXchain(byte[] fileArray, int cp) {
        return Int16.integer16(fileArray, 2, cp);
    }
    /** unsigned 8 bits */
    private int getUnsignedByte (byte[] fileArray, int cp) {
        return UnsignedByte.unsignedToByte(fileArray[cp]);
    }
    /** signed 16 bits */
    private int integer16(byte[] fileArray, int cp) {
        return Int16.integer16(fileArray, 2, cp);
    }
    /** 32 bits signed integer */
    private static int integer32(byte[] fileArray, int cp) {
        return Int32.integer32(fileArray, 4, cp);
    }
    /** unsigned 8 bits, 42 output_eq_preset_bin values
     *  64 output_comp_preset_bin values */
    private int[] getUnsignedByteArray(byte[] fileArray, int cp, int length) {
        // Each byte is converted by UnsignedByte.unsignedToByte, so these arrays hold the
        // converter's result rather than the signed byte.
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = UnsignedByte.unsignedToByte(fileArray[cp+i]);
        }
        return array;
    }

    private int[] getChannelOverride(byte[] fileArray, int cp) {
        // Reads 17 consecutive shorts, 34 bytes in all.
        int[] chann = new int[17];
        for (int i = 0; i<17; i++) {
            chann[i] = Int16.integer16(fileArray, 2, cp+(i*2));
        }
        return chann;
    }
    /**
     * Reads 37 bytes into 33 slots: bytes 0-8 to slots 0-8, a short at 9, bytes 11-18 to slots
     * 10-17, a short at 19 to slot 18, bytes 21-28 to slots 19-26, shorts at 29 and 31 to slots 27
     * and 28, bytes 33-36 to slots 29-32.
     */
    private void mZones(byte[] fileArray, int cp, int znCount) {
        for(int i = 0; i < 9; i++)
            mzone_everything_else[znCount][i] = fileArray[cp+i];
        mzone_everything_else[znCount][9] =  integer16(fileArray, cp+9); /* bank */
        for(int i = 0; i < 8; i++)
            mzone_everything_else[znCount][10+i] = fileArray[(cp+i)+11];
        mzone_everything_else[znCount][18] =  integer16(fileArray, cp+19); /* xpose zone */
        for(int i = 0; i < 8; i++)
            mzone_everything_else[znCount][19+i] = fileArray[(cp+i)+21];
        mzone_everything_else[znCount][27] =  integer16(fileArray, cp+29);
        mzone_everything_else[znCount][28] =  integer16(fileArray, cp+31);
        for(int i = 0; i < 4; i++)
            mzone_everything_else[znCount][29+i] = fileArray[(cp+i)+33];
    }
    /**
     * Controller j starts at cp + 21*j; for j = 3 its pad id is the short at cp+63, its two 32-bit
     * masks start at cp+65 and cp+69, and its 1-byte fields are cp+77 to cp+83.
     */
    private void zoneController(byte[] fileArray, int cp, int znCnt) {
        /* SETUP_MZONE_MAX_CONTROLLERS  = 25  and   loop 25 times */

        int blockSize = 21; /* (2+4+4+2+2+1+1+1+1+1+1+1) */
        for (int j = 0; j < 25; j++) {

            /* short: MIDI_Controller.pad_id */
            mzone_controllers[znCnt][j][0] =  integer16(fileArray, cp+(j*blockSize));
            /* 32bit int: 4 MIDI_Controller.transmit_channel_mask */
            mzone_controllers[znCnt][j][1] =  integer32(fileArray, (cp+2)+(j*blockSize));
            /* 32bit int: 4 MIDI_Controller.receive_channel_mask */
            mzone_controllers[znCnt][j][2] =  integer32(fileArray, (cp+6)+(j*blockSize));
            /* 2 bytes  short: 0-16383 2 MIDI_Controller.pan_mask */
            mzone_controllers[znCnt][j][3] =  integer16(fileArray, (cp+10)+(j*blockSize));
            /* short 0-16383 2 MIDI_Controller.volume_mask */
            mzone_controllers[znCnt][j][4] =  integer16(fileArray, (cp+12)+(j*blockSize));
            /* char        0-127 1 MIDI_Controller.lowrange */
            mzone_controllers[znCnt][j][5] =  fileArray[(cp+14)+(j*blockSize)];
            /* char        0-127 1 MIDI_Controller.highrange */
            mzone_controllers[znCnt][j][6] =  fileArray[(cp+15)+(j*blockSize)];
            /* char     SETUP_CONTROLLER_TYPE_* 1 MIDI_Controller.input_id */
            mzone_controllers[znCnt][j][7] =  fileArray[(cp+16)+(j*blockSize)];
            /* char  MIDI_CC_BANK_SELECT, MIDI_CC_BANK_SELECT_LSB 1 MIDI_Controller.cc1_num */
            mzone_controllers[znCnt][j][8] =  fileArray[(cp+17)+(j*blockSize)];
            /* char        0-127    1 MIDI_Controller.cc2_num */
            mzone_controllers[znCnt][j][9] =  fileArray[(cp+18)+(j*blockSize)];
            /* MIDI_CC value  char     SETUP_CC_* 1 MIDI_Controller.cc3_action */
            mzone_controllers[znCnt][j][10] =  fileArray[(cp+19)+(j*blockSize)];
            /* bipolar char     SETUP_CC_TYPE_* 1 MIDI_Controller.cc3_type */
            mzone_controllers[znCnt][j][11] =  fileArray[(cp+20)+(j*blockSize)];
        }
    }
    /**
     * Each switch is 27 bytes: short, two 32-bit ints, short, two 32-bit ints, then seven single
     * bytes, filling slots 0 to 12; switch j starts at cp + 27*j.
     */
    private void zoneSwitch(byte[] fileArray, int cp, int znCnt) {
        /* SETUP_MZONE_MAX_SWITCHES = 18 loop 18 times */

        for (int j = 0; j < 18; j++) {

            mzone_switches[znCnt][j][0] =  integer16(fileArray, cp+j*27);

            mzone_switches[znCnt][j][1] =  integer32(fileArray, (cp+2)+j*27);

            mzone_switches[znCnt][j][2] =  integer32(fileArray, (cp+6)+j*27);

            mzone_switches[znCnt][j][3] =  integer16(fileArray, (cp+10)+j*27);

            mzone_switches[znCnt][j][4] =  integer32(fileArray, (cp+12)+j*27);

            mzone_switches[znCnt][j][5] =  integer32(fileArray, (cp+16)+j*27);

            mzone_switches[znCnt][j][6] =  fileArray[(cp+20)+j*27];

            mzone_switches[znCnt][j][7] =  fileArray[(cp+21)+j*27];

            mzone_switches[znCnt][j][8] =  fileArray[(cp+22)+j*27];

            mzone_switches[znCnt][j][9] =  fileArray[(cp+23)+j*27];

            mzone_switches[znCnt][j][10] =  fileArray[(cp+24)+j*27];

            mzone_switches[znCnt][j][11] =  fileArray[(cp+25)+j*27];

            mzone_switches[znCnt][j][12] =  fileArray[(cp+26)+j*27];

        }
    }
    /**
     * Returns the bytes consumed by the eight pads so the constructor can advance; each pad's
     * start depends on all earlier pad types.
     */
    private int drumPad(byte[] fileArray, int cp, int znCnt) {
        /**struct is treated strictly sequential */
        /* loop 8 times and func return pad size */
        int last_block_size = 0;
        int drumPad_Size = 0;

        /** DRUMPAD_TYPE_NONE 0
         * DRUMPAD_TYPE_ARP 1
         * DRUMPAD_TYPE_TONE 2
         * DRUMPAD_TYPE_PGM  3
         * DRUMPAD_TYPE_RIFF 4
         * switch(zone_drum_pad_type) */
        for (int j = 0; j < 8; j++) { /* 8 drumpad /zone */

            // Every pad has a 6-byte header: two single bytes, then the 32-bit type at offset 2
            // that selects the layout below.
            mzone_drum_pads[znCnt][j][0] =  fileArray[cp+last_block_size];
            mzone_drum_pads[znCnt][j][1] =  fileArray[(cp+1)+last_block_size];
            mzone_drum_pads[znCnt][j][2] =  integer32(fileArray, (cp+2)+last_block_size);

            // Pad sizes by type: 1 is 12 bytes, 2 is 19, 3 is 39, 4 is 9, any other type 10; for
            // example pads of types 1,1,2,0,0,0,0,4 total 12+12+19+10*4+9 = 92.
            switch(mzone_drum_pads[znCnt][j][2]) {
                case 1: /* arp */
                    mzone_drum_pads[znCnt][j][3] =  integer32(fileArray, (cp+6)+last_block_size);
                    mzone_drum_pads[znCnt][j][4] =  fileArray[(cp+10)+last_block_size];
                    mzone_drum_pads[znCnt][j][5] =  fileArray[(cp+11)+last_block_size];
                    drumPad_Size += 12;
                    last_block_size += 12;
                    break;
                case 2: /* tone */
                    mzone_drum_pads[znCnt][j][3] =  integer32(fileArray, (cp+6)+last_block_size);
                    mzone_drum_pads[znCnt][j][4] =  fileArray[(cp+10)+last_block_size];
                    mzone_drum_pads[znCnt][j][5] =  fileArray[(cp+11)+last_block_size];
                    mzone_drum_pads[znCnt][j][6] =  fileArray[(cp+12)+last_block_size];
                    mzone_drum_pads[znCnt][j][7] =  fileArray[(cp+13)+last_block_size];
                    mzone_drum_pads[znCnt][j][8] =  fileArray[(cp+14)+last_block_size];
                    mzone_drum_pads[znCnt][j][9] =  fileArray[(cp+15)+last_block_size];
                    mzone_drum_pads[znCnt][j][10] =  fileArray[(cp+16)+last_block_size];
                    mzone_drum_pads[znCnt][j][11] =  fileArray[(cp+17)+last_block_size];
                    mzone_drum_pads[znCnt][j][12] =  fileArray[(cp+18)+last_block_size];
                    drumPad_Size += 19;
                    last_block_size += 19;
                    break;
                case 3: /* pgm */
                    mzone_drum_pads[znCnt][j][3] =  integer32(fileArray, (cp+6)+last_block_size);
                    mzone_drum_pads[znCnt][j][4] =  fileArray[(cp+10)+last_block_size];
                    mzone_drum_pads[znCnt][j][5] =  fileArray[(cp+11)+last_block_size];
                    mzone_drum_pads[znCnt][j][6] =  integer32(fileArray, (cp+12)+last_block_size);
                    mzone_drum_pads[znCnt][j][7] =  integer32(fileArray, (cp+16)+last_block_size);
                    mzone_drum_pads[znCnt][j][8] =  integer32(fileArray, (cp+20)+last_block_size);
                    mzone_drum_pads[znCnt][j][9] =  fileArray[(cp+24)+last_block_size];
                    mzone_drum_pads[znCnt][j][10] =  integer32(fileArray, (cp+25)+last_block_size);
                    mzone_drum_pads[znCnt][j][11] =  integer32(fileArray, (cp+29)+last_block_size);
                    mzone_drum_pads[znCnt][j][12] =  integer32(fileArray, (cp+33)+last_block_size);
                    mzone_drum_pads[znCnt][j][13] =  fileArray[(cp+37)+last_block_size];
                    mzone_drum_pads[znCnt][j][14] =  fileArray[(cp+38)+last_block_size];
                    drumPad_Size += 39;
                    last_block_size += 39;
                    break;
                case 4: /* riff */
                    mzone_drum_pads[znCnt][j][3] =  fileArray[(cp+6)+last_block_size];
                    mzone_drum_pads[znCnt][j][4] =  fileArray[(cp+7)+last_block_size];
                    mzone_drum_pads[znCnt][j][5] =  fileArray[(cp+8)+last_block_size];
                    drumPad_Size += 9;
                    last_block_size += 9;
                    break;
                // Type 0 and any unlisted value both take this 10-byte layout, one 32-bit value
                // after the header.
                default: /*short note */
                    mzone_drum_pads[znCnt][j][3] =  integer32(fileArray, (cp+6)+last_block_size);
                    drumPad_Size += 10;
                    last_block_size += 10;
                    break;
            }
        }
        // Always equal to last_block_size, since both grow by the same amounts.
        return drumPad_Size;
    }
    /**
     * Four single bytes; the constructor then advances by 4.
     */
    private void zoneEffect(byte[] fileArray, int cp, int znCnt) {
        mzone_efx[znCnt][0] =  fileArray[cp];
        mzone_efx[znCnt][1] =  fileArray[cp+1];
        mzone_efx[znCnt][2] =  fileArray[cp+2];
        mzone_efx[znCnt][3] =  fileArray[cp+3];
    }
    /**
     * Spans 34 bytes, the last read being the short at cp+32.
     */
    private void arpParameter(byte[] fileArray, int cp, int znCnt) {
        for(int i = 0; i < 8; i++)
            mzone_arp[znCnt][i] = fileArray[cp+i];
        // Slots 0-7 first get bytes 0-7, then slot 7 is replaced by the short at cp+6, leaving
        // slot 6 holding byte 6 alone.
        mzone_arp[znCnt][7] =  integer16(fileArray, cp+6);//(SHORT) from 0-511(true bpm 30-300)
        mzone_arp[znCnt][8] =  integer16(fileArray, cp+8);//0-16383
        mzone_arp[znCnt][9] =  integer16(fileArray, cp+10);//(SHORT)
        mzone_arp[znCnt][10] =  integer16(fileArray, cp+12);//(SHORT)
        mzone_arp[znCnt][11] =  integer16(fileArray, cp+14);//0-65535
        mzone_arp[znCnt][12] =  fileArray[cp+16];
        mzone_arp[znCnt][13] =  fileArray[cp+17];
        mzone_arp[znCnt][14] =  fileArray[cp+18];
        mzone_arp[znCnt][15] =  fileArray[cp+19];
        mzone_arp[znCnt][16] =  fileArray[cp+20];
        mzone_arp[znCnt][17] =  fileArray[cp+21];
        mzone_arp[znCnt][18] =  fileArray[cp+22];
        mzone_arp[znCnt][19] =  integer16(fileArray, cp+23);//0-16383
        mzone_arp[znCnt][20] =  integer16(fileArray, cp+25);//0-16383
        mzone_arp[znCnt][21] =  integer16(fileArray, cp+27);//0-16383
        mzone_arp[znCnt][22] =  fileArray[cp+29];
        mzone_arp[znCnt][23] =  integer16(fileArray, cp+30);//0-16383
        mzone_arp[znCnt][24] =  integer16(fileArray, cp+32);//0-16383
    }
    /**
     * Spans 40 bytes, cp to cp+39, mixing single bytes, 32-bit values at 3, 19, 24 and 28 and
     * shorts at 34 and 36.
     */
    private void riffParameter(byte[] fileArray, int cp, int znCnt) {
        mzone_riffInfo[znCnt][0] =  fileArray[cp];
        mzone_riffInfo[znCnt][1] =  fileArray[cp+1];
        mzone_riffInfo[znCnt][2] =  fileArray[cp+2];
        mzone_riffInfo[znCnt][3] =  integer32(fileArray, cp+3);
        mzone_riffInfo[znCnt][4] =  fileArray[cp+7];
        mzone_riffInfo[znCnt][5] =  fileArray[cp+8];
        mzone_riffInfo[znCnt][6] =  fileArray[cp+9];
        mzone_riffInfo[znCnt][7] =  fileArray[cp+10];
        mzone_riffInfo[znCnt][8] =  fileArray[cp+11];
        mzone_riffInfo[znCnt][9] =  fileArray[cp+12];
        mzone_riffInfo[znCnt][10] =  fileArray[cp+13];
        mzone_riffInfo[znCnt][11] =  fileArray[cp+14];
        mzone_riffInfo[znCnt][12] =  fileArray[cp+15];
        mzone_riffInfo[znCnt][13] =  fileArray[cp+16];
        mzone_riffInfo[znCnt][14] =  fileArray[cp+17];
        mzone_riffInfo[znCnt][15] =  fileArray[cp+18];
        mzone_riffInfo[znCnt][16] =  integer32(fileArray, cp+19);
        mzone_riffInfo[znCnt][17] =  fileArray[cp+23];
        mzone_riffInfo[znCnt][18] =  integer32(fileArray, cp+24);
        mzone_riffInfo[znCnt][19] =  integer32(fileArray, cp+28);
        mzone_riffInfo[znCnt][20] =  fileArray[cp+32];
        mzone_riffInfo[znCnt][21] =  fileArray[cp+33];
        mzone_riffInfo[znCnt][22] =  integer16(fileArray, cp+34);//(SHORT)
        mzone_riffInfo[znCnt][23] =  integer16(fileArray, cp+36);//(SHORT)
        mzone_riffInfo[znCnt][24] =  fileArray[cp+38];
        mzone_riffInfo[znCnt][25] =  fileArray[cp+39];
    }
    /**
     * A short followed by six single bytes, 8 bytes in all.
     */
    private void localProg(byte[] fileArray, int cp, int znCnt) {
        mzone_local[znCnt][0] =  integer16(fileArray, cp);
        mzone_local[znCnt][1] =  fileArray[cp+2];
        mzone_local[znCnt][2] =  fileArray[cp+3];
        mzone_local[znCnt][3] =  fileArray[cp+4];
        mzone_local[znCnt][4] =  fileArray[cp+5];
        mzone_local[znCnt][5] =  fileArray[cp+6];
        mzone_local[znCnt][6] =  fileArray[cp+7];
    }

    public static String getSetupID(Setup stp) {
        // setup_ID is whatever ObjectID.getID returned, shown as decimal text.
        return Integer.toString(stp.setup_ID);
    }

    public static String getSetupName(Setup stp) {
        return stp.setup_Name;
    }

    public static boolean getCrashFlag(Setup stp) {
        // True only when the FX version was 1.4 and no 3.12 or 3.13 MZone block followed.
        return stp.kudo_Setup_may_crash_flag;
    }

    public static String getZoneOutput(Setup set, int zone) {
        // zone must be 0 to 16; for setups without an FX 1.5 block the array is all zeros, so
        // every zone reports "AUTO".
        int value = set.channel_out_pair_override[zone];
        switch(value) {
            case 0:
                return "AUTO";
            case 1:
                return "PRI.";
            case 2:
                return "SEC.";
            default:
                // Unlisted values return the number with " ERROR", for example 3 gives "3 ERROR".
                return value + " ERROR";
        }
    }

    public static int getTotalZones(Setup stp) {
        // Returns the signed byte as stored, so it can be negative for counts above 127.
        return stp.bZoneCount;
    }

    public static String display(Setup stp) {
        // ID and name separated by a space, ending in a newline.
        return stp.setup_ID + " "+stp.setup_Name + "\n";
    }
    public static String displaySetupID(Setup set) {
        return String.valueOf(set.setup_ID);
    }

    public static String displaySetupName(Setup set) {
        return set.setup_Name;
    }

    public static String displayAuxFXChannel(Setup set) {
        // Stored zero-based and shown one-based: a stored 0 displays "1".
        return Integer.toString(set.aux_fx_channel+1);
    }

    public static String displayTotalZones(Setup set) {
        return Integer.toString(set.bZoneCount);
    }

    public static String displayKB3Channel(Setup set) {
        // Same one-based display as the aux FX channel.
        return Integer.toString(set.kb3_channel+1);
    }

    /**
     * Walks the 16 effect slots in order and appends a token with a trailing space for each.
     */
    public static String displayFXEnabled(Setup set) {
        String dummy = "";
        for(int i = 0; i < set.enabled.length; i++) {
            // Enabled and loaded gives "Y", enabled but not loaded gives "(Y)", anything else
            // including loaded but not enabled gives "N"; with no FX 1.5 data all 16 show "N".
            if(set.enabled[i] == 1 && set.loaded[i] == 1)
                dummy += "Y ";
            else if(set.enabled[i] == 1 && set.loaded[i] == 0)
                dummy += "(Y) ";
            else
                dummy += "N ";
        }
        return dummy;
    }

    public static String displayZoneProgram(Setup set, int zone) {
        // Slot 0 of the local block, a short, followed by whatever Pc3.isROMProgram returns for
        // its decimal text.
        return set.mzone_local[zone][0] +" "+Pc3.isROMProgram(Integer.toString(set.mzone_local[zone][0]));
    }

    public static String displayZoneStatus(Setup set, int zone) {

        // Slot 0 is the zone's first raw byte, sign-extended when stored.
        int value = set.mzone_everything_else[zone][0];
        switch (value) {
            case 0x01:
                return "Muted";
            case 0x02:
                return "Active";
            case 0x05:
                return "Solo+Muted";
            case 0x06:
                return "Solo";
            default:
                // Unlisted values return the number with " ERROR", for example 0 gives "0 ERROR".
                return value + " ERROR";
        }
    }

    public static String displayZoneARPState(Setup set, int zone) {
        // Slot 4 is the single byte at offset 4 of the zone's arp block; 0 shows " - ", 1 shows
        // "ON", anything else "XX".
        switch(set.mzone_arp[zone][4]) {
            case 0x00:
                return " - ";
            case 0x01:
                return "ON";
            default:
                return "XX";
        }
    }

    public static String displayZoneRiffState(Setup set, int zone) {
        /*
         *dump data
         *ff [00] = off
         *01 = play mode
         *02 = edit mode
         * 03 - 7f = reserved

         *String position, + = 1(advance after play to next string position)

         *mzone_riffInfo
         *case off = 00 ->"  - "
         *case play = 01 -> ON
         *case edit = 02 -> XX
         *case reserved = 03-7f -> XX
         */
        switch(set.mzone_riffInfo[zone][2]) {
            case 0x00: //off
                return " - ";
            case 0x01: //on
                return "ON";
            default://reserved 03-7f and others
                return "XX";
        }
    }

    public static String displayZoneRiffSong(Setup set, int zone) {
        /*
         *dump data
         *ff [00] = off
         *01 - ff = song_number
         *in this case 0x00-7F are used
         */
        switch(set.mzone_riffInfo[zone][3]) {
            case 0x00: //off
            case -1:   //off
                return " - ";
            default://ROM, USER, AOD only call Song Riff
                // The number is followed by what Pc3.isSongRiff returns for its decimal text.
                return String.valueOf(set.mzone_riffInfo[zone][3])+" "+Pc3.isSongRiff(String.valueOf(set.mzone_riffInfo[zone][3])) ;
        }
    }

    public static String displayZoneTempo(Setup set, int zone) {
        // Slot 11 is the short at offset 14 of the arp block, passed to
        // DecimalPlaces.twoDecimalPlaces for formatting.
        return DecimalPlaces.twoDecimalPlaces(set.mzone_arp[zone][11]);
    }

    public static String displayZoneChannel(Setup set, int zone) {
        // Slot 1 is shown as stored, without the one-based adjustment used for the aux FX and KB3
        // channels.
        return String.valueOf(set.mzone_everything_else[zone][1]);
    }

    public static String displayZoneDestination(Setup set, int zone) {
        /*
         *destination 3 bits[0-7] can create 8 conditions
         *000 = NONE
         *001 = LOCAL
         *010 = MIDI
         *011 = MIDI + LOCAL
         *100 = USB_MIDI
         *101 = USB_MIDI + LOCAL
         *110 = USB_MIDI + MIDI
         *111 = USB_MIDI + MIDI + LOCAL
         */
        String md = "!!!!!!!";
        // Slot 3 is the byte at offset 3 of the zone's first 37-byte block.
        switch(set.mzone_everything_else[zone][3]) {
            case 0:
                md = "NONE"; break;
            case 1:
                md = "LOCAL"; break;
            case 2:
                md = "MIDI"; break;
            case 3:
                md = "MIDI + LOCAL"; break;
            case 4:
                md = "USB_MIDI"; break;
            case 5:
                md = "USB_MIDI + LOCAL"; break;
            case 6:
                md = "USB_MIDI + MIDI"; break;
            case 7:
                md = "USB_MIDI + MIDI + LOCAL"; break;
            default:
                break;
        }
        return md;
    }

    public static String displayZoneXpose(Setup set, int zone) {
        // Slot 18 is the short at offset 19 of the zone's first block, with "ST" appended.
        return set.mzone_everything_else[zone][18]+"ST";
    }

    public static String getKey(Setup set, int zone, int key) {
        // key is a raw slot index into the 33-entry zone array, so 0 to 32 are valid.
        return KeyboardNotes.getKeyboardNote(set.mzone_everything_else[zone][key]);
    }

    public static String getEntryBank(Setup set, int zone) {
        // Slot 9 is the short at offset 9 of the zone's first block.
        return String.valueOf(set.mzone_everything_else[zone][9]);
    }

    public static String getEntryProgram(Setup set, int zone) {
        // Slot 10 is the single byte at offset 11 of the zone's first block.
        return String.valueOf(set.mzone_everything_else[zone][10]);
    }

    public static String displayZoneLowKey(Setup set, int zone) {
        // Slot 15 is the byte at offset 16 of the zone's first block.
        return KeyboardNotes.getKeyboardNote(set.mzone_everything_else[zone][15]);
    }

    public static String displayZoneHiKey(Setup set, int zone) {
        // Slot 16 is the byte at offset 17 of the zone's first block.
        return KeyboardNotes.getKeyboardNote(set.mzone_everything_else[zone][16]);
    }

    public static String displayZoneLowHighKey(Setup set, int zone) {
        return "loKey:"+KeyboardNotes.getKeyboardNote(set.mzone_everything_else[zone][15])+
                " to hiKey:"+KeyboardNotes.getKeyboardNote(set.mzone_everything_else[zone][16]);
    }

    public static String displayEntryVolume(Setup set, int zone) {
        String result = "";
        // Slot 23 is the byte at offset 25; values outside 0 to 127, which include bytes 0x80 to
        // 0xFF after sign extension, show "NONE".
        if (set.mzone_everything_else[zone][23] <= 127 && set.mzone_everything_else[zone][23] >= 0) {
            result = String.valueOf(set.mzone_everything_else[zone][23]);
        } else {result = "NONE";}
        return result;
    }

    public static String displayEntryPan(Setup set, int zone) {
        String result = "";
        // Slot 25 is the byte at offset 27, with the same 0 to 127 rule as the volume.
        if (set.mzone_everything_else[zone][25] <= 127 && set.mzone_everything_else[zone][25] >= 0) {
            result = String.valueOf(set.mzone_everything_else[zone][25]);
        } else {result = "NONE";}
        return result;
    }

    public static String getController(Setup set, int zone, int controller) {
        // Looks up slot 0, the pad id short, of controller entry controller, which must be 0 to
        // 24.
        return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][controller][0]));
    }

    public static String getSwitches(Setup set, int zone, int swtch) {
        // Looks up the pad id short of switch entry swtch, which must be 0 to 17.
        return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][swtch][0]));
    }

    public static String displaySliders(Setup set, int zone) {
        // Nine sliders, taken from controller entries 4-7 then 14-18, space-separated and ending
        // in a newline, in the same order getSlider numbers them 1 to 9.
        String result = SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][4][0]))+" ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][5][0]))+" ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][6][0]))+" ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][7][0]))+" ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][14][0]))+" ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][15][0]))+" ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][16][0]))+" ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][17][0]))+" ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][18][0]))+"\n";
        return result;
    }

    /**
     * Only slider numbers 1 to 9 map to entries; any other number returns "Error" without touching
     * the arrays.
     */
    public static String getSlider(Setup set, int zone, int slider) {
        /* only slider 1-9 count
         * mzone_controllers[z#][4-7][0] = slider 1-4
         * mzone_controllers[z#][14-18][0] = slider 5-9*/
        switch (slider) {
            case 1:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][4][0]));
            case 2:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][5][0]));
            case 3:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][6][0]));
            case 4:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][7][0]));
            case 5:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][14][0]));
            case 6:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][15][0]));
            case 7:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][16][0]));
            case 8:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][17][0]));
            case 9:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][18][0]));
            default:
                return "Error";

        }
    }

    public static String displayWheels(Setup set, int zone) {
        // Controller entries 0 and 1 joined by "/", then entry 2, the same entries getPitchWheel
        // and getModulationWheel return separately.
        String result = SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][0][0]))+"/";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][1][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][2][0]))+"\n";
        return result;
    }

    public static String getPitchWheel(Setup set, int zone) {
        // Uses the same entries 0 and 1 as the first part of displayWheels, without the trailing
        // spaces or newline.
        return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][0][0]))
                +"/"
                +SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][1][0]));
    }

    public static String getModulationWheel(Setup set, int zone) {
        return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][2][0]));
    }

    public static String getCCPedals(Setup set, int zone, int pedal) {
        // Pedal 1 is controller entry 8, pedal 2 entry 9; other numbers return "ERROR".
        switch (pedal) {
            case 1:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][8][0]));
            case 2:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][9][0]));
            default:
                return "ERROR";
        }
    }

    public static String getCCBreath(Setup set, int zone) {
        // Controller entry 10.
        return SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][10][0]));
    }

    public static String getSwitchPedals(Setup set, int zone, int pedal) {
        // Pedals 1 to 3 are switch entries 5 to 7; other numbers return "ERROR".
        switch (pedal) {
            case 1:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][5][0]));
            case 2:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][6][0]));
            case 3:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][7][0]));
            default:
                return "ERROR";
        }
    }

    public static String getProgramSwitches(Setup set, int zone, int swit) {
        // Switches 1 to 8 are switch entries 8 to 15; other numbers return "ERROR".
        switch (swit) {
            case 1:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][8][0]));
            case 2:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][9][0]));
            case 3:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][10][0]));
            case 4:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][11][0]));
            case 5:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][12][0]));
            case 6:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][13][0]));
            case 7:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][14][0]));
            case 8:
                return SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][15][0]));
            default:
                return "ERROR";
        }
    }

    /**
     * Two CC pedals followed by three switch pedals, in the same order as getCCPedals and
     * getSwitchPedals.
     */
    public static String displayPedals(Setup set, int zone) {
        String result = SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][8][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_controllers[zone][9][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][5][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][6][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][7][0]))+"\n";
        return result;
    }

    public static String displaySwitches(Setup set, int zone) {
        // Switch entries 8 to 15, the same order getProgramSwitches numbers 1 to 8, separated by
        // two spaces and ending in a newline.
        String result = SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][8][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][9][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][10][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][11][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][12][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][13][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][14][0]))+"  ";
        result += SetupControllers.isSetupController(Integer.toString(set.mzone_switches[zone][15][0]))+"\n";
        return result;
    }
}
