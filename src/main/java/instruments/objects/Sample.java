/*
 * Reads a sample object: its ID and name, the header count, a stereo or mono flag, and for each
 * header its root key and whether it is RAM or ROM. The data offset is found after the object
 * name, and the headers are read as fixed 40-byte steps.
 */
package instruments.objects;

import utilities.HexChar;
import utilities.Int16;
import utilities.KeyboardNotes;
import utilities.ObjectID;
import utilities.ObjectName;

public class Sample {
    
    private int sample_ID;
    
    private String sample_Name;
    
    private String stereoFlag;
    
    private int totalSampleHeaders;
    
    private String[] rootKey;
    
    private String[] ramROMsample;
    
    public Sample(byte[] targetFile, int cp) {
        this.sample_ID = ObjectID.getID(targetFile, cp);
        
        this.sample_Name = ObjectName.getObjectName(targetFile, cp);
        
        cp = sampleDataBeginning(targetFile, cp);
        
        // The stored word is one less than the number of headers. For example, a stored 0 means
        // one header.
        this.totalSampleHeaders = Int16.integer16(targetFile, 2, cp+3)+1;
        
        // Only bit 0 of the byte at cp+7 decides stereo or mono.
        this.stereoFlag = findStereoMono(targetFile[cp+7]);
        
        cp += 13; // move to sample block 
        
        this.rootKey = new String[totalSampleHeaders];
        this.ramROMsample = new String[totalSampleHeaders];
        
        int scnt=0;
        int envelopes=0;
        // Each header advances 40 bytes (32 plus 8), so header 2 starts at cp+80 past the 13-byte
        // skip.
        for(int i=0;i<totalSampleHeaders;i++){
            this.rootKey[i] = KeyboardNotes.getKeyboardNote(targetFile[cp+scnt+envelopes]);
            this.ramROMsample[i] = findRAMorROM(targetFile[cp+scnt+envelopes+1]);
            envelopes += 8;
            scnt += 32;
        }
    }
    
    // find the sample data start point, which follows the object name
    private int sampleDataBeginning(byte[] fileArray, int cp){
        // Uses the same name-length arithmetic as Program.programDataBeginning.
        int obNamSize = Integer.parseInt(HexChar.stringHex(fileArray,1,cp+19),16);
        
        return cp+(obNamSize-2)+19;
    }
    
    private String findStereoMono(int value){
        if((value&0x01)!=0){
            return "STEREO";
        }else{
            return "MONO";
        }
    }
    
    private String findRAMorROM(int value){
        // Bit 4 set means RAM; any other value means ROM.
        if((value&0x10)!=0){
            return "RAM";
        }else{
            return "ROM";
        }
    }
    
    public static String displaySampleID(Sample sam){
        return String.valueOf(sam.sample_ID);
    }
    
    public static String displaySampleName(Sample sam){
        return sam.sample_Name;
    }
    
    public static String getStereoMono(Sample sam){
        return sam.stereoFlag;
    }
    
    public static int getTotalHeaders(Sample sam){
        return sam.totalSampleHeaders;
    }
    
    public static String getRootKey(Sample sam, int count){
        // count must be below getTotalHeaders, or the array index throws.
        return sam.rootKey[count];
    }
    
    public static String getSampleType(Sample sam, int count){
        return sam.ramROMsample[count];
    }
    
}
