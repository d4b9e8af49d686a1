package dalnonia;

/**
* <p>
* Methods for the PC3 file.
* </p>
*   
* */
public class KurzweilFileType {
    
    //****************************************************************
    // STATICS
    //****************************************************************
    /** 
     * PC3 Header String for File Identifier. 
     */
    private final static String PC3_FILE_IDENTIFIER = "COOL";
    

    /**
     * <p>
     * Get the File Extension of the input file name.
     * </p>
     *
     * @param fileName File.getName()
     * @return File Extension
     */
    public static String getFileExtension(String fileName) {
        String fname;
        String ext;

        int mid = fileName.lastIndexOf(".");
        // Throws StringIndexOutOfBoundsException when the name has no dot, because mid is -1. The
        // name part is computed but never used.
        fname = fileName.substring(0, mid);
        ext = fileName.substring(mid + 1, fileName.length());

        return ext;
    }//ende public static String getFileExtension
    
    /**
     * <p>
     * Get integer reference of file type, ie PC3, PC3k or PLE.
     * </p>
     *
     * @param kurzInstrumentType STRING
     * @return PC3 integer type
     */
    public static int type(String kurzInstrumentType) {
        // Matching is case-sensitive, so callers upper-case the extension first. Unknown
        // extensions, including "PLE" variants in other case, give 0.
        switch (kurzInstrumentType) {
            case "PC3":
                return 1;
            case "P3K":
                return 2;
            case "PLE":
                return 3;
            default:
                return 0;
        }
    }//ende public static int type
    
    public static boolean test_PC3_File(String test) {
        // Throws NullPointerException if test is null, since equals is called on it.
        return test.equals(PC3_FILE_IDENTIFIER);
    }//ende public static boolean test_PC3_File
    
}//ende public class KurzweilFileType
