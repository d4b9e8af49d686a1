/*
 * Writes a multi-page PDF report of the loaded instrument file with iText, all inside one
 * constructor call. It reads shared static state: the object list `Pc3.pc3`, the name list
 * `Pc3.all_File_Objects`, `Pc3.fileType`, and the file name held by `FXMLDocumentController`. From
 * these it builds a cover page and a page of file object names. Then come sections for master
 * tables, quick access banks, programs, setups and samples. Each section is a separate pass over
 * the same list that keeps one class of object, so the report groups objects by kind whatever
 * their order in the list. An error in one object's section is logged and the pass moves on to the
 * next object; the document is closed at the very end.
 */
package report.pdf;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import instruments.Pc3;
import instruments.objects.MasterTable;
import instruments.objects.Program;
import instruments.objects.QuickAccessBank;
import instruments.objects.Sample;
import instruments.objects.Setup;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import dalnonia.FXMLDocumentController;
import dalnonia.ReportDialogController;

/**
 * Declares no fields and no other methods: building an instance is what writes the report, and the
 * object keeps nothing once the constructor returns.
 */
public class ReportPDF {

    /**
     * `report` supplies the `getProgramID()` switch that decides whether program pages are
     * written. `filename` is both the output path and part of the PDF title. `notes` is printed
     * under the title on the cover. Checked exceptions are caught and logged inside, so the
     * constructor declares none.
     */
    public ReportPDF(ReportDialogController report, String filename, String notes){
       
        
        // A4 page with iText's default margins; every table width percentage below is taken of the
        // space inside those margins, not of the whole sheet.
        Document document = new Document(PageSize.A4);
        try {
              
               // The writer must be attached before `open()`. It streams pages into a
               // `FileOutputStream` at `filename`, which replaces any existing file of that name.
               // If the path cannot be opened, `FileNotFoundException` jumps to the outer catch
               // and none of the cover or first sections are built.
               PdfWriter writer = 
               PdfWriter.getInstance(document, new FileOutputStream(filename));
               // Sets the PDF version written in the file header.
               writer.setPdfVersion(PdfWriter.VERSION_1_6);
              
               // Document information entries are set before `document.open()` so they are part of
               // the file from the start. The title repeats `filename` exactly as given, so a full
               // path appears in it when one is passed.
               document.addTitle("KuDo File Report - "+ filename);
               document.addSubject("KuDo file report for the Kurzweil PC3/K");
               document.addKeywords("KuDo, Kurzweil, Program, Setup, report");
               document.addCreator("KuDo using iText");
               document.addAuthor("Example Author");
               document.addHeader("Expires", "0");
               // Opening starts the first page; from here each `document.add` places content on
               // the current page in flow order.
               document.open();
               try {
                Image img;
                   // `Pc3.fileType` picks the cover artwork here and the cover text colour below.
                   // Value 1 gives KuDo2.png with black text; any other value gives KuDo3.png with
                   // white text. The images are loaded by relative name, so they are looked up
                   // relative to the process working directory.
                   if(Pc3.fileType == 1){
                       img = Image.getInstance("KuDo2.png");
                       
                   } else {
                       img = Image.getInstance("KuDo3.png");
                   }
                  
                    // Scaled to 90% and placed at (-45, -90) points from the page's lower-left
                    // corner, so part of it lies past the left and bottom edges. Absolute
                    // placement keeps the image out of the text flow, so the title paragraphs
                    // still start at the top margin.
                    img.scalePercent(90f);
                    img.setAbsolutePosition(-45, -90);
                    document.add(img);
               
                } catch (BadElementException ex) {
                        // A missing or unreadable image is only logged; the cover page is still
                        // written, just without artwork.
                        Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {    
                        Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, ex);
                }
           
          
               // The title uses 40pt bold Helvetica and the notes 16pt bold Times. The subtitle
               // font object is kept and reused for the master table, quick access bank and
               // program headings after being turned black.
               Font font_kdo_report_title = new Font(Font.HELVETICA, 40, Font.BOLD);
               Font font_kdo_report_subtitle = new Font(Font.TIMES_ROMAN, 16, Font.BOLD);
              
               // Same `fileType` test as the image, so text and artwork change together; for
               // example fileType 2 gives white title and notes over KuDo3.png.
               if(Pc3.fileType == 1){
                   font_kdo_report_title.setColor(Color.BLACK);
                   font_kdo_report_subtitle.setColor(Color.BLACK);
               } else {
                   
                   font_kdo_report_title.setColor(Color.WHITE);
                   font_kdo_report_subtitle.setColor(Color.WHITE);
               }
                   
                 // The title text is the loaded file name kept by the controller, not the output
                 // `filename`. It is pushed 70pt down and centred, while the notes paragraph keeps
                 // the default left alignment.
                 Paragraph title = new Paragraph(FXMLDocumentController.pc3FileName, font_kdo_report_title);
              Paragraph coverNotesPara = new Paragraph(notes, font_kdo_report_subtitle);
              title.setSpacingBefore(70);
              title.setAlignment(Element.ALIGN_CENTER);
              document.add(title);
              document.add(coverNotesPara);
                
              // Ends the cover; the file object list starts on page two.
              document.newPage();
              
              // Used for the MD5 row and the controller name cells on program pages. Its colour is
              // switched between red and white as those pages are built, so the order of the
              // `setColor` calls below matters.
              Font font_coloured_title = new Font(Font.HELVETICA, 12, Font.NORMAL);
              
              // 14pt italic Times for the FX labels and values on program pages.
              Font font_id_and_title = new Font(Font.TIMES_ROMAN, 14, Font.ITALIC);
              // 8pt Helvetica for the file object names and the MIDI number cells.
              Font font_kdo_file_obj = new Font(Font.HELVETICA, 8, Font.NORMAL);
              // Section titles are printed black on the following pages
              font_kdo_report_subtitle.setColor(Color.BLACK);
               
               
              // Rebuilt for each name in the loop; nothing in it carries over from one iteration
              // to the next.
              Chunk fileObjects = null;
              
              // Three equal relative widths make three columns of the same size. Names fill it
              // left to right, row by row: five names give one row of three and a row of two, and
              // the second row is padded as described below.
              float [] cell_widths = {1,1,1};
              PdfPCell objects_cell = new PdfPCell();
              PdfPTable table = new PdfPTable(cell_widths);
              table.setWidthPercentage(100);
              
                  // Names appear in the order of `Pc3.all_File_Objects`; each name becomes one
                  // cell.
                  for (String fileObject : Pc3.all_File_Objects) {
                      // Each name is wrapped in a `Chunk` in the 8pt font and then in a
                      // `Paragraph`, so the cell takes its text and font from that paragraph.
                      fileObjects = new Chunk(fileObject, font_kdo_file_obj);
                      objects_cell = new PdfPCell(new Paragraph(fileObjects));
                      // Borders are removed so the names read as a plain three-column list rather
                      // than a grid.
                      objects_cell.setBorder(Rectangle.NO_BORDER);
                      table.addCell(objects_cell);
                  
                  }
                  // A row left short is filled with empty borderless cells, as iText drops an
                  // incomplete last row.
                  table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                  // Pads only the last row, and only if it is short; a list whose length is a
                  // multiple of three needs no padding.
                  table.completeRow();
                  
                  document.add(table); 
                  
              // Master tables start on a fresh page after the name list.
              document.newPage();   
              
              // `myList` refers to the same list as `Pc3.pc3`, not a copy. The master table, quick
              // access bank and program passes below each walk all of it.
              ArrayList<Object> myList = Pc3.pc3;
              // Master table pass: each `MasterTable` gets a heading and a two-column
              // parameter/setting table, and other classes are skipped. Several master tables
              // follow one another in the same flow with no page break between them.
              myList.stream().forEach((kurz) -> {
                  if (MasterTable.class.isInstance(kurz)) {
                      try {
                          // The id and name are display strings read from this object and used
                          // only in the heading.
                          String id = MasterTable.displayMasterID((MasterTable) kurz);
                          String name = MasterTable.displayMasterName((MasterTable) kurz);
                          // The heading reads "MASTER TABLE", six spaces, the id, two spaces and
                          // the name. It uses the subtitle font, which was turned black after the
                          // cover.
                          Chunk title_id = new Chunk( "MASTER TABLE      " + id + "  " + name , font_kdo_report_subtitle);
                          
                          document.add(new Paragraph(title_id));
                          // Widths {2,1} give the parameter column two thirds of a table that is
                          // 85% of the text width and centred, with 15pt above and 10pt below it.
                          float [] masterTblWidths = {2,1};
                          PdfPTable mastertable = new PdfPTable(masterTblWidths);
                          mastertable.setSpacingBefore(15);
                          mastertable.setSpacingAfter(10);
                          mastertable.setWidthPercentage(85);
                          mastertable.setHorizontalAlignment(Element.ALIGN_CENTER);
                          
                          
                          // Placeholders only; both variables are replaced with a new cell on
                          // every pass of the loop.
                          PdfPCell masterParameter = new PdfPCell();
                          PdfPCell masterSetting = new PdfPCell();
                          // There are 33 parameter rows. Each pass adds two cells to the
                          // two-column table, so 66 cells fill exactly 33 rows.
                          for(int master_i =0;master_i<33;master_i++){
                              // Parameter names come from a static lookup by row index alone, so
                              // they are the same for every master table; only the setting cell
                              // depends on `kurz`.
                              masterParameter = new PdfPCell(new Paragraph(MasterTable.getParameter(master_i)));
                              masterParameter.setBorder(Rectangle.NO_BORDER);
                              masterParameter.setMinimumHeight(20);
                              
                              // Right-aligned with 10pt right padding so each name sits close to
                              // its value in the next column. The 20pt minimum height keeps the 33
                              // rows evenly spaced.
                              masterParameter.setHorizontalAlignment(Element.ALIGN_RIGHT);
                              masterParameter.setPaddingRight(10);
                              mastertable.addCell(masterParameter);
      
                              // The setting for row `master_i` of this table. A 2pt white border
                              // around a light grey fill leaves white gaps between value cells
                              // instead of drawn lines.
                              masterSetting = new PdfPCell(new Paragraph(MasterTable.getSetting((MasterTable) kurz,master_i)));
                              masterSetting.setBorderColor(Color.WHITE);
                              masterSetting.setGrayFill(0.80f);
                              masterSetting.setBorderWidth(2f);
                              
                              // 10pt left padding mirrors the right padding on the name, keeping a
                              // clear gutter between the two columns.
                              masterSetting.setPaddingLeft(10);
                              mastertable.addCell(masterSetting);
                              
                          }
                          // Added once all 66 cells are in, so the table is laid out only after it
                          // is complete.
                          document.add(mastertable);
          
                       } catch (DocumentException ex) {
                              // A failure here is logged and only this master table is affected;
                              // `forEach` carries on with the next object.
                              Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, ex);
                      }
                 }
              });
              // Quick access banks start on a fresh page.
              document.newPage();   
              
              
              // Second pass over the same list, this time for `QuickAccessBank` objects, each
              // written as a heading and a three-column grid of its entries.
              myList.stream().forEach((kurz) -> {
                  if (QuickAccessBank.class.isInstance(kurz)) {
                    try {                                
                          String id = QuickAccessBank.getQABankID((QuickAccessBank) kurz);
                          String name = QuickAccessBank.getQABankName((QuickAccessBank) kurz);
                          
                          // The heading reads "QUICK ACCESS BANK", six spaces, the id, two spaces
                          // and the name, in the black subtitle font.
                          Chunk title_id = new Chunk( "QUICK ACCESS BANK      " + id + "  " + name , font_kdo_report_subtitle);
                          
                          document.add(new Paragraph(title_id));
                        // Three equal columns at 90% of the text width, centred, with 15pt above
                        // and 10pt below.
                        float [] entryWidths = {1,1,1};
                          PdfPTable entrytable = new PdfPTable(entryWidths);    
                          entrytable.setSpacingBefore(15);
                          entrytable.setSpacingAfter(10);
                          entrytable.setWidthPercentage(90);
                          entrytable.setHorizontalAlignment(Element.ALIGN_CENTER);
                          
                          PdfPCell entryCell1 = new PdfPCell();
                          // Each row of the returned array is one entry read as [type, field,
                          // field]. The loop reads rows 0 to 9 and columns 0 to 2, so the array is
                          // expected to hold at least ten rows of three strings each.
                          String [][] qa_bank_entries = QuickAccessBank.getQABankEntry((QuickAccessBank) kurz);
                          // Ten entries fill the grid as three full rows plus one cell; for
                          // example, entry 9 lands in the first column of the fourth row.
                          for(int entry = 0; entry < 10; entry++){
                              String entryType = qa_bank_entries[entry][0];
                              
                              
                              // The type goes on the first line and the other two fields on the
                              // second, joined by two spaces. For example, {"P R O G R A M", "a",
                              // "b"} becomes "P R O G R A M", a newline, then "a  b".
                              entryCell1 = new PdfPCell(new Paragraph(qa_bank_entries[entry][0] + "\n" + qa_bank_entries[entry][1] + "  " + qa_bank_entries[entry][2]));
                              // A 2pt white border separates neighbouring cells. The 40pt minimum
                              // height keeps the grid even when text is short, and the text is
                              // centred both ways.
                              entryCell1.setBorderWidth(2f);
                              entryCell1.setBorderColor(Color.WHITE);
                              entryCell1.setMinimumHeight(40);
                              entryCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                              entryCell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                              
                              // The exact, case-sensitive text "P R O G R A M" gives a pale green
                              // background (225,246,213). Every other type, including any spacing
                              // or case variant, gets pale orange (244,227,215).
                              if(entryType.equals("P R O G R A M")){
                                  entryCell1.setBackgroundColor(new Color(225,246,213));
                                  
                              } else {
                                  entryCell1.setBackgroundColor(new Color(244,227,215));
                                  
                              }
                              // Cells are added in entry order, so the grid reads left to right,
                              // top to bottom, from entry 0.
                              entrytable.addCell(entryCell1);
                          }
                          // The tenth entry leaves the last row short; it is filled as in the
                          // object list, or iText drops it.
                          entrytable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                          entrytable.completeRow();
                          // Added only after `completeRow`, so the padded fourth row is part of
                          // the table that gets laid out.
                          document.add(entrytable);
                          
                        } catch (DocumentException ex) {
                              // Logged; the pass continues with the next bank.
                              Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, ex);
                          
                        }
                    
                  }
              });    
              
              // Program pages start on a fresh page.
              document.newPage();
              
              // Third pass, for programs. `&&` means `report.getProgramID()` is called only for
              // elements that are `Program` objects, once per program. While it returns false, no
              // program pages are written.
              myList.stream().forEach((kurz) -> {
                  if (Program.class.isInstance(kurz) && report.getProgramID()) {
                      try {
                          // The id and name are read for the heading only.
                          String id = Program.displayProgramID((Program) kurz);
                          String name = Program.displayProgramName((Program) kurz);
                          // The program heading is just the id and name, with no section label,
                          // unlike the master table and bank headings.
                          Chunk title_id = new Chunk( id + "  " + name, font_kdo_report_subtitle);
                          
                          document.add(new Paragraph(title_id));
                          
                          // Three effect names and the hash are read once, up front, and used by
                          // the four rows of the FX table below.
                          String progFX = Program.displayInsertFX((Program) kurz);
                          String aux1 = Program.displayAux1FX((Program) kurz);
                          String aux2 = Program.displayAux2FX((Program) kurz);
                          String md5Hash = Program.displayMD5hash((Program) kurz);
                          
                          // Two columns: labels take one quarter and values three quarters of a
                          // table 70% of the text width, with 15pt space above.
                          float [] fxWidths = {1,3};
                          PdfPTable fxTable = new PdfPTable(fxWidths);
                          fxTable.setSpacingBefore(15);
                          fxTable.setWidthPercentage(70);
                          
                          PdfPCell fxLabel = new PdfPCell();
                          PdfPCell fxValue = new PdfPCell();
                          
                          // The shared font is made red for the hash row. The controller loop
                          // below turns the same font white, so this line sets it back to red for
                          // every program.
                          font_coloured_title.setColor(Color.RED);
                          // The MD5 label and value are the only red text on the page; both cells
                          // are borderless like the rest of the FX table.
                          fxLabel = new PdfPCell(new Paragraph("MD5 HASH", font_coloured_title));
                          fxValue = new PdfPCell(new Paragraph(md5Hash, font_coloured_title));
                          fxLabel.setBorder(Rectangle.NO_BORDER);
                          fxValue.setBorder(Rectangle.NO_BORDER);
                          fxTable.addCell(fxLabel);
                          fxTable.addCell(fxValue);
                          
                          fxLabel = new PdfPCell(new Paragraph("FX - INSERT", font_id_and_title));
                          // Each FX row shows the effect string, a space, then the text
                          // `Pc3.isROMEffectChain` returns for that same string. Insert, aux 1 and
                          // aux 2 are handled the same way.
                          fxValue = new PdfPCell(new Paragraph(progFX + " " + Pc3.isROMEffectChain(progFX), font_id_and_title));
                          fxLabel.setBorder(Rectangle.NO_BORDER);
                          fxValue.setBorder(Rectangle.NO_BORDER);
                          fxTable.addCell(fxLabel);
                          fxTable.addCell(fxValue);
                          
                          fxLabel = new PdfPCell(new Paragraph("FX - AUX 1", font_id_and_title));
                          fxValue = new PdfPCell(new Paragraph(aux1 + " " + Pc3.isROMEffectChain(aux1), font_id_and_title));
                          fxLabel.setBorder(Rectangle.NO_BORDER);
                          fxValue.setBorder(Rectangle.NO_BORDER);
                          fxTable.addCell(fxLabel);
                          fxTable.addCell(fxValue);
                          
                          fxLabel = new PdfPCell(new Paragraph("FX - AUX 2", font_id_and_title));
                          fxValue = new PdfPCell(new Paragraph(aux2 + " " + Pc3.isROMEffectChain(aux2), font_id_and_title));
                          fxLabel.setBorder(Rectangle.NO_BORDER);
                          fxValue.setBorder(Rectangle.NO_BORDER);
                          fxTable.addCell(fxLabel);
                          fxTable.addCell(fxValue);
                          
                          // The FX table is added before the controller loop turns the shared font
                          // white.
                          document.add(fxTable);
                          
                          // MIDI controller numbers and the matching physical controls
                          int[] controllerMidiValues = {6, 13, 22, 23, 24, 25, 26, 27, 28, 29, 11, 4, 64, 66, 67, 1, 2, 21};
                          // The two arrays are parallel: index n pairs `controllerMidiValues[n]`
                          // with `controllerNames[n]`. For example, index 0 is MIDI 6 with SLIDER
                          // A, and index 15 is MIDI 1 with MOD.WHEEL. Both hold 18 items, and the
                          // loop bound is the length of the number array, so each added number
                          // needs a name at the same index.
                          String[] controllerNames = {"SLIDER A", "SLIDER B", "SLIDER C", "SLIDER D", "SLIDER E", "SLIDER F",
                                  "SLIDER G", "SLIDER H", "SLIDER I", "SW(Switch)", "CC.PEDAL 1", "CC.PEDAL 2",
                                  "FOOT SW.1", "FOOT SW.2", "FOOT SW.3", "MOD.WHEEL ", "BREATH", "RIBBON "};
                          
                          // Three columns in the ratio 1:1:3, so the assignment text gets three
                          // fifths of a table 90% wide and centred.
                          float [] controllerWidths = {1,1,3};
                          PdfPTable controllerTable = new PdfPTable(controllerWidths);
                          controllerTable.setSpacingBefore(15);
                          controllerTable.setSpacingAfter(10);
                          controllerTable.setWidthPercentage(90);
                          controllerTable.setHorizontalAlignment(Element.ALIGN_CENTER);
                          
                          PdfPCell midiCell = new PdfPCell();
                          PdfPCell nameCell = new PdfPCell();
                          PdfPCell assignCell = new PdfPCell();
                          // One row per controller, 18 rows in all, in array order rather than
                          // numeric MIDI order.
                          for(int ctrl = 0; ctrl < controllerMidiValues.length; ctrl++){
                              // The label reads "MIDI " followed by the number, for example "MIDI
                              // 64". It is right-aligned, borderless and at least 20pt tall, which
                              // sets the row height.
                              midiCell = new PdfPCell(new Paragraph("MIDI " + controllerMidiValues[ctrl], font_kdo_file_obj));
                              midiCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                              midiCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                              midiCell.setPaddingRight(10);
                              midiCell.setMinimumHeight(20);
                              midiCell.setBorder(Rectangle.NO_BORDER);
                              
                              // White text for the name, which sits on a black cell because a grey
                              // fill of 0 is black.
                              font_coloured_title.setColor(Color.WHITE);
                              nameCell = new PdfPCell(new Paragraph(controllerNames[ctrl], font_coloured_title));
                              nameCell.setBorderColor(Color.WHITE);
                              nameCell.setBorderWidth(2f);
                              nameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                              nameCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                              nameCell.setGrayFill(0f);
                              
                              // The assignment is looked up by the MIDI number itself (for example
                              // 64), not by the array index.
                              String controller = Program.displayProgramSliders((Program) kurz, controllerMidiValues[ctrl]);
                              assignCell = new PdfPCell(new Paragraph(controller));
                              assignCell.setBorderColor(Color.WHITE);
                              // Only assignments longer than one character get the pale blue
                              // background; an empty or one-character string leaves the cell
                              // unfilled.
                              if(controller.length() > 1){
                                  assignCell.setGrayFill(0.80f);
                                  assignCell.setBackgroundColor(new Color(215,227,244));
                              }
                              // A 2pt white border spaces the shaded assignment cells apart, as in
                              // the master table.
                              assignCell.setBorderWidth(2f);
                              assignCell.setPaddingLeft(10);
                              
                              // Cells are added in column order, so each pass makes exactly one
                              // full row and no row is left short.
                              controllerTable.addCell(midiCell);
                              controllerTable.addCell(nameCell);
                              controllerTable.addCell(assignCell);
                          }
                          document.add(controllerTable);
                          // Each program ends with a page break, so every program starts on its
                          // own page.
                          document.newPage();
                          
                      } catch (DocumentException ex) {
                          // Logged; the pass continues with the next program.
                          Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, ex);
                      }
                  }
              });

        } catch (FileNotFoundException | DocumentException de) {
               // Logs a file that cannot be created, or a layout failure outside the per-object
               // catches.
               Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, de);
        }
        
        // Fonts for the setup and sample sections
               Font font_id_and_title = new Font(Font.TIMES_ROMAN, 20, Font.BOLD);
               // Helvetica 12pt in its default colour, used for the sample headings.
               Font font_coloured_title = new Font(Font.HELVETICA, 12, Font.NORMAL);
               // Italic font for the message written when a setup's crash flag is set.
               Font font_italic_title = new Font(Font.TIMES_ROMAN, 14, Font.ITALIC);
              
               // 12pt Times for the common setup table and the sample detail lines.
               Font font_coloured_csm = new Font(Font.TIMES_ROMAN, 12, Font.NORMAL);
               // Zone labels; turned white for the black label cells
               Font font_zone_label = new Font(Font.HELVETICA, 8, Font.NORMAL);
               // 8pt Helvetica for the column headers and values in all five zone tables.
               Font font_coloured_Zones = new Font(Font.HELVETICA, 8, Font.NORMAL);
              
               // The same list again, walked here by the setup and sample passes.
               ArrayList<Object> myList2 = Pc3.pc3;
              // Setup pass: each `Setup` produces either its common table and five per-zone
              // tables, or, when its crash flag is set, only a heading and a message. A page break
              // follows either way.
              myList2.stream().forEach((kurz) -> {
                  if (Setup.class.isInstance(kurz)) {
                     
                    // The crash flag picks the path: false takes the detailed layout below, true
                    // goes to the short form in the else branch, which reads no zone data.
                    if(!Setup.getCrashFlag((Setup) kurz)){
                      try {
                          String id = Setup.displaySetupID((Setup) kurz);
                          String name = Setup.displaySetupName((Setup) kurz);
                          // The heading is the id and name in the 20pt font, with no section
                          // label.
                          Chunk title_id = new Chunk( id + "  " + name, font_id_and_title);
                          
                          document.add(new Paragraph(title_id));
                          
                          String fxEnabledLoaded = Setup.displayFXEnabled((Setup) kurz);
                          
                          String auxFXchannel = Setup.displayAuxFXChannel((Setup) kurz);
                          String KB3channel = Setup.displayKB3Channel((Setup) kurz);
                        
                          // `totalZones` is shown as text here and parsed as an integer to size
                          // each of the five zone tables. The tempo comes from zone 0 only.
                          String totalZones = Setup.displayTotalZones((Setup) kurz);
                          String tempo = Setup.displayZoneTempo((Setup) kurz,0);
                          
                          // Two columns, label one third and value two thirds, 70% of the text
                          // width. Five borderless label/value rows follow in fixed order: total
                          // zones, tempo, KB3 channel, aux FX channel, FX loaded.
                          float [] setupCommonWidth = {1,2};
                          PdfPTable setupCommonTable = new PdfPTable(setupCommonWidth);    
                          setupCommonTable.setSpacingBefore(15);
                          setupCommonTable.setSpacingAfter(15);
                          setupCommonTable.setWidthPercentage(70);
                          
                          PdfPCell commonCell = new PdfPCell();
                          PdfPCell commonCell2 = new PdfPCell();
                          
                          commonCell = new PdfPCell(new Paragraph("TOTAL ZONES",font_coloured_csm));
                          commonCell2 = new PdfPCell(new Paragraph(totalZones, font_coloured_csm));

                          commonCell.setBorder(Rectangle.NO_BORDER);
                          commonCell2.setBorder(Rectangle.NO_BORDER);
                          setupCommonTable.addCell(commonCell);
                          setupCommonTable.addCell(commonCell2);
                          
                          
                          commonCell = new PdfPCell(new Paragraph("TEMPO",font_coloured_csm));
                          // The tempo gets "  BPM" appended, so "120" is shown as "120  BPM".
                          commonCell2 = new PdfPCell(new Paragraph(tempo + "  BPM", font_coloured_csm));

                          commonCell.setBorder(Rectangle.NO_BORDER);
                          commonCell2.setBorder(Rectangle.NO_BORDER);
                          setupCommonTable.addCell(commonCell);
                          setupCommonTable.addCell(commonCell2);
                          
                          commonCell = new PdfPCell(new Paragraph("KB3 CHANNEL",font_coloured_csm));
                          commonCell2 = new PdfPCell(new Paragraph(KB3channel, font_coloured_csm));

                          commonCell.setBorder(Rectangle.NO_BORDER);
                          commonCell2.setBorder(Rectangle.NO_BORDER);
                          setupCommonTable.addCell(commonCell);
                          setupCommonTable.addCell(commonCell2);
                          
                          commonCell = new PdfPCell(new Paragraph("AUX FX CHANNEL",font_coloured_csm));
                          commonCell2 = new PdfPCell(new Paragraph(auxFXchannel, font_coloured_csm));

                          commonCell.setBorder(Rectangle.NO_BORDER);
                          commonCell2.setBorder(Rectangle.NO_BORDER);
                          setupCommonTable.addCell(commonCell);
                          setupCommonTable.addCell(commonCell2);
                          
                          commonCell = new PdfPCell(new Paragraph("FX LOADED",font_coloured_csm));
                          commonCell2 = new PdfPCell(new Paragraph(fxEnabledLoaded, font_coloured_csm));

                          commonCell.setBorder(Rectangle.NO_BORDER);
                          commonCell2.setBorder(Rectangle.NO_BORDER);
                          setupCommonTable.addCell(commonCell);
                          setupCommonTable.addCell(commonCell2);
                          
                          // The common settings table goes in before any zone table, so it always
                          // heads the setup's page.
                          document.add(setupCommonTable);                 
                          
                          // Seven relative widths summing to 2.9. DESTINATION (1) is the widest at
                          // about 34% of the text width; ARP (0.15) is the narrowest at about 5%.
                          float [] setupZoneWidth = {0.25f, 0.25f, 0.25f, 1f, 0.5f,0.5f, 0.15f};
                          PdfPTable setupZoneTable = new PdfPTable(setupZoneWidth);    
                          setupZoneTable.setSpacingBefore(15);
                          setupZoneTable.setSpacingAfter(15);
                          setupZoneTable.setWidthPercentage(100);
                          
                          PdfPCell zoneCell0 = new PdfPCell();
                          PdfPCell zoneCell1 = new PdfPCell();
                          PdfPCell zoneCell2 = new PdfPCell();
                          PdfPCell zoneCell3 = new PdfPCell();

                          
                          PdfPCell zoneCell4 = new PdfPCell();
                          PdfPCell zoneCell5 = new PdfPCell();
                          PdfPCell zoneCell6 = new PdfPCell();
                          // Header row: a blank corner cell above the zone labels, then one title
                          // per column, all borderless and centred.
                          zoneCell0 = new PdfPCell(new Paragraph(" ",font_zone_label));
                          zoneCell1 = new PdfPCell(new Paragraph("STATUS", font_coloured_Zones));
                          zoneCell2 = new PdfPCell(new Paragraph("MIDI.CH", font_coloured_Zones));
                          zoneCell3 = new PdfPCell(new Paragraph("DESTINATION", font_coloured_Zones));

                          zoneCell4 = new PdfPCell(new Paragraph("ENTRY BANK", font_coloured_Zones));
                          zoneCell5 = new PdfPCell(new Paragraph("ENTRY PROG", font_coloured_Zones));
                          zoneCell6 = new PdfPCell(new Paragraph("ARP", font_coloured_Zones));

                          zoneCell0.setBorder(Rectangle.NO_BORDER);
                          zoneCell1.setBorder(Rectangle.NO_BORDER);
                          zoneCell2.setBorder(Rectangle.NO_BORDER);
                          zoneCell3.setBorder(Rectangle.NO_BORDER);

                          zoneCell4.setBorder(Rectangle.NO_BORDER);
                          zoneCell5.setBorder(Rectangle.NO_BORDER);
                          zoneCell6.setBorder(Rectangle.NO_BORDER);

                          zoneCell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zoneCell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zoneCell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zoneCell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                          zoneCell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zoneCell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zoneCell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);


                          // Seven header cells fill exactly one row of the seven-column table.
                          setupZoneTable.addCell(zoneCell0);
                          setupZoneTable.addCell(zoneCell1);
                          setupZoneTable.addCell(zoneCell2);
                          setupZoneTable.addCell(zoneCell3);
                          setupZoneTable.addCell(zoneCell4);
                          setupZoneTable.addCell(zoneCell5);
                          setupZoneTable.addCell(zoneCell6);


                          // One row per zone. The bound is re-parsed from `displayTotalZones` on
                          // every loop test, so that string must hold a decimal integer; "0"
                          // leaves only the header row.
                          for (int i = 0;i < Integer.parseInt(Setup.displayTotalZones((Setup)kurz));i++){
                              // Labels are one-based: i = 0 prints "ZONE 1".
                              zoneCell0 = new PdfPCell(new Paragraph("ZONE "+(i+1), font_zone_label));
                              zoneCell1 = new PdfPCell(new Paragraph(Setup.displayZoneStatus((Setup) kurz, i), font_coloured_Zones));
                              zoneCell2 = new PdfPCell(new Paragraph(Setup.displayZoneChannel((Setup) kurz, i), font_coloured_Zones));
                              zoneCell3 = new PdfPCell(new Paragraph(Setup.displayZoneDestination((Setup) kurz, i), font_coloured_Zones));

                              // Bank and program values get a "BANK : " or "PRG : " prefix. The
                              // other cells show the display string as returned.
                              zoneCell4 = new PdfPCell(new Paragraph("BANK : " + Setup.getEntryBank((Setup) kurz, i), font_coloured_Zones));
                              zoneCell5 = new PdfPCell(new Paragraph("PRG : " + Setup.getEntryProgram((Setup)kurz, i), font_coloured_Zones));
                              zoneCell6 = new PdfPCell(new Paragraph(Setup.displayZoneARPState((Setup)kurz, i), font_coloured_Zones));

                              zoneCell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zoneCell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zoneCell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zoneCell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              zoneCell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zoneCell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zoneCell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              // The status cell is coloured by its exact text: "Active" green,
                              // "Muted" orange, "Solo" red. Any other status keeps the default
                              // background.
                              if (Setup.displayZoneStatus((Setup) kurz, i).equals("Active")){
                                  zoneCell1.setBackgroundColor(Color.GREEN); 
                              } else if (Setup.displayZoneStatus((Setup) kurz, i).equals("Muted")){
                                  zoneCell1.setBackgroundColor(Color.ORANGE);
                              } else if (Setup.displayZoneStatus((Setup) kurz, i).equals("Solo")){
                                  zoneCell1.setBackgroundColor(Color.RED);
                              } 

                              // The label cell is filled black and the shared label font turned
                              // white, so the zone label reads white on black. The same font
                              // object is used for the zone labels of the four later zone tables.
                              zoneCell0.setBackgroundColor(Color.BLACK);
                              font_zone_label.setColor(Color.WHITE);


                              // A 14pt minimum height on the label cell keeps rows even when all
                              // values are short.
                              zoneCell0.setMinimumHeight(14);
                              // Seven cells per pass match the seven widths, so each zone is
                              // exactly one row.
                              setupZoneTable.addCell(zoneCell0);
                              setupZoneTable.addCell(zoneCell1);
                              setupZoneTable.addCell(zoneCell2);
                              setupZoneTable.addCell(zoneCell3);

                              setupZoneTable.addCell(zoneCell4);
                              setupZoneTable.addCell(zoneCell5);
                              setupZoneTable.addCell(zoneCell6);
                          }                          
                          // Added after all zone rows are in place.
                          document.add(setupZoneTable);                 

                          // Ten columns: ZONE PROGRAM (0.6) is the widest and LOKEY/HIKEY (0.2
                          // each) the narrowest.
                          float [] setupZone2Width = {0.25f, 0.6f, 0.2f, 0.2f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.5f};
                          PdfPTable setupZone2Table = new PdfPTable(setupZone2Width);    
                          setupZone2Table.setSpacingBefore(15);
                          setupZone2Table.setSpacingAfter(15);
                          setupZone2Table.setWidthPercentage(100);
                          
                          PdfPCell zone2Cell0 = new PdfPCell();
                          PdfPCell zone2Cell1 = new PdfPCell();
                          PdfPCell zone2Cell2 = new PdfPCell();
                          PdfPCell zone2Cell3 = new PdfPCell();
                          PdfPCell zone2Cell4 = new PdfPCell();
                          PdfPCell zone2Cell5 = new PdfPCell();
                          
                          PdfPCell zone2Cell6 = new PdfPCell();
                          PdfPCell zone2Cell7 = new PdfPCell();
                          PdfPCell zone2Cell8 = new PdfPCell();
                          PdfPCell zone2Cell9 = new PdfPCell();

                          // Header row: a blank corner, then program, key range, transpose, entry
                          // volume and pan, output, riff state and riff song.
                          zone2Cell0 = new PdfPCell(new Paragraph(" ",font_zone_label));
                          zone2Cell1 = new PdfPCell(new Paragraph("ZONE PROGRAM", font_coloured_Zones));
                          zone2Cell2 = new PdfPCell(new Paragraph("LOKEY", font_coloured_Zones));
                          zone2Cell3 = new PdfPCell(new Paragraph("HIKEY", font_coloured_Zones));

                          zone2Cell4 = new PdfPCell(new Paragraph("XPOSE", font_coloured_Zones));
                          zone2Cell5 = new PdfPCell(new Paragraph("ENTRY VOL", font_coloured_Zones));
                          zone2Cell6 = new PdfPCell(new Paragraph("ENTRY PAN", font_coloured_Zones));
                          zone2Cell7 = new PdfPCell(new Paragraph("OUTPUT", font_coloured_Zones));
                          
                          zone2Cell8 = new PdfPCell(new Paragraph("RIFF", font_coloured_Zones));
                          zone2Cell9 = new PdfPCell(new Paragraph("RIFF SONG", font_coloured_Zones));

                          zone2Cell0.setBorder(Rectangle.NO_BORDER);
                          zone2Cell1.setBorder(Rectangle.NO_BORDER);
                          zone2Cell2.setBorder(Rectangle.NO_BORDER);
                          zone2Cell3.setBorder(Rectangle.NO_BORDER);

                          zone2Cell4.setBorder(Rectangle.NO_BORDER);
                          zone2Cell5.setBorder(Rectangle.NO_BORDER);
                          zone2Cell6.setBorder(Rectangle.NO_BORDER);
                          zone2Cell7.setBorder(Rectangle.NO_BORDER);
                          
                          zone2Cell8.setBorder(Rectangle.NO_BORDER);
                          zone2Cell9.setBorder(Rectangle.NO_BORDER);

                          zone2Cell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone2Cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone2Cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone2Cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                          zone2Cell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone2Cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone2Cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone2Cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          
                          zone2Cell8.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone2Cell9.setHorizontalAlignment(Rectangle.ALIGN_CENTER);


                          setupZone2Table.addCell(zone2Cell0);
                          setupZone2Table.addCell(zone2Cell1);
                          setupZone2Table.addCell(zone2Cell2);
                          setupZone2Table.addCell(zone2Cell3);
                          setupZone2Table.addCell(zone2Cell4);
                          setupZone2Table.addCell(zone2Cell5);
                          setupZone2Table.addCell(zone2Cell6);
                          setupZone2Table.addCell(zone2Cell7);
                          setupZone2Table.addCell(zone2Cell8);
                          setupZone2Table.addCell(zone2Cell9);

                          // Same zone count and one-based labels as the first zone table, so rows
                          // line up zone for zone between the tables.
                          for (int i = 0;i < Integer.parseInt(Setup.displayTotalZones((Setup)kurz));i++){
                              zone2Cell0 = new PdfPCell(new Paragraph("ZONE "+(i+1), font_zone_label));
                              // Each cell shows the string returned for zone i, in the same order
                              // as the header row.
                              zone2Cell1 = new PdfPCell(new Paragraph(Setup.displayZoneProgram((Setup) kurz, i), font_coloured_Zones));
                              zone2Cell2 = new PdfPCell(new Paragraph(Setup.displayZoneLowKey((Setup) kurz, i), font_coloured_Zones));
                              zone2Cell3 = new PdfPCell(new Paragraph(Setup.displayZoneHiKey((Setup) kurz, i), font_coloured_Zones));

                              zone2Cell4 = new PdfPCell(new Paragraph(Setup.displayZoneXpose((Setup) kurz, i), font_coloured_Zones));
                              zone2Cell5 = new PdfPCell(new Paragraph(Setup.displayEntryVolume((Setup)kurz, i), font_coloured_Zones));
                              zone2Cell6 = new PdfPCell(new Paragraph(Setup.displayEntryPan((Setup)kurz, i), font_coloured_Zones));
                              zone2Cell7 = new PdfPCell(new Paragraph(Setup.getZoneOutput((Setup)kurz, i), font_coloured_Zones));
                              
                              zone2Cell8 = new PdfPCell(new Paragraph(Setup.displayZoneRiffState((Setup)kurz, i), font_coloured_Zones));
                              zone2Cell9 = new PdfPCell(new Paragraph(Setup.displayZoneRiffSong((Setup)kurz, i), font_coloured_Zones));

                              // Every cell except the program name is centred. The program name
                              // keeps the default alignment and a 0.6pt right padding.
                              zone2Cell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone2Cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone2Cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              zone2Cell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone2Cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone2Cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone2Cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              
                              zone2Cell8.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone2Cell9.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              zone2Cell1.setPaddingRight(0.6f);
                              zone2Cell0.setBackgroundColor(Color.BLACK);
                              font_zone_label.setColor(Color.WHITE);


                              zone2Cell0.setMinimumHeight(14);
                              // Ten cells per pass fill one ten-column row.
                              setupZone2Table.addCell(zone2Cell0);
                              setupZone2Table.addCell(zone2Cell1);
                              setupZone2Table.addCell(zone2Cell2);
                              setupZone2Table.addCell(zone2Cell3);
                              setupZone2Table.addCell(zone2Cell4);
                              setupZone2Table.addCell(zone2Cell5);
                              setupZone2Table.addCell(zone2Cell6);
                              setupZone2Table.addCell(zone2Cell7);
                              setupZone2Table.addCell(zone2Cell8);
                              setupZone2Table.addCell(zone2Cell9);
                          }                          
                          document.add(setupZone2Table);     
                          // Ten columns: a wider label column (0.5), then nine equal columns for
                          // sliders A to I.
                          float[] setupZone3Width = {0.5f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f};
                          PdfPTable setupZone3Table = new PdfPTable(setupZone3Width);    
                          setupZone3Table.setSpacingBefore(15);
                          setupZone3Table.setSpacingAfter(15);
                          setupZone3Table.setWidthPercentage(100);
                          
                          PdfPCell zone3Cell0 = new PdfPCell();
                          PdfPCell zone3Cell1 = new PdfPCell();
                          PdfPCell zone3Cell2 = new PdfPCell();
                          PdfPCell zone3Cell3 = new PdfPCell();
                          PdfPCell zone3Cell4 = new PdfPCell();
                          PdfPCell zone3Cell5 = new PdfPCell();
                          
                          PdfPCell zone3Cell6 = new PdfPCell();
                          PdfPCell zone3Cell7 = new PdfPCell();
                          PdfPCell zone3Cell8 = new PdfPCell();
                          PdfPCell zone3Cell9 = new PdfPCell();
                          zone3Cell0 = new PdfPCell(new Paragraph(" ",font_zone_label));
                          zone3Cell1 = new PdfPCell(new Paragraph("A", font_coloured_Zones));
                          zone3Cell2 = new PdfPCell(new Paragraph("B", font_coloured_Zones));
                          zone3Cell3 = new PdfPCell(new Paragraph("C", font_coloured_Zones));

                          zone3Cell4 = new PdfPCell(new Paragraph("D", font_coloured_Zones));
                          zone3Cell5 = new PdfPCell(new Paragraph("E", font_coloured_Zones));
                          zone3Cell6 = new PdfPCell(new Paragraph("F", font_coloured_Zones));
                          zone3Cell7 = new PdfPCell(new Paragraph("G", font_coloured_Zones));
                          
                          zone3Cell8 = new PdfPCell(new Paragraph("H", font_coloured_Zones));
                          zone3Cell9 = new PdfPCell(new Paragraph("I", font_coloured_Zones));

                          zone3Cell0.setBorder(Rectangle.NO_BORDER);
                          zone3Cell1.setBorder(Rectangle.NO_BORDER);
                          zone3Cell2.setBorder(Rectangle.NO_BORDER);
                          zone3Cell3.setBorder(Rectangle.NO_BORDER);

                          zone3Cell4.setBorder(Rectangle.NO_BORDER);
                          zone3Cell5.setBorder(Rectangle.NO_BORDER);
                          zone3Cell6.setBorder(Rectangle.NO_BORDER);
                          zone3Cell7.setBorder(Rectangle.NO_BORDER);
                          
                          zone3Cell8.setBorder(Rectangle.NO_BORDER);
                          zone3Cell9.setBorder(Rectangle.NO_BORDER);

                          zone3Cell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone3Cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone3Cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone3Cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                          zone3Cell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone3Cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone3Cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone3Cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          
                          zone3Cell8.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone3Cell9.setHorizontalAlignment(Rectangle.ALIGN_CENTER);


                          setupZone3Table.addCell(zone3Cell0);
                          setupZone3Table.addCell(zone3Cell1);
                          setupZone3Table.addCell(zone3Cell2);
                          setupZone3Table.addCell(zone3Cell3);
                          setupZone3Table.addCell(zone3Cell4);
                          setupZone3Table.addCell(zone3Cell5);
                          setupZone3Table.addCell(zone3Cell6);
                          setupZone3Table.addCell(zone3Cell7);
                          setupZone3Table.addCell(zone3Cell8);
                          setupZone3Table.addCell(zone3Cell9);
                          

                          // Again one row per zone, bounded by the parsed zone count.
                          for (int i = 0;i < Integer.parseInt(Setup.displayTotalZones((Setup)kurz));i++){
                              // For i = 1 the label reads "ZONE 2  SLIDERS".
                              zone3Cell0 = new PdfPCell(new Paragraph("ZONE " + (i+1) + "  SLIDERS", font_zone_label));
                              // The slider index is one-based, 1 through 9, while the zone index i
                              // is zero-based.
                              zone3Cell1 = new PdfPCell(new Paragraph(Setup.getSlider((Setup) kurz,i,1), font_coloured_Zones));
                              zone3Cell2 = new PdfPCell(new Paragraph(Setup.getSlider((Setup) kurz, i,2), font_coloured_Zones));
                              zone3Cell3 = new PdfPCell(new Paragraph(Setup.getSlider((Setup) kurz, i,3), font_coloured_Zones));

                              zone3Cell4 = new PdfPCell(new Paragraph(Setup.getSlider((Setup)kurz,i,4), font_coloured_Zones));
                              zone3Cell5 = new PdfPCell(new Paragraph(Setup.getSlider((Setup)kurz,i,5), font_coloured_Zones));
                              zone3Cell6 = new PdfPCell(new Paragraph(Setup.getSlider((Setup)kurz,i,6), font_coloured_Zones));
                              zone3Cell7 = new PdfPCell(new Paragraph(Setup.getSlider((Setup)kurz,i,7), font_coloured_Zones));
                              
                              zone3Cell8 = new PdfPCell(new Paragraph(Setup.getSlider((Setup)kurz,i,8), font_coloured_Zones));
                              zone3Cell9 = new PdfPCell(new Paragraph(Setup.getSlider((Setup)kurz,i,9), font_coloured_Zones));

                              zone3Cell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone3Cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone3Cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone3Cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              zone3Cell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone3Cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone3Cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone3Cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              
                              zone3Cell8.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone3Cell9.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              // Same black label cell and white label font as in the earlier zone
                              // tables.
                              zone3Cell0.setBackgroundColor(Color.BLACK);
                              font_zone_label.setColor(Color.WHITE);


                              zone3Cell0.setMinimumHeight(14);
                              setupZone3Table.addCell(zone3Cell0);
                              setupZone3Table.addCell(zone3Cell1);
                              setupZone3Table.addCell(zone3Cell2);
                              setupZone3Table.addCell(zone3Cell3);
                              setupZone3Table.addCell(zone3Cell4);
                              setupZone3Table.addCell(zone3Cell5);
                              setupZone3Table.addCell(zone3Cell6);
                              setupZone3Table.addCell(zone3Cell7);
                              setupZone3Table.addCell(zone3Cell8);
                              setupZone3Table.addCell(zone3Cell9);
                          }                          
                          // Slider table done; the wheels and pedals table follows.
                          document.add(setupZone3Table);                 

                          // Nine columns: label (0.65), pitch wheel (0.4), then seven equal
                          // columns.
                          float[] setupZone4Width = {0.65f, 0.4f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f};
                          PdfPTable setupZone4Table = new PdfPTable(setupZone4Width);    
                          setupZone4Table.setSpacingBefore(15);
                          setupZone4Table.setSpacingAfter(15);
                          setupZone4Table.setWidthPercentage(100);
                          
                          PdfPCell zone4Cell0 = new PdfPCell();
                          PdfPCell zone4Cell1 = new PdfPCell();
                          PdfPCell zone4Cell2 = new PdfPCell();
                          PdfPCell zone4Cell3 = new PdfPCell();
                          PdfPCell zone4Cell4 = new PdfPCell();
                          PdfPCell zone4Cell5 = new PdfPCell();
                          
                          PdfPCell zone4Cell6 = new PdfPCell();
                          PdfPCell zone4Cell7 = new PdfPCell();
                          PdfPCell zone4Cell8 = new PdfPCell();
                          zone4Cell0 = new PdfPCell(new Paragraph(" ",font_zone_label));
                          // Column order is pitch wheel, mod wheel, CC pedals 1 and 2, foot
                          // switches 1 to 3, then breath; the row loop fills cells in the same
                          // order.
                          zone4Cell1 = new PdfPCell(new Paragraph("PITCH WHL", font_coloured_Zones));
                          zone4Cell2 = new PdfPCell(new Paragraph("MOD. WHL", font_coloured_Zones));
                          zone4Cell3 = new PdfPCell(new Paragraph("CC.PEDAL1", font_coloured_Zones));

                          zone4Cell4 = new PdfPCell(new Paragraph("CC.PEDAL2", font_coloured_Zones));
                          zone4Cell5 = new PdfPCell(new Paragraph("FOOT SW.1", font_coloured_Zones));
                          zone4Cell6 = new PdfPCell(new Paragraph("FOOT SW.2", font_coloured_Zones));
                          zone4Cell7 = new PdfPCell(new Paragraph("FOOT SW.3", font_coloured_Zones));
                          
                          zone4Cell8 = new PdfPCell(new Paragraph("BREATH", font_coloured_Zones));

                          zone4Cell0.setBorder(Rectangle.NO_BORDER);
                          zone4Cell1.setBorder(Rectangle.NO_BORDER);
                          zone4Cell2.setBorder(Rectangle.NO_BORDER);
                          zone4Cell3.setBorder(Rectangle.NO_BORDER);

                          zone4Cell4.setBorder(Rectangle.NO_BORDER);
                          zone4Cell5.setBorder(Rectangle.NO_BORDER);
                          zone4Cell6.setBorder(Rectangle.NO_BORDER);
                          zone4Cell7.setBorder(Rectangle.NO_BORDER);
                          
                          zone4Cell8.setBorder(Rectangle.NO_BORDER);

                          zone4Cell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone4Cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone4Cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone4Cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                          zone4Cell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone4Cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone4Cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          zone4Cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          
                          zone4Cell8.setHorizontalAlignment(Rectangle.ALIGN_CENTER);


                          setupZone4Table.addCell(zone4Cell0);
                          setupZone4Table.addCell(zone4Cell1);
                          setupZone4Table.addCell(zone4Cell2);
                          setupZone4Table.addCell(zone4Cell3);
                          setupZone4Table.addCell(zone4Cell4);
                          setupZone4Table.addCell(zone4Cell5);
                          setupZone4Table.addCell(zone4Cell6);
                          setupZone4Table.addCell(zone4Cell7);
                          setupZone4Table.addCell(zone4Cell8);
                          

                          for (int i = 0;i < Integer.parseInt(Setup.displayTotalZones((Setup)kurz));i++){
                              // For i = 0 the label reads "ZONE 1  WHEELS & PEDALS".
                              zone4Cell0 = new PdfPCell(new Paragraph("ZONE "+(i+1) + "  WHEELS & PEDALS", font_zone_label));
                              zone4Cell1 = new PdfPCell(new Paragraph(Setup.getPitchWheel((Setup) kurz, i), font_coloured_Zones));
                              zone4Cell2 = new PdfPCell(new Paragraph(Setup.getModulationWheel((Setup) kurz, i), font_coloured_Zones));
                              // Pedal numbers are passed one-based: 1 and 2 for the CC pedals, 1
                              // to 3 for the switch pedals.
                              zone4Cell3 = new PdfPCell(new Paragraph(Setup.getCCPedals((Setup) kurz, i,1), font_coloured_Zones));

                              zone4Cell4 = new PdfPCell(new Paragraph(Setup.getCCPedals((Setup)kurz,i,2), font_coloured_Zones));
                              zone4Cell5 = new PdfPCell(new Paragraph(Setup.getSwitchPedals((Setup)kurz,i,1), font_coloured_Zones));
                              zone4Cell6 = new PdfPCell(new Paragraph(Setup.getSwitchPedals((Setup)kurz,i,2), font_coloured_Zones));
                              zone4Cell7 = new PdfPCell(new Paragraph(Setup.getSwitchPedals((Setup)kurz,i,3), font_coloured_Zones));
                              
                              zone4Cell8 = new PdfPCell(new Paragraph(Setup.getCCBreath((Setup)kurz,i), font_coloured_Zones));

                              zone4Cell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone4Cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone4Cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone4Cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              zone4Cell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone4Cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone4Cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              zone4Cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              
                              zone4Cell8.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              // Same black label cell and white label font as in the other zone
                              // tables.
                              zone4Cell0.setBackgroundColor(Color.BLACK);
                              font_zone_label.setColor(Color.WHITE);


                              zone4Cell0.setMinimumHeight(14);
                              // Nine cells per pass match the nine widths, one row per zone.
                              setupZone4Table.addCell(zone4Cell0);
                              setupZone4Table.addCell(zone4Cell1);
                              setupZone4Table.addCell(zone4Cell2);
                              setupZone4Table.addCell(zone4Cell3);
                              setupZone4Table.addCell(zone4Cell4);
                              setupZone4Table.addCell(zone4Cell5);
                              setupZone4Table.addCell(zone4Cell6);
                              setupZone4Table.addCell(zone4Cell7);
                              setupZone4Table.addCell(zone4Cell8);
                          }                          
                          document.add(setupZone4Table);   

                          // Nine columns: a label column, then eight equal columns for program
                          // switches 1 to 8.
                          float[] setupSwitchWidth = {0.6f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f,0.25f, 0.25f, 0.25f};
                          PdfPTable setupSwitchTable = new PdfPTable(setupSwitchWidth);    
                          setupSwitchTable.setSpacingBefore(15);
                          setupSwitchTable.setSpacingAfter(15);
                          setupSwitchTable.setWidthPercentage(100);
                          
                          PdfPCell switchCell0 = new PdfPCell();
                          PdfPCell switchCell1 = new PdfPCell();
                          PdfPCell switchCell2 = new PdfPCell();
                          PdfPCell switchCell3 = new PdfPCell();
                          PdfPCell switchCell4 = new PdfPCell();
                          PdfPCell switchCell5 = new PdfPCell();
                          
                          PdfPCell switchCell6 = new PdfPCell();
                          PdfPCell switchCell7 = new PdfPCell();
                          PdfPCell switchCell8 = new PdfPCell();
                          // Header row: a blank corner, then the switch numbers 1 to 8.
                          switchCell0 = new PdfPCell(new Paragraph(" ",font_zone_label));
                          switchCell1 = new PdfPCell(new Paragraph("1", font_coloured_Zones));
                          switchCell2 = new PdfPCell(new Paragraph("2", font_coloured_Zones));
                          switchCell3 = new PdfPCell(new Paragraph("3", font_coloured_Zones));

                          switchCell4 = new PdfPCell(new Paragraph("4", font_coloured_Zones));
                          switchCell5 = new PdfPCell(new Paragraph("5", font_coloured_Zones));
                          switchCell6 = new PdfPCell(new Paragraph("6", font_coloured_Zones));
                          switchCell7 = new PdfPCell(new Paragraph("7", font_coloured_Zones));
                          
                          switchCell8 = new PdfPCell(new Paragraph("8", font_coloured_Zones));

                          switchCell0.setBorder(Rectangle.NO_BORDER);
                          switchCell1.setBorder(Rectangle.NO_BORDER);
                          switchCell2.setBorder(Rectangle.NO_BORDER);
                          switchCell3.setBorder(Rectangle.NO_BORDER);

                          switchCell4.setBorder(Rectangle.NO_BORDER);
                          switchCell5.setBorder(Rectangle.NO_BORDER);
                          switchCell6.setBorder(Rectangle.NO_BORDER);
                          switchCell7.setBorder(Rectangle.NO_BORDER);
                          
                          switchCell8.setBorder(Rectangle.NO_BORDER);

                          switchCell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          switchCell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          switchCell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          switchCell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                          switchCell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          switchCell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          switchCell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          switchCell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                          
                          switchCell8.setHorizontalAlignment(Rectangle.ALIGN_CENTER);


                          setupSwitchTable.addCell(switchCell0);
                          setupSwitchTable.addCell(switchCell1);
                          setupSwitchTable.addCell(switchCell2);
                          setupSwitchTable.addCell(switchCell3);
                          setupSwitchTable.addCell(switchCell4);
                          setupSwitchTable.addCell(switchCell5);
                          setupSwitchTable.addCell(switchCell6);
                          setupSwitchTable.addCell(switchCell7);
                          setupSwitchTable.addCell(switchCell8);
                          

                          // One row per zone; for i = 0 the label reads "ZONE 1  SWITCHES (1-8)".
                          for (int i = 0;i < Integer.parseInt(Setup.displayTotalZones((Setup)kurz));i++){
                              switchCell0 = new PdfPCell(new Paragraph("ZONE "+(i+1) + "  SWITCHES (1-8)", font_zone_label));
                              // Switch numbers passed to `getProgramSwitches` are one-based, 1 to
                              // 8, matching the header digits.
                              switchCell1 = new PdfPCell(new Paragraph(Setup.getProgramSwitches((Setup) kurz, i,1), font_coloured_Zones));
                              switchCell2 = new PdfPCell(new Paragraph(Setup.getProgramSwitches((Setup) kurz, i,2), font_coloured_Zones));
                              switchCell3 = new PdfPCell(new Paragraph(Setup.getProgramSwitches((Setup) kurz, i,3), font_coloured_Zones));

                              switchCell4 = new PdfPCell(new Paragraph(Setup.getProgramSwitches((Setup)kurz, i,4), font_coloured_Zones));
                              switchCell5 = new PdfPCell(new Paragraph(Setup.getProgramSwitches((Setup)kurz, i,5), font_coloured_Zones));
                              switchCell6 = new PdfPCell(new Paragraph(Setup.getProgramSwitches((Setup)kurz, i,6), font_coloured_Zones));
                              switchCell7 = new PdfPCell(new Paragraph(Setup.getProgramSwitches((Setup)kurz, i,7), font_coloured_Zones));
                              
                              switchCell8 = new PdfPCell(new Paragraph(Setup.getProgramSwitches((Setup)kurz, i,8), font_coloured_Zones));

                              switchCell0.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              switchCell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              switchCell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              switchCell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              switchCell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              switchCell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              switchCell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              switchCell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                              
                              switchCell8.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

                              switchCell0.setBackgroundColor(Color.BLACK);
                              font_zone_label.setColor(Color.WHITE);


                              switchCell0.setMinimumHeight(14);
                              setupSwitchTable.addCell(switchCell0);
                              setupSwitchTable.addCell(switchCell1);
                              setupSwitchTable.addCell(switchCell2);
                              setupSwitchTable.addCell(switchCell3);
                              setupSwitchTable.addCell(switchCell4);
                              setupSwitchTable.addCell(switchCell5);
                              setupSwitchTable.addCell(switchCell6);
                              setupSwitchTable.addCell(switchCell7);
                              setupSwitchTable.addCell(switchCell8);
                          }                          
                          document.add(setupSwitchTable);  
                          
                          // A page break after each detailed setup, so the next setup starts on a
                          // new page.
                          document.newPage();
                           
                          } catch (DocumentException ex) {
                          // Tables already added stay in the document; the rest of this setup is
                          // skipped and the pass continues with the next object.
                          Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, ex);
                          }
                    } else {
                        // Crash-flag path: only the id and name are read.
                        try {
                          String id = Setup.displaySetupID((Setup) kurz);
                          String name = Setup.displaySetupName((Setup) kurz);
                          
                          // Also echoes the id and name to standard output.
                          System.out.println(id + " " + name);

                          Chunk title_id = new Chunk( id + "  " + name, font_id_and_title);
                          
                          document.add(new Paragraph(title_id));
                          // An italic paragraph indented 30pt with 20pt above and below. `setFont`
                          // is called before `add`, so the text added afterwards takes the italic
                          // font.
                          Paragraph pc3_setupError = new Paragraph();
                          pc3_setupError.setSpacingBefore(20);
                          pc3_setupError.setFont(font_italic_title);
                          pc3_setupError.setSpacingAfter(20);
                          pc3_setupError.setIndentationLeft(30.0f);
                          pc3_setupError.add("SORRY - KuDo UNABLE TO EXPORT SETUP RESULTS !!!!\n");
                          
                          document.add(pc3_setupError);
                          // The same page break as the detailed path, so every setup starts a new
                          // page either way.
                          document.newPage();
                        } catch (DocumentException ex) {
                          Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                  }
              });  
                
                // Sample pass: samples are written only when `Pc3.fileType` is 2; for any other
                // value this pass adds nothing. Samples follow one another with no page break
                // between them.
                myList2.stream().forEach((kurz) -> {
                    if (Sample.class.isInstance(kurz)) {
                        if (Pc3.fileType == 2){
                          try {
                            String id = Sample.displaySampleID((Sample) kurz);
                            String name = Sample.displaySampleName((Sample) kurz);
                            // The stereo/mono text is lower-cased for the heading.
                            String stereoMono = Sample.getStereoMono((Sample) kurz);
                            

                            // The heading is "[SAMPLE]", the id, the name, and the lower-cased
                            // stereo/mono text in parentheses, in the default-coloured Helvetica.
                            Chunk sample_id = new Chunk( "[SAMPLE]   " + id + "  " + name + "   (" + stereoMono.toLowerCase()+")", font_coloured_title);
                          
                            document.add(new Paragraph(sample_id));
                            Paragraph pc3_sampleBases = new Paragraph();
                            pc3_sampleBases.setSpacingBefore(10);
                            // The font is set before any text is added, so every line uses 12pt
                            // Times. The paragraph is indented 30pt, with 10pt above and 20pt
                            // below.
                            pc3_sampleBases.setFont(font_coloured_csm);
                            pc3_sampleBases.setSpacingAfter(20);
                            pc3_sampleBases.setIndentationLeft(30.0f);
                              
                            // One line per sample header
                            int headers = Sample.getTotalHeaders((Sample) kurz);
                            // Each line is the sample type, five spaces, "Root Key : " and the
                            // root key, ending in a newline. Zero headers give an empty paragraph.
                            for(int i =0;i < headers; i ++){
                                String sampleRootKey = Sample.getRootKey((Sample) kurz, i);
                                String sampleType = Sample.getSampleType((Sample) kurz, i);

                                pc3_sampleBases.add(sampleType + "     Root Key : " + sampleRootKey + "\n");
                               
                            }
                            
                              
                            // Added once all header lines are collected, as a single paragraph
                            // under the heading.
                            document.add(pc3_sampleBases);
                            } catch (DocumentException ex) {
                              // Logged; the pass continues with the next sample.
                              Logger.getLogger(ReportPDF.class.getName()).log(Level.SEVERE, null, ex);
                            }
                
                      }
                   }
                });
          
                    // Closing finishes the last page and writes the rest of the PDF to the file.
                    document.close();        
    }
}
