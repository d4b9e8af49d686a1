/*
 * Tests the CSV and PDF report writers end to end. Each test opens a generated file through
 * Kurzweil and loads ReportDialog.fxml without showing it. It then sets options on the dialog's
 * controls, builds ReportCSV or ReportPDF from the dialog's controller and reads the written file
 * back. CSV output is turned into a header-to-cell map for each sort choice, and PDF text is
 * extracted page by page and searched for expected lines. One test points both writers at a
 * directory and expects each failure to be logged.
 */
package report;

import static instruments.TestFiles.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import dalnonia.DalnoNia;
import dalnonia.Kurzweil;

import instruments.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import report.csv.ReportCSV;
import report.pdf.ReportPDF;

class ReportTest {

    @TempDir
    Path dir;

    /** Opens the file as the main window does and loads the report dialog. */
    private FXMLLoader dialog(File file) throws Exception {
        // The file is opened first, as the main window does, so the report has objects to write.
        // The dialog is loaded without a stage, so no window appears and its controls are driven
        // directly.
        return fx(() -> {
            new Kurzweil().kurzweilFile(file);
            FXMLLoader loader = new FXMLLoader(DalnoNia.class.getResource("ReportDialog.fxml"));
            loader.load();
            return loader;
        });
    }

    /** Exports the CSV report sorted by the given radio button; its header names the row's cells. */
    private Map<String, String> csv(FXMLLoader dialog, String sortBy) throws Exception {
        File out = dir.resolve("report.csv").toFile();
        fx(() -> {
            ((ButtonBase) ((Parent) dialog.getRoot()).lookup(sortBy)).fire();
            new ReportCSV(dialog.getController(), out.getPath());
            return null;
        });
        List<String> lines = Files.readAllLines(out.toPath());
        // The test file holds one object of each sorted type, so exactly one header line and one
        // data row are expected.
        assertEquals(2, lines.size());
        String[] header = lines.get(0).split("\\|");
        // The -1 limit keeps trailing empty cells, so an empty column such as SLIDER_B still maps
        // to "" rather than being dropped.
        String[] row = lines.get(1).split("\\|", -1);
        Map<String, String> cells = new HashMap<>();
        // Cells are paired with header names by position, only up to the shorter of the two
        // arrays.
        for (int i = 0; i < Math.min(header.length, row.length); i++) {
            cells.put(header[i], row[i]);
        }
        return cells;
    }

    private String pdf(FXMLLoader dialog) throws Exception {
        File out = dir.resolve("report.pdf").toFile();
        // The cover notes passed here must come back in the extracted text.
        fx(() -> new ReportPDF(dialog.getController(), out.getPath(), "Notes for the cover"));
        PdfReader reader = new PdfReader(out.getPath());
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        StringBuilder text = new StringBuilder();
        // The reader numbers pages from 1, so the loop runs up to and including getNumberOfPages.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(extractor.getTextFromPage(page)).append("\n");
        }
        return text.toString();
    }

    @Test
    void csvListsProgramsSetupsAndBanks() throws Exception {
        FXMLLoader dialog = dialog(TestFiles.pc3(dir));
        fx(() -> {
            Parent root = dialog.getRoot();
            ((ButtonBase) root.lookup("#csvRadioButton")).fire();
            // Every check box is selected so that each optional data column is written.
            root.lookupAll(".check-box").forEach(box -> ((CheckBox) box).setSelected(true));
            return null;
        });

        Map<String, String> program = csv(dialog, "#programRadioButton");
        assertEquals("1025", program.get("ID"));
        assertEquals("Test Program", program.get("PROGRAM_NAME"));
        // The expected hash is the MD5 of the program's data alone, worked out independently.
        assertEquals(TestFiles.md5(TestFiles.programData()), program.get("MD5_HASH"));
        // The program's INFO texts for MIDI 6, 64 and 1 land under slider A, foot switch 1 and mod
        // wheel. Slider B has no entry and stays empty.
        assertEquals("Filter Cutoff", program.get("SLIDER_A"));
        assertEquals("", program.get("SLIDER_B"));
        assertEquals("Sustain", program.get("FOOT_SW1"));
        assertEquals("Vibrato", program.get("MOD_WHEEL"));

        Map<String, String> setup = csv(dialog, "#setupRadioButton");
        assertEquals("2049", setup.get("ID"));
        assertEquals("Test Setup", setup.get("SETUP_NAME"));
        assertEquals("Active", setup.get("ZONE_1_STATUS"));
        assertEquals("1025 Test Program", setup.get("ZONE_1_PROGRAM"));
        // Key 21 gives 21 % 12 = 9 (A) and 21 / 12 - 1 = 0, so A0. Key 108 gives 108 % 12 = 0 (C)
        // and octave 8, so C8.
        assertEquals("A0", setup.get("ZONE_1_LOKEY"));
        assertEquals("C8", setup.get("ZONE_1_HIKEY"));
        assertEquals("Channel Volume", setup.get("ZONE_1_SLIDER_A"));
        assertEquals("Modulation Wheel", setup.get("ZONE_1_MOD_WHEEL"));
        assertEquals("Damper Pedal (Sustain)", setup.get("ZONE_1_FOOT_1"));
        // An unset controller slot holds -1 and prints as " - -  ". 200 matches no known
        // controller and is reported NOT FOUND.
        assertEquals(" - -  ", setup.get("ZONE_1_SLIDER_B"));
        assertEquals("200 NOT FOUND !!!", setup.get("ZONE_1_PRESSURE"));
        assertEquals("Muted", setup.get("ZONE_2_STATUS"));
        // Program 2 is not in the file, so it falls back to its ROM placeholder name after the ID.
        assertEquals("2 ROM Program 2 (placeholder)", setup.get("ZONE_2_PROGRAM"));
        assertEquals("-12ST", setup.get("ZONE_2_XPOSE"));
        assertEquals("C-1", setup.get("ZONE_2_LOKEY"));
        assertEquals("G9", setup.get("ZONE_2_HIKEY"));
        assertEquals("5 Test Song", setup.get("ZONE_2_RIFF_SONG_ID"));

        Map<String, String> bank = csv(dialog, "#qaBankRadioButton");
        assertEquals("Test Bank", bank.get("QA_BANK_NAME"));
        // Entry type tag 0x8a prints as "P R O G R A M" and 0x9b as "S E T U P".
        assertEquals("P R O G R A M", bank.get("ENTRY_1TYPE"));
        assertEquals("1025  Test Program", bank.get("ENTRY_1ID_NAME"));
        assertEquals("S E T U P", bank.get("ENTRY_2TYPE"));
        assertEquals("2049  Test Setup", bank.get("ENTRY_2ID_NAME"));
        assertEquals("2  ROM Program 2 (placeholder)", bank.get("ENTRY_3ID_NAME"));
        // Only the hash's form is checked, as 32 lowercase hex digits; its value is not worked out
        // here.
        assertTrue(bank.get("QA_BANK_MD5_HASH").matches("[0-9a-f]{32}"));
    }

    private static void assertHolds(String text, String... expected) {
        for (String line : expected) {
            assertTrue(text.contains(line), line);
        }
    }

    @Test
    void pdfHoldsEverySection() throws Exception {
        String text = pdf(dialog(TestFiles.pc3(dir)));
        // Expected lines come from the master table settings, the QA bank entries including the
        // missing ID 999, the program's FX chains and INFO texts, and both setup zones.
        assertHolds(text, "Notes for the cover",
                "[FX CHAIN]  \t1001 Test Chain", "[QA BANK]  \t1 Test Bank",
                "MASTER TUNE 5 ct", "[ MIDI ] RECEIVE - BASIC CHANNEL 1", "[ MIDI ] RECEIVE - MODE Omni",
                "[ MIDI ] RECEIVE - ALL NOTES OFF NODE Ignore", "[ MIDI ] RECEIVE - LOCAL KEYBOARD 1",
                "[ MIDI ] TRANSPOSE 3 ST",
                "QUICK ACCESS BANK      1  Test Bank", "1025  Test Program", "2049  Test Setup",
                "999  999 NOT FOUND !!!", "1  ROM Setup 1",
                "FX - INSERT 1001 Test Chain", "FX - AUX 1 2 ROM Effect Chain 2 (placeholder)",
                "MIDI 6\nSLIDER A\nFilter Cutoff", "MIDI 64\nFOOT SW.1\nSustain", "MIDI 1\nMOD.WHEEL\nVibrato",
                "ZONE 1 Active 1 LOCAL", "ZONE 1 1025 Test Program A0 C8 0ST", "C-1 G9 -12ST");
        assertTrue(text.contains("MD5 HASH " + TestFiles.md5(TestFiles.programData())));
    }

    @Test
    void exportToAFolderThatCannotBeWrittenIsLogged() throws Exception {
        FXMLLoader dialog = dialog(TestFiles.pc3(dir));
        List<String> logged = new ArrayList<>();
        // Records from the report.csv.ReportCSV and report.pdf.ReportPDF loggers also reach this
        // handler, because java.util.logging passes records up to the handlers of parent loggers.
        Logger report = Logger.getLogger("report");
        report.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getLoggerName() + " " + record.getThrown().getClass().getSimpleName());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // The temp folder itself is the output path, and opening a directory as a file fails with
        // FileNotFoundException. Each writer must log that failure rather than throw it.
        String folder = dir.toString();
        fx(() -> new ReportCSV(dialog.getController(), folder));
        fx(() -> new ReportPDF(dialog.getController(), folder, ""));
        assertTrue(logged.contains("report.csv.ReportCSV FileNotFoundException"), logged.toString());
        assertTrue(logged.contains("report.pdf.ReportPDF FileNotFoundException"), logged.toString());
    }

    @Test
    void pdfOfP3kListsSampleRootKeys() throws Exception {
        // The .p3k adds a sample with two headers: root key 60 (C4) flagged RAM and 45 (A2)
        // flagged ROM, since 45 % 12 = 9 (A) and 45 / 12 - 1 = 2.
        String text = pdf(dialog(TestFiles.p3k(dir)));
        assertHolds(text, "[SAMPLE]  \t300 Test Sample", "[SAMPLE]   300  Test Sample   (stereo)",
                "RAM     Root Key : C4", "ROM     Root Key : A2");
    }
}
