/*
 * Writes a pipe-delimited text report of instrument data held in the shared list Pc3.pc3, choosing
 * the sections and columns from the flags of a ReportDialogController. All of the work happens in
 * the constructor: it opens the file, then runs up to three independent sections (programs,
 * setups, quick access banks), each writing a header row and then one row per matching object.
 * Each section filters the mixed list by runtime type, so one pass over the list serves each
 * section. Each section's header and data loops must emit cells in the same order, or columns
 * shift under the wrong titles.
 */
package report.csv;

import instruments.Pc3;
import instruments.objects.Program;
import instruments.objects.QuickAccessBank;
import instruments.objects.Setup;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import dalnonia.ReportDialogController;

public class ReportCSV {
    
    /**
     * Appended after every cell, including the last one in a row, so each row ends with a trailing
     * "|" right before the newline.
     */
    private final String DE_LIMITER = "|";
    
     /**
      * Produces the whole file as a side effect of construction; nothing is returned, and I/O
      * failures are logged rather than thrown. The flags are read live from the dialog for both
      * the header and the rows, so they must not change while this runs.
      */
     public ReportCSV (ReportDialogController report, String fileName){
        
         // Opening the file replaces any existing file of that name. Failure to open or write is
         // logged by the catch below.
         try (FileWriter writer = new FileWriter(fileName)){
            
             
            // The section flags are not exclusive here: if more than one is true, their blocks are
            // written back to back into the same file, each with its own header row.
            if (report.getProgramRadioButton()) { 
                // Each column flag is tested once here for the header and again below for each
                // program, in the same order. A flag that is on yields one header cell and one
                // data cell per program.
                if (report.getProgramID()) writer.append("ID"+DE_LIMITER);
                if (report.getProgramName()) writer.append("PROGRAM_NAME"+DE_LIMITER);
                if (report.getMD5hash()) writer.append("MD5_HASH"+DE_LIMITER);
                // One flag controls nine columns; the data block below writes nine matching cells.
                if (report.getProgramSliders()) {
                    writer.append("SLIDER_A"+DE_LIMITER);
                    writer.append("SLIDER_B"+DE_LIMITER);
                    writer.append("SLIDER_C"+DE_LIMITER);
                    writer.append("SLIDER_D"+DE_LIMITER);
                    writer.append("SLIDER_E"+DE_LIMITER);
                    writer.append("SLIDER_F"+DE_LIMITER);
                    writer.append("SLIDER_G"+DE_LIMITER);
                    writer.append("SLIDER_H"+DE_LIMITER);
                    writer.append("SLIDER_I"+DE_LIMITER);
                }
                
                if (report.getProgramSW()) writer.append("SWITCH"+DE_LIMITER);
                // One flag controls five columns: two pedal controllers and three foot switches,
                // matched by five data cells below.
                if (report.getPedals()) {
                    writer.append("CC_PEDAL1"+DE_LIMITER);
                    writer.append("CC_PEDAL2"+DE_LIMITER);
                    writer.append("FOOT_SW1"+DE_LIMITER);
                    writer.append("FOOT_SW2"+DE_LIMITER);
                    writer.append("FOOT_SW3"+DE_LIMITER);
                }
                if (report.getProgramMWheel()) writer.append("MOD_WHEEL"+DE_LIMITER);
                if (report.getBreath()) writer.append("BREATH"+DE_LIMITER);
                if (report.getRibbon()) writer.append("RIBBON"+DE_LIMITER);
                // Appends in this header block are not wrapped in their own try, so an IOException
                // here skips everything after it and lands in the outer catch.
                writer.append("\n");
                // The shared list holds objects of several types; each section keeps only the type
                // it reports on.
                ArrayList<Object> myList = Pc3.pc3;
                    // forEach takes a Consumer, which cannot throw checked exceptions, so every
                    // append inside the lambda needs its own try/catch.
                    myList.stream().forEach((kurz) -> {
                        if (Program.class.isInstance(kurz)) {
                            if (report.getProgramID()) {
                                try {
                                    writer.append(Program.displayProgramID(((Program) kurz)) + DE_LIMITER);
                                } catch (IOException ex) {
                                    // The failure is logged and the row goes on with the next
                                    // cell, so one failed append drops just that cell and shifts
                                    // the rest of the row left.
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            if (report.getProgramName()){
                                try {
                                    writer.append(Program.displayProgramName(((Program) kurz)) + DE_LIMITER);
                                } catch (IOException ex) {
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            if (report.getMD5hash()){
                                try {
                                    writer.append(Program.displayMD5hash(((Program) kurz)) +DE_LIMITER);
                                } catch (IOException ex) {
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            if (report.getProgramSliders()) {
                                try {
                                    // The nine arguments map in order to SLIDER_A through
                                    // SLIDER_I: 6 is A, 13 is B, and 22 through 28 are C through
                                    // I. One try covers all nine, so a failure drops the rest of
                                    // this group.
                                    writer.append(Program.displayProgramSliders(((Program) kurz),6) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),13) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),22) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),23) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),24) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),25) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),26) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),27) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),28) + DE_LIMITER);                                
                                } catch (IOException ex) {
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            if (report.getProgramSW()) {
                                try {
                                    // The switch column uses the same displayProgramSliders call,
                                    // with argument 29.
                                    writer.append(Program.displayProgramSliders(((Program) kurz),29) + DE_LIMITER);
                                } catch (IOException ex) {
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            if (report.getPedals()) {
                                try {
                                    // The arguments map in order to the pedal header: 11 is
                                    // CC_PEDAL1, 4 is CC_PEDAL2, and 64, 66 and 67 are FOOT_SW1 to
                                    // FOOT_SW3.
                                    writer.append(Program.displayProgramSliders(((Program) kurz),11) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),4) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),64) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),66) + DE_LIMITER);
                                    writer.append(Program.displayProgramSliders(((Program) kurz),67) + DE_LIMITER);
                                } catch (IOException ex) {
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            if (report.getProgramMWheel()) {
                                try {
                                    // Mod wheel reads argument 1. Breath below reads 2, and ribbon
                                    // reads 21.
                                    writer.append(Program.displayProgramSliders(((Program) kurz),1) + DE_LIMITER);
                                } catch (IOException ex) {
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            if (report.getBreath()) {
                                try {
                                    writer.append(Program.displayProgramSliders(((Program) kurz),2) + DE_LIMITER);
                                } catch (IOException ex) {
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            if (report.getRibbon()) {
                                try {
                                    writer.append(Program.displayProgramSliders(((Program) kurz),21)+ DE_LIMITER);
                                } catch (IOException ex) {
                                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            // The newline is in its own try, so the row is still ended even when
                            // cells above failed.
                            try {
                                writer.append("\n");
                            } catch (IOException ex) {
                                Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                            }                                
                        }
                    });
            }
             
            // Unlike the program section, no column flags apply here: every setup row carries the
            // same fixed column set.
            if (report.getSetupRadioButton()) {
                try {
                    // headers
                    writer.append("ID"+DE_LIMITER);
                    writer.append("SETUP_NAME"+DE_LIMITER);
                    writer.append("AUX_FX_CHANNEL"+DE_LIMITER);
                    writer.append("KB3_CHANNEL"+DE_LIMITER);
                    writer.append("FX_LOADED"+DE_LIMITER);
                    // The header always lists 16 zones with 44 columns each, so 5 + 16 * 44 = 709
                    // header cells.
                    for (int zone = 0; zone < 16; zone++) {
                        // Zone labels are 1-based (ZONE_1 to ZONE_16), while the loop index and
                        // the zone arguments used for data are 0-based.
                        writer.append("ZONE_"+(zone+1)+"_STATUS"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_MIDI"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_DESTINATION"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_BANK"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_ENTRY_PRG"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_PROGRAM"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_XPOSE"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_VOL"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_PAN"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_LOKEY"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_HIKEY"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_OUT"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_TEMPO"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_A"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_B"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_C"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_D"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_E"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_F"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_G"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_H"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SLIDER_I"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_CCPEDAL_1"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_CCPEDAL_2"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_FOOT_1"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_FOOT_2"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_FOOT_3"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_SW"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_1"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_2"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_3"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_4"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_5"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_6"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_7"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_SWITCH_8"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_PITCH_WHEEL"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_MOD_WHEEL"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_BREATH"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_RIBBON"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_PRESSURE"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_RIFF_STATE"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_RIFF_SONG_ID"+DE_LIMITER);
                        writer.append("ZONE_"+(zone+1)+"_ARP_STATE"+DE_LIMITER);
                    }
                    writer.append("\n");
                     
                     // setups
                     ArrayList<Object> myList = Pc3.pc3;
                     // All appends for one setup share one try, so an IOException partway through
                     // skips the rest of that setup's row, including its newline.
                     myList.stream().forEach((kurz) -> {
                         // Objects that are not Setup instances are passed over without output.
                         if (Setup.class.isInstance(kurz)) {
                            try {
                                // String concatenation turns a null return into the text "null" in
                                // the cell. The same holds for every cell in this class.
                                writer.append(Setup.getSetupID(((Setup) kurz)) + DE_LIMITER);
                                writer.append(Setup.getSetupName(((Setup) kurz)) + DE_LIMITER);
                                writer.append(Setup.displayAuxFXChannel(((Setup) kurz)) + DE_LIMITER);
                                writer.append(Setup.displayKB3Channel(((Setup) kurz)) + DE_LIMITER);
                                writer.append(Setup.displayFXEnabled(((Setup) kurz)) + DE_LIMITER);
                                // The number of zone groups in a row comes from the setup itself,
                                // not from the 16 in the header. For example, a setup reporting 4
                                // zones gives 5 + 4 * 44 = 181 cells.
                                int totalZones = Setup.getTotalZones(((Setup) kurz));
                                for (int zone = 0; zone < totalZones; zone++) {
                                    // Each pass writes exactly 44 cells, in the same order as the
                                    // 44 per-zone header titles above.
                                    writer.append(Setup.displayZoneStatus(((Setup) kurz), zone) + DE_LIMITER);
                                    writer.append(Setup.displayZoneChannel(((Setup) kurz), zone) + DE_LIMITER);
                                    writer.append(Setup.displayZoneDestination(((Setup) kurz), zone) + DE_LIMITER);
                                    // Bank and entry program come from getEntryBank and
                                    // getEntryProgram, filling ZONE_n_BANK and ZONE_n_ENTRY_PRG.
                                    writer.append(Setup.getEntryBank(((Setup) kurz), zone) + DE_LIMITER);
                                    writer.append(Setup.getEntryProgram((Setup) kurz, zone) + DE_LIMITER);
                                    writer.append(Setup.displayZoneProgram((Setup) kurz, zone)+DE_LIMITER);
                                    writer.append(Setup.displayZoneXpose((Setup) kurz, zone)+DE_LIMITER);
                                    writer.append(Setup.displayEntryVolume((Setup) kurz, zone)+DE_LIMITER);
                                    writer.append(Setup.displayEntryPan((Setup) kurz, zone)+DE_LIMITER);
                                    // getKey with 15 fills LOKEY, and with 16 fills HIKEY.
                                    writer.append(Setup.getKey((Setup) kurz, zone, 15)+DE_LIMITER);
                                    writer.append(Setup.getKey((Setup) kurz, zone, 16)+DE_LIMITER);
                                    writer.append(Setup.getZoneOutput((Setup) kurz, zone)+DE_LIMITER);
                                    writer.append(Setup.displayZoneTempo((Setup) kurz, 0)+DE_LIMITER);
                                    // Controller arguments 4 to 7 and 14 to 18 fill SLIDER_A
                                    // through SLIDER_I in that order.
                                    writer.append(Setup.getController((Setup) kurz, zone, 4)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 5)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 6)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 7)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 14)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 15)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 16)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 17)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 18)+DE_LIMITER);
                                    // Controllers 8 and 9 fill CCPEDAL_1 and CCPEDAL_2.
                                    writer.append(Setup.getController((Setup) kurz, zone, 8)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 9)+DE_LIMITER);
                                    // getSwitches arguments 5, 6 and 7 fill FOOT_1 to FOOT_3. Then
                                    // 4 fills SWITCH_SW, and 8 through 15 fill SWITCH_1 to
                                    // SWITCH_8, for twelve cells in total.
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 5)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 6)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 7)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 4)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 8)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 9)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 10)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 11)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 12)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 13)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 14)+DE_LIMITER);
                                    writer.append(Setup.getSwitches((Setup) kurz, zone, 15)+DE_LIMITER);
                                    // The PITCH_WHEEL column holds two values in one cell:
                                    // controller 0 and controller 1 joined by " / ", for example
                                    // "a / b".
                                    writer.append(Setup.getController((Setup) kurz, zone, 0)+" / "+Setup.getController((Setup) kurz, zone, 1)+DE_LIMITER);
                                    // Controllers 2, 10, 11 and 3 fill MOD_WHEEL, BREATH, RIBBON
                                    // and PRESSURE in that order.
                                    writer.append(Setup.getController((Setup) kurz, zone, 2)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 10)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 11)+DE_LIMITER);
                                    writer.append(Setup.getController((Setup) kurz, zone, 3)+DE_LIMITER);
                                    writer.append(Setup.displayZoneRiffState((Setup) kurz, zone)+DE_LIMITER);
                                    writer.append(Setup.displayZoneRiffSong((Setup) kurz, zone)+DE_LIMITER);
                                    writer.append(Setup.displayZoneARPState((Setup) kurz, zone)+DE_LIMITER);
                                }
                                // Ends the row after the last zone group. It is skipped if any
                                // append above threw.
                                writer.append("\n");
                                
                            } catch (IOException ex) {
                                // Logged per setup; the forEach goes on to the next object.
                                Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                     }); 
                } catch (IOException ex) {
                    // Reached only by a failure in the header appends of this section, which also
                    // skips all setup rows.
                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
            // Header is 2 + 10 * 2 + 1 = 23 cells: ID, name, ten type/name pairs, then the hash.
            if (report.getQABankRadioButton()) {
                try {
                    writer.append("QA_BANK_ID"+DE_LIMITER);
                    writer.append("QA_BANK_NAME"+DE_LIMITER);
                    // The entry count is fixed at 10, both for the header and for the data loop
                    // below.
                    for (int entry = 0; entry < 10; entry++) {
                        writer.append("ENTRY_"+(entry+1)+"TYPE"+DE_LIMITER);
                        writer.append("ENTRY_"+(entry+1)+"ID_NAME"+DE_LIMITER);
                    }
                    writer.append("QA_BANK_MD5_HASH"+DE_LIMITER);
                    writer.append("\n");
                    ArrayList<Object> myList = Pc3.pc3;
                    myList.stream().forEach((kurz) -> {
                        if (QuickAccessBank.class.isInstance(kurz)) {
                            try {
                                writer.append(QuickAccessBank.getQABankID((QuickAccessBank) kurz) + DE_LIMITER);
                                writer.append(QuickAccessBank.getQABankName((QuickAccessBank) kurz) + DE_LIMITER);
                                // Each entry row is read at indexes 0, 1 and 2 for entries 0 to 9.
                                // So the array must have at least 10 rows of at least 3 cells, or
                                // an ArrayIndexOutOfBoundsException escapes the constructor, since
                                // only IOException is caught.
                                String [][] allBankEntries = QuickAccessBank.getQABankEntry((QuickAccessBank) kurz);
                                for (int entry = 0; entry < 10; entry++) {
                                    writer.append(allBankEntries[entry][0] + DE_LIMITER);
                                    // Index 0 fills the TYPE cell. Indexes 1 and 2 share one
                                    // ID_NAME cell, joined by two spaces, for example "x  y".
                                    writer.append(allBankEntries[entry][1] + "  " + allBankEntries[entry][2] + DE_LIMITER);
                                }
                                // The hash is the last cell and is followed, like every other
                                // cell, by the delimiter before the newline.
                                writer.append(QuickAccessBank.getQABankMD5Hash((QuickAccessBank) kurz) + DE_LIMITER);
                                writer.append("\n");
                            } catch (IOException ex) {
                                Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } 
                    });
                } catch (IOException ex) {
                    Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, ex);
                }
            } 
            // Reached only when no IOException has reached the outer catch. In the other case the
            // try-with-resources still closes the writer.
            writer.flush();
            writer.close();
        } catch (IOException e) {
            // Catches failure to open the file and failures in the program header appends. In the
            // first case nothing is written.
            Logger.getLogger(ReportCSV.class.getName()).log(Level.SEVERE, null, e);
        }
         
        
    }
    
}
