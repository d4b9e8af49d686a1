package dalnonia;

import instruments.Pc3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import utilities.HexChar;

/**
 * <p>
 * Reads a Kurzweil instrument file and scans it for objects.
 * </p>
 */
public class Kurzweil {

    //<editor-fold defaultstate="collapsed" desc="CLASS LEVEL VARIABLES">
    //****************************************************************
    // CLASS LEVEL VARIABLES
    //****************************************************************
    /**
     * PC3 File Identifier bytes, or PC3_String.
     */
    private static final String PC3_FILE_IDENTIFIER = "COOL";
    
    /**
     * Byte array from input valid PC3 file.
     */
    public static byte[] fileArray = null;
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="SEXY PC3 VARIABLES">
    /**
     * File name of object.
     */
    private String fileName;
    
    /**
     * File type ... PC3 | P3K or PLE
     */
    private String fileType;
    
    /**
     * File path of object.
     */
    private String filePath;
    
    /**
     * All the objects found from file scan.
     */
    private String objects;
    
    /**
     * True if no program or setup was found, or the file was refused; false elsewise
     */
    private boolean objectFlag;
    
    /**
     * 0 for none, 1 for PC3, 2 for PC3K, 3 for PLE
     */
    private int kurzweilType;
    
    //****************************************************************
    //</editor-fold>
    
       
    /**
     * <p>
     * Reads the file into a byte array, checks the header, identifies the
     * file type and scans the contents for Kurzweil objects.
     * </p>
     *
     * @param file instrument file
     */    
    public void kurzweilFile(File file) {

        // READ a PC3_A file, now [byte], into a byte array
        try {
            fileArray = getBytesFromFile(file);
            filePath = file.getPath();
        } catch (IOException ex) {
            // An unreadable file is refused like a bad header, so the previous file's bytes are
            // not scanned under the new name.
            filePath = "";
            objectFlag = true;
            return;
        }

        // CHECK IF VALID KURZWEIL FILE HEADER
        if (!HexChar.stringHex(fileArray, 2, 12).equals("0000")) {
            filePath = "";
            // The flag is set to true on a bad header, so the caller's setDisable disables the
            // report button.
            objectFlag = true;
            return;
        } else {
            // GET FILE NAME
            fileName = file.getName().toUpperCase();

            // GET FILE TYPE
            fileType = KurzweilFileType.getFileExtension(file.getName()).toUpperCase();
            kurzweilType = KurzweilFileType.type(fileType);

            // SCAN PC3 FILE
            Pc3 scanner = new Pc3();
            scanner.objectScan(fileArray);
            
            // The type is set on the scanner only after objectScan has already run.
            scanner.setFileType(getFileType());

            objects = scanner.getObjects();
            // True when the scan found no program or setup; the main window uses it to set the
            // report button's disabled state.
            objectFlag = scanner.nothingFound();
        }
    }

    //<editor-fold defaultstate="collapsed" desc="GETTERS">
    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
    
    public String getObjectsList() {
        return objects;
    }
    
    public boolean getObjectFlag() {
        return objectFlag;
    }
    
    public int getFileType() {
        return kurzweilType;
    }
    //</editor-fold>

    /**
     * Reads the whole file into a byte array.
     *
     * @param file input file
     * @return file contents, or null if the file is too large
     * @throws IOException if the file cannot be read
     */
    public static byte[] getBytesFromFile(File file) throws IOException {

        try (InputStream is = new FileInputStream(file)) {
            long length = file.length();
            // The array is sized by casting before the length check, so a file over
            // Integer.MAX_VALUE wraps the cast and can throw before null is ever returned.
            byte[] bytes = new byte[(int) length];

            if (length > Integer.MAX_VALUE) {
                return null;
            }

            int offset = 0;
            int numRead = 0;

            // read may return fewer bytes than asked, so it loops until the array is full or the
            // end of the stream is reached.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }

            return bytes;
        }
    }//ende public static byte[] getBytesFromFile

}//ende public class Kurzweil
