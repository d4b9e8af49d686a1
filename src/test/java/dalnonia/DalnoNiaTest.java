/*
 * Tests the JavaFX main window and report dialog by starting the application on a new stage
 * through TestFiles.fx, which runs each block on the JavaFX thread and waits for its result. One
 * test checks the empty window's version label, table columns and disabled report button. Another
 * opens generated .pc3 files through Kurzweil and reads the table rows back cell by cell. The
 * third opens the report dialog and flips between its PDF and CSV options.
 * FXMLDocumentController.data is static, so it outlives each open and is cleared before each
 * further file.
 */
package dalnonia;

import static instruments.TestFiles.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import instruments.TestFiles;
import instruments.objects.AllObjects;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DalnoNiaTest {

    @TempDir
    Path dir;

    private final DalnoNia app = new DalnoNia();

    /**
     * Stages may only be created on the JavaFX thread, so DalnoNia.start runs inside fx on a fresh
     * Stage and the scene it set is handed back.
     */
    private Scene start() throws Exception {
        return fx(() -> {
            Stage stage = new Stage();
            app.start(stage);
            return stage.getScene();
        });
    }

    @Test
    void startShowsEmptyMainWindow() throws Exception {
        Scene scene = start();
        fx(() -> {
            assertTrue(scene.getWindow().isShowing());
            assertEquals("BETA v4.02", ((Label) scene.lookup("#version")).getText());
            TableView<?> table = (TableView<?>) scene.lookup("#table");
            assertEquals(List.of("TYPE", "ID", "NAME"),
                    table.getColumns().stream().map(TableColumn::getText).collect(Collectors.toList()));
            assertTrue(table.getItems().isEmpty());
            // With no file loaded, the report button starts disabled.
            assertTrue(scene.lookup("#createReportButton").isDisabled());
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    @Test
    void openListsObjectsInFileOrder() throws Exception {
        Scene scene = start();
        fx(() -> {
            Kurzweil file = new Kurzweil();
            file.kurzweilFile(TestFiles.pc3(dir));
            TableView<AllObjects> table = (TableView<AllObjects>) scene.lookup("#table");
            // Each row is rebuilt by joining its cell data with "|" in column order, so a row
            // reads TYPE|ID|NAME.
            List<String> rows = table.getItems().stream().map(row -> table.getColumns().stream()
                    .map(column -> String.valueOf(column.getCellData(row)))
                    .collect(Collectors.joining("|"))).collect(Collectors.toList());
            // the three unknown bytes between the song and the chain are stepped over
            assertEquals(List.of("MASTER TABLE|1|Master Table", "SONG|5|Test Song",
                    "EFFECT CHAIN|1001|Test Chain", "PROGRAM|1025|Test Program", "SETUP|2049|Test Setup",
                    "QA BANK|1|Test Bank"), rows);
            assertEquals("TEST.PC3", file.getFileName());
            // the flag the main window hands to the report button's setDisable
            assertFalse(file.getObjectFlag());

            // a file that cannot be read is refused, not scanned from the previous file's bytes
            FXMLDocumentController.data.clear();
            Kurzweil unreadable = new Kurzweil();
            // A directory named like a .pc3 file cannot be read as a file, so opening it must
            // leave the table empty and set the object flag.
            unreadable.kurzweilFile(Files.createDirectory(dir.resolve("LOCKED.pc3")).toFile());
            assertTrue(table.getItems().isEmpty());
            assertTrue(unreadable.getObjectFlag());

            // Cleared again so the bad-header check starts from an empty table and cannot pass on
            // rows left by the earlier open.
            FXMLDocumentController.data.clear();
            Kurzweil bad = new Kurzweil();
            // badHeader sets header byte 13 to 1, and such a file must be refused with no rows
            // listed.
            bad.kurzweilFile(TestFiles.badHeader(dir));
            assertTrue(table.getItems().isEmpty());
            assertTrue(bad.getObjectFlag());
            return null;
        });
    }

    @Test
    void reportDialogSwitchesBetweenPdfAndCsvOptions() throws Exception {
        Scene main = start();
        fx(() -> {
            // showReportDialog blocks in showAndWait, so it is posted with runLater and this fx
            // call returns at once. The next fx block then runs inside the dialog's nested event
            // loop while the dialog is showing.
            javafx.application.Platform.runLater(app::showReportDialog);
            return null;
        });
        fx(() -> {
            // The dialog is picked out of the open windows as the only one whose scene holds an
            // export button.
            Stage dialog = (Stage) Window.getWindows().stream()
                    .filter(w -> w.getScene().lookup("#exportButton") != null).findFirst().get();
            assertEquals(main.getWindow(), dialog.getOwner());
            Scene scene = dialog.getScene();
            Node sort = scene.lookup("#setupRadioButton");
            Node data = scene.lookup("#slidersCheckBox");
            Node notes = scene.lookup("#coverNotes");

            // PDF mode is the starting state here: sort options hidden, data check boxes disabled
            // and cover notes enabled. Choosing CSV flips all three, and choosing PDF flips them
            // back.
            assertFalse(sort.isVisible());
            assertTrue(data.isDisabled());
            assertFalse(notes.isDisabled());

            ((ButtonBase) scene.lookup("#csvRadioButton")).fire();
            assertTrue(sort.isVisible());
            assertFalse(data.isDisabled());
            assertTrue(notes.isDisabled());

            ((ButtonBase) scene.lookup("#pdfRadioButton")).fire();
            assertFalse(sort.isVisible());
            assertTrue(data.isDisabled());
            assertFalse(notes.isDisabled());

            ((ButtonBase) scene.lookup("#closeButton")).fire();
            assertFalse(dialog.isShowing());
            return null;
        });
    }
}
