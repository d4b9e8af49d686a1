/*
 * Parses one program object out of a raw file byte array. The constructor reads the ID and name
 * first. It then finds where the program data begins and walks a chain of versioned blocks using
 * one running offset, size. Each block is read only if its version pair matches, and a block that
 * is read moves size past itself. Parsing goes past ID, name and hash only when the 'P','C','3'
 * signature is present and the version is 4.0 or 4.5. The results are kept in private fields that
 * the static display methods and the JavaFX ID property read back.
 */
package instruments.objects;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import dalnonia.Kurzweil;

import utilities.HexChar;
import utilities.Int16;
import utilities.ObjectDetails;
import utilities.ObjectID;
import utilities.ObjectName;

public class Program {
    
    private int program_ID;
    
    private String program_Name;
    
    private String object_MD5_hash;
    
    /**
     * True only for kprg version 4.0, which selects the version-1 INFO layout handled by
     * version_1_Information instead of the counted INFO entry list.
     */
    private boolean is_old_PC3_format;
    
    /**
     * Both properties are filled once in the constructor: prg_ID holds the numeric ID as decimal
     * text, and prg_NAME holds the object name.
     */
    private final StringProperty prg_ID;
    private final StringProperty prg_NAME;
    
    /**
     * These are compared with the bytes at cp+1..cp+3 of the program data, and PC3_SIGNATURE_SIZE
     * places the version pair right after them.
     */
    private static final int PC3_SIGNATURE_B0               = 80; // 'P'            
    private static final int PC3_SIGNATURE_B1               = 67; // 'C'            
    private static final int PC3_SIGNATURE_B2               = 51; // '3'
    private static final int PC3_SIGNATURE_SIZE             =  3;
    
    private static final int KPRG_MAJ_MIN_SIZE              =  2;
    
    private int kprg_version_major;
    
    private int kprg_version_minor;
    
    private static final int SIZE3_3                        = 44;
    
    private int m_bVersionMajor;
    
    private int m_bVersionMinor;
    
    private byte m_bCategory;
    
    private byte m_bSubCategory;
    
    private int m_nSongNumber;
    
    private byte m_nRechannel;
    
    private static final int SIZE3_5                        = 52;
    
    private int m_bVersionMajor2;
    
    private int m_bVersionMinor2;
    
    private byte numLayers;
    
    private byte modeFlags;
    
    /**
     * Twelve bytes copied in order from cp+size+9 through cp+size+20 of the private header.
     */
    private byte[] midi = new byte[12];
    
    private byte bendRange;
    
    private byte bendRangeDown;
    
    private int OutputGain;
    
    private int OutputPanMode;
    
    private byte OutputPan1;
    
    private byte OutputPan2;
    
    private static final int PFXSIZE3_3                     = 12;
    
    private int m_bVersionMajor3;
    
    private int m_bVersionMinor3;
    
    private byte tag3;
    
    private byte flags3;
    
    private int chain_id3;
    
    private byte aux1_send_lvl3;
    
    private byte aux2_send_lvl3;
    
    private byte layer_fx_mode3;
    
    private byte other_layer_index3;
    
    private byte aux1_send_mod3;
    
    private byte aux2_send_mod3;
    
    private static final int AFX1SIZE3_3                    = 12;
    
    private int m_bVersionMajor4;
    
    private int m_bVersionMinor4;
    
    private byte tag4;
    
    private byte flags4;
    
    private int chain_id4;
    
    private byte aux1_send_lvl4;
    
    private byte aux2_send_lvl4;
    
    private byte layer_fx_mode4;
    
    private byte other_layer_index4;
    
    private byte aux1_send_mod4;
    
    private byte aux2_send_mod4;
    
    private static final int AFX2SIZE3_3                    = 12;
    
    private int m_bVersionMajor5;
    
    private int m_bVersionMinor5;
    
    private byte tag5;
    
    private byte flags5;
    
    private int chain_id5;
    
    private byte aux1_send_lvl5;
    
    private byte aux2_send_lvl5;
    
    private byte layer_fx_mode5;
    
    private byte other_layer_index5;
    
    private byte aux1_send_mod5;
    
    private byte aux2_send_mod5;
    
    /**
     * infoMIDIcontroller, infoText and infoValue are parallel arrays indexed by entry. They stay
     * null unless every header check passes and the format is not 4.0.
     */
    private int[] infoMIDIcontroller;
    
    private String[] infoText;
    
    private int[] infoValue;
    
    /**
     * Thirteen label/value rows filled by version_1_Information, left null when that layout is not
     * read.
     */
    private String[][] oldV1information; // Version 1.x of program tagged information.
    
    private String myProgramNotes; // NO Longer Used.
    
    public Program(byte[] targetFile, int cp, String objectHash) {
        // Every read is relative to cp with no bounds checks, so data that ends early throws
        // ArrayIndexOutOfBoundsException.
        this.program_ID = ObjectID.getID(targetFile, cp);
        
        this.program_Name = ObjectName.getObjectName(targetFile, cp);
        
        this.object_MD5_hash = objectHash;
        
        this.prg_ID = new SimpleStringProperty(program_ID+"");
        this.prg_NAME = new SimpleStringProperty(this.program_Name);
        
        // From here on, cp marks the byte just before the program data, which is why every read
        // below uses cp+1 or a higher offset.
        cp = programDataBeginning(targetFile, cp);
        
        // Without the signature nothing more is read, so the chain IDs stay 0 and the INFO arrays
        // stay null.
        if((targetFile[cp+1] == PC3_SIGNATURE_B0) &&
           (targetFile[cp+2] == PC3_SIGNATURE_B1) &&
           (targetFile[cp+3] == PC3_SIGNATURE_B2)
        ){
            kprg_version_major = targetFile[cp+PC3_SIGNATURE_SIZE+1];
            kprg_version_minor = targetFile[cp+PC3_SIGNATURE_SIZE+2];
            
            is_old_PC3_format = false;
            if(((kprg_version_major==4)&(kprg_version_minor==0))){
                is_old_PC3_format = true;
            }
            
            // size starts at 8, so the first block's version pair is read at cp+9 and cp+10.
            int size = 8;
            if(((kprg_version_major==4)&(kprg_version_minor==0))|((kprg_version_major==4)&(kprg_version_minor==5))){
                
                this.m_bVersionMajor = targetFile[cp+size+1];
                this.m_bVersionMinor = targetFile[cp+size+2];
                // Each block's version pair is checked before it is read. When a pair does not
                // match, size is left unchanged and the next block's pair is read at the same
                // position.
                if((this.m_bVersionMajor == 3)&(this.m_bVersionMinor == 3)){
                    // KPRG_HEADER_PUBLIC
                    size+=2;
                    this.m_bCategory = targetFile[cp+size+1];
                    this.m_bSubCategory = targetFile[cp+size+2];
                    this.m_nSongNumber = Int16.integer16(targetFile, 2, cp+size+3);
                    this.m_nRechannel = targetFile[cp+size+5];
                    
                    // The name length is a word at +6/+7. Adding 7 and then the length skips the
                    // name. For example, size 10 with length 8 gives 25, so the next version pair
                    // is read at cp+26 and cp+27.
                    int stringLength = Int16.integer16(targetFile, 2, cp+size+6);
                    
                    size += 7; //This is the offset to the program name length(word)
                    
                    size += stringLength;
                    
                    this.m_bVersionMajor2 = targetFile[cp+size+1];
                    this.m_bVersionMinor2 = targetFile[cp+size+2];
                    if((this.m_bVersionMajor2 == 3)&(this.m_bVersionMinor2 == 5)){
                        // KPRG_HEADER_PRIVATE
                        size+=2;
                        // numLayers is used later to skip 318 bytes per layer. If this private
                        // block is absent it stays 0, and no layer bytes are skipped.
                        this.numLayers = targetFile[cp+size+3];
                        this.modeFlags = targetFile[cp+size+4];
                        
                        this.bendRange = targetFile[cp+size+5];
                        for(int md=0;md<midi.length;md++){
                            this.midi[md] = targetFile[cp+size+md+9];
                        }
                        
                        this.bendRangeDown = targetFile[cp+size+21];
                        this.OutputGain = Int16.integer16(targetFile, 2, cp+size+22);
                        this.OutputPanMode = Int16.integer16(targetFile, 2, cp+size+24);
                        this.OutputPan1 = targetFile[cp+size+26];
                        this.OutputPan2 = targetFile[cp+size+27];
                        
                        // With the earlier +2, the skips below add 20 more bytes, so a private
                        // block advances size by 49 in all.
                        size += 27; //This is the end position in KPRG_HEADER offset

                        // KPRG_HEADER_PUBLIC_LATE_ADD: no values are read from it
                        size += 6;
                        
                        size += 4;
                        
                        // further fixed-size fields that are skipped
                        size += 6;
                        
                        size += 4;
                    }

                    this.m_bVersionMajor3 = targetFile[cp+size+1];
                    this.m_bVersionMinor3 = targetFile[cp+size+2];
                    // An FX block is its 2-byte version pair, a tag at +1 and a 16-bit chain ID at
                    // +3, then the rest of the block, 12 bytes in total. The AUX 1 and AUX 2
                    // blocks below use the same layout.
                    if((this.m_bVersionMajor3 == 3)&(this.m_bVersionMinor3 == 3)){
                        // KernelPRG_FXBlockQuery

                        size+=2;
                        this.tag3 = targetFile[cp+size+1];
                        //Program Insert FX ------------------------------
                        this.chain_id3 = Int16.integer16(targetFile, 2, cp+size+3);
                        // no other values of this block are read
                        size += 10; //Remaining size of the Insert FX block.
                    }

                    this.m_bVersionMajor4 = targetFile[cp+size+1];
                    this.m_bVersionMinor4 = targetFile[cp+size+2];
                    if((this.m_bVersionMajor4 == 3)&(this.m_bVersionMinor4 == 3)){
                        // KernelPRG_FXBlockQuery

                        size+=2;
                        this.tag4 = targetFile[cp+size+1];
                        //Program AUX 1 FX ------------------------------
                        this.chain_id4 = Int16.integer16(targetFile, 2, cp+size+3);
                        // no other values of this block are read
                        size += 10; //Remaining size of the AUX 1 FX block.
                    }
                    
                    this.m_bVersionMajor5 = targetFile[cp+size+1];
                    this.m_bVersionMinor5 = targetFile[cp+size+2];
                    if((this.m_bVersionMajor5 == 3)&(this.m_bVersionMinor5 == 3)){
                        // KernelPRG_FXBlockQuery

                        size+=2;
                        this.tag5 = targetFile[cp+size+1];
                        //Program AUX 2 FX ------------------------------
                        this.chain_id5 = Int16.integer16(targetFile, 2, cp+size+3);

                        // no other values of this block are read
                        size += 10; //Remaining size of the AUX 2 FX block.
                        
                    }

                    // Fixed skips of 16 and 92 bytes come before the layers. For example, 2 layers
                    // then add 636 bytes, which puts size at the INFO marker.
                    size += 16;
                    
                    // fixed-size data preceding the layers
                    size += 92;
                    
                    size += (318*numLayers); // All layer data for each layer
                    
                    if(is_old_PC3_format){
                        // These marker bytes are read from the static Kurzweil.fileArray rather
                        // than targetFile, so the result depends on that shared array holding the
                        // same data at the same offsets.
                        if((Kurzweil.fileArray[cp+size+2] == 0)&(Kurzweil.fileArray[cp+size+3] == 1)){
                            oldV1information = version_1_Information(targetFile, cp+size+3);
                        }
                    }else{
                        // The 1,2 marker may sit at +1/+2 or at +2/+3. Skipping 3 or 4 bytes
                        // leaves the entry count word at cp+size. If neither position matches,
                        // size does not move.
                        if((Kurzweil.fileArray[cp+size+1] == 1)&(Kurzweil.fileArray[cp+size+2] == 2)){
                            size += 3;
                        }else if((Kurzweil.fileArray[cp+size+2] == 1)&(Kurzweil.fileArray[cp+size+3] == 2)){
                            size += 4;
                        }
                    
                        int infoTotalEntries = Int16.integer16(targetFile, 2, cp+size);
                        
                        // The arrays are allocated even for a count of 0, so the display methods
                        // then see empty arrays rather than null.
                        infoMIDIcontroller = new int[infoTotalEntries];
                        
                        infoText = new String[infoTotalEntries];
                        
                        infoValue = new int[infoTotalEntries];
                        
                        if(infoTotalEntries > 0){
                            size += 2; //Number of INFO Objects in the Program.
                        
                            for(int cc=0;cc<infoTotalEntries;cc++){
                                // Each entry has a 4-byte controller at +0, a 2-byte value at +4,
                                // and text at +8 whose size is taken from +7. The offset then
                                // moves by 8 plus that size; for example, a 5-byte text moves it
                                // 13 bytes.
                                infoMIDIcontroller[cc] = Int16.integer16(targetFile, 4, cp+size);
                                infoValue[cc] = Int16.integer16(targetFile, 2, cp+size+4);
                                infoText[cc] = ObjectDetails.getObjectINFO(targetFile, cp+size+8);
                                // skip the entry header and its INFO text
                                size += 8 + ObjectDetails.getINFOTextSize(targetFile, cp+size+7);
                            }
                        }
                    }
                }
            }
        }
            
    }
    
    public static int programDataBeginning(byte[] fileArray, int cp){
        // The program data follows the object name, whose length is stored at offset 19.
        // The one byte at cp+19 is parsed as hex; for example a byte of 0x0C gives 12, so the data
        // begins at cp+10+19 = cp+29.
        int obNamSize = Integer.parseInt(HexChar.stringHex(fileArray,1,cp+19),16);
        
        // The returned offset is the byte before the data, matching the cp+1 reads in the
        // constructor.
        return cp+(obNamSize-2)+19;
    }
    
    /**
     * Lists only the ID and name for a program whose INFO entries were never parsed, since
     * infoMIDIcontroller is then null.
     */
    public static String display(Program prg){
        // The first line is the ID and name. Each INFO entry then adds a tab-indented line with
        // its controller number and text.
        String result = prg.program_ID +" "+ prg.program_Name+"\n";
        if(prg.infoMIDIcontroller == null){
            return result;
        }
        for(int i=0; i<prg.infoMIDIcontroller.length; i++){
            result += "\t" + prg.infoMIDIcontroller[i] + " \t" + prg.infoText[i]+"\n";
        }
        
        return result;
    }
    
    public static String displayProgramID(Program prg){
        return String.valueOf(prg.program_ID);
    }
    
    public static String displayProgramName(Program prg){
        return prg.program_Name;
    }
    
    public static String displayMD5hash(Program prg){
        return prg.object_MD5_hash;
    }
    
    public static String displayInsertFX(Program prg){
        // Returns "0" when the insert FX block was not read, because chain_id3 keeps its int
        // default. The AUX accessors below behave the same way.
        return prg.chain_id3+"";
    }
    
    public static String displayAux1FX(Program prg){
        return  prg.chain_id4+"";
    }
    
    public static String displayAux2FX(Program prg){
        return prg.chain_id5+"";
    }
    
    /**
     * A linear scan returns the text of the first entry whose controller equals sliderMIDI, so
     * later duplicates are never reached. It returns "" when nothing matches.
     */
    public static String displayProgramSliders(Program prg, int sliderMIDI){
        // infoMIDIcontroller is null when no INFO entries were parsed
        if(prg.infoMIDIcontroller == null){
            return "";
        }
        for(int i=0; i<prg.infoMIDIcontroller.length; i++){
            if(prg.infoMIDIcontroller[i] == sliderMIDI){
                return prg.infoText[i];
            }
        }
        return "";
    }
    
    /**
     * Uses the same first-match search as displayProgramSliders, keyed by pedalMIDI.
     */
    public static String displayProgramPedals(Program prg, int pedalMIDI){
        if(prg.infoMIDIcontroller == null){
            return "";
        }
        for(int i=0; i<prg.infoMIDIcontroller.length; i++){
            if(prg.infoMIDIcontroller[i] == pedalMIDI){
                return prg.infoText[i];
            }
        }
        return "";
    }
    
    public StringProperty idProperty() {
        // Returns the same property instance on every call, holding the ID as decimal text.
        return prg_ID;
    }

    private String[][] version_1_Information(byte[] targetFile, int pointer) {
        // Column 0 holds fixed labels and column 1 the parsed text. Only rows 0-11 are read, so
        // the "Desc:" row's value stays null.
        String[][] progInfo = new String[13][2];
        
        progInfo[0][0] = "Slider A";
        progInfo[1][0] = "Slider B";
        progInfo[2][0] = "Slider C";
        progInfo[3][0] = "Slider D";
        progInfo[4][0] = "Slider E";
        progInfo[5][0] = "Slider F";
        progInfo[6][0] = "Slider G";
        progInfo[7][0] = "Slider H";
        progInfo[8][0] = "Slider I";
        progInfo[9][0] = "SW 2";
        progInfo[10][0] = "CC 2";
        progInfo[11][0] = "MWheel";
        progInfo[12][0] = "Desc:";
        
        int size = 0;
        int cnt = 0;
        // Each of the 12 entries is a length byte at pointer+2+cnt followed by its text, and cnt
        // advances by 2 plus that length. For example, lengths 4 then 0 put the second length byte
        // at pointer+8.
        for(int i=0;i<12;i++){
            size = targetFile[pointer+2+cnt];
            if(size > 0){
                progInfo[i][1] = ObjectDetails.getObjectINFO(targetFile, pointer+3+cnt);
            }else{
                // A length of zero or less gets this placeholder instead of text.
                progInfo[i][1] = "* * * * *";
            }
            cnt+=2;
            cnt+=size;
        }
        return progInfo;
    }
}
