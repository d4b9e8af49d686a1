/*
 * Decodes a quick-access bank object into ten rows, each holding an entry type label, an object
 * number and the result of Pc3's ROM lookup for that number. The caller supplies the offsets of
 * the name-size and block-size fields. The entries are read as ten 12-byte records that follow the
 * object name. Program entries are placed by their own slot byte, while setups and unknown types
 * use the loop index.
 */
package instruments.objects;

import instruments.Pc3;

import utilities.ObjectID;
import utilities.ObjectName;
import utilities.ObjectSize;

public class QuickAccessBank {
    
    private int qabank_ID;
    
    private String qabank_Name;
    
    private String object_MD5_hash;
    
    /**
     * Each row holds a type label, a number and a ROM lookup result. A row that no entry writes
     * stays null, which can happen when program slots repeat.
     */
    private String[][] qaEntry = new String[10][3];
    
    /**
     * These type-byte values decide how the switch fills a row.
     */
    private final int PROGRAM_ENTRY = 0x8a;
    private final int SETUP_ENTRY = 0x9b;
    
    public QuickAccessBank(byte[] targetFile, int cp, String objectHash, int nameSize_offset, int blockSize_offset) {
        
        this.qabank_ID = ObjectID.getID(targetFile, cp);
        
        this.qabank_Name = ObjectName.getObjectName(targetFile, cp);
        
        this.object_MD5_hash = objectHash;
        
        int object_name_size = ObjectSize.calculate(targetFile, 1, cp+nameSize_offset);
        
        ObjectSize.calculate(targetFile, 4, cp+blockSize_offset);
        
        int entryOffset = 0;
        
        int entry = 0;
        int value = 0;
        int objectType = 0;
        for(int i=0;i<=9;i++){
            // Relative to the end of the name, each record has a 2-byte value at +3, a type byte
            // at +8 and a slot byte at +12. entryOffset moves 12 bytes per record.
            value = ObjectSize.calculate(targetFile, 2, (cp+nameSize_offset+object_name_size+3+entryOffset));
            
            objectType = ObjectSize.calculate(targetFile, 1, cp+nameSize_offset+object_name_size+8+entryOffset);
            
            entry = ObjectSize.calculate(targetFile, 1, (cp+nameSize_offset+object_name_size+12+entryOffset));
            switch(objectType){
                case PROGRAM_ENTRY:
                    // A slot outside 0-9 cannot index the table, so the row for loop index i is
                    // marked ERROR instead.
                    if(entry >= 0 && entry < this.qaEntry.length){
                        this.qaEntry[entry][0] = "P R O G R A M";
                        this.qaEntry[entry][1] = Integer.toString(value);
                        this.qaEntry[entry][2] = Pc3.isROMProgram(Integer.toString(value));
                    }else{
                        this.qaEntry[i][0] = "ERROR";
                        this.qaEntry[i][1] = Integer.toString(value);
                        this.qaEntry[i][2] = "ERROR";
                    }
                    break;
                case SETUP_ENTRY:
                    this.qaEntry[i][0] = "S E T U P";
                    this.qaEntry[i][1] = Integer.toString(value);
                    this.qaEntry[i][2] = Pc3.isROMSetup(Integer.toString(value));
                    break;
                default:
                    this.qaEntry[i][0] = "ERROR";
                    this.qaEntry[i][1] = Integer.toString(value);
                    this.qaEntry[i][2] = "ERROR";
                    break;
            }
            entryOffset += 12;
        }
    }
    
    public static String getQABankID(QuickAccessBank qa){
        return String.valueOf(qa.qabank_ID);
    }
    
    public static String getQABankName(QuickAccessBank qa){
        return qa.qabank_Name;
    }
    
    public static String[][] getQABankEntry(QuickAccessBank qa){
        // Returns the internal array itself, so a caller's changes alter the bank's entries.
        return qa.qaEntry;
    }
    
    public static String getQABankMD5Hash(QuickAccessBank qa){
        return qa.object_MD5_hash;
    }
}
