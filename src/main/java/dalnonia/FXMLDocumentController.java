package dalnonia;

import instruments.objects.AllObjects;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**
 * Controller for the main window: opens an instrument file and lists the
 * objects found in it.
 */
public class FXMLDocumentController implements Initializable {

    //<editor-fold defaultstate="collapsed" desc="CLASS LEVEL VARIABLES">
    //###################### CLASS LEVEL VARIABLES #########################
    /**
     * Current PC3 Filename.
     */
    public static String pc3FileName;

    /**
     * Testing Stuff Application.
     */
    private static DalnoNia myApp;

    /**
     * Object references for the FX_Stage.
     */
    private Stage myStage;

    //</editor-fold>
    /**
     * ObservableList containing the objects to be displayed in the UI Table.
     */
    static ObservableList<AllObjects> data = FXCollections.observableArrayList();

    @FXML
    private TableView<AllObjects> table;
    @FXML
    private TableColumn<AllObjects, String> type;
    @FXML
    private TableColumn<AllObjects, String> iD;
    @FXML
    private TableColumn<AllObjects, String> name;

    @FXML
    private Label kudoTitle;
    @FXML
    private Label version;
    @FXML
    private Label fileName;
    @FXML
    private Label filePath;

    @FXML
    private RadioButton programs;
    @FXML
    private RadioButton setupMulti;

    @FXML
    private Button openFileButton;
    @FXML
    private Button createReportButton;
    @FXML
    private Button exitButton;

    /**
     * Close Button
     *
     * @param event JavaFX ActionEvent, ie button click
     */
    @FXML
    private void closeButtonAction(ActionEvent event) {
        // Ends the whole JavaFX application, not just this window, so any other open stage closes
        // with it.
        Platform.exit();
    }//ende private void closeButtonAction
    
    /**
     * Open Button
     *
     * @param event JavaFX ActionEvent, ie button click
     */
    @FXML
    private void openFileAction(ActionEvent event) {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("OPEN a PC3 or PC3K Instrument file");

        // Extension Filter
        fileChooser.getExtensionFilters().addAll(
            new FileChooser.ExtensionFilter("PC3 files (*.pc3)", "*.pc3"),
            new FileChooser.ExtensionFilter("PC3K files (*.p3k)", "*.p3k")
        );

        // The dialog is owned by the application's stage, which must already be set through
        // setMainApp before this button can be used.
        File file = fileChooser.showOpenDialog(myApp.getTheStage());

        // Null means the user cancelled the chooser; the table and labels then keep showing the
        // previous file.
        if (file != null) {

            // getFileExtension throws if the name has no dot, but the chooser's filters normally
            // only yield names ending in a dot and an extension.
            String kurzInstrumentType = getFileExtension(file.getName()).toUpperCase();
            // The old rows are cleared before the new file is scanned, so rows added through
            // addData during the scan are the only ones left.
            data.clear();

            Kurzweil newFile = new Kurzweil();
            // Reads and scans the file; scanning is what fills the table through the static
            // addData.
            newFile.kurzweilFile(file);

            fileName.setText(newFile.getFileName());
            // The report code reads this static field rather than asking the label.
            pc3FileName = fileName.getText(); // lazy
            filePath.setText(newFile.getFilePath());
            // getObjectFlag is true when no program or setup was found, so this disables the
            // report button exactly when there is nothing to report and enables it otherwise.
            createReportButton.setDisable(newFile.getObjectFlag());
        }//ende if

    }//ende private void openFileAction

    /**
     * Create Report Button
     *
     * @param event JavaFX ActionEvent, ie button click
     */
    @FXML
    private void createReportAction(ActionEvent event) {
        myApp.showReportDialog();
    }//ende private void createReportAction

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The version text is fixed here and is not read from the FXML.
        version.setText("BETA v4.02");
        
        // Stays disabled until a file has been opened.
        createReportButton.setDisable(true);

        // Cell factory for the UI TableView
        type.setCellValueFactory(new PropertyValueFactory<AllObjects, String>("type"));
        // PropertyValueFactory looks up getters by name, so "iD" must match a getter named getID
        // on AllObjects; renaming either side leaves the column empty without any error.
        iD.setCellValueFactory(new PropertyValueFactory<AllObjects, String>("iD"));
        name.setCellValueFactory(new PropertyValueFactory<AllObjects, String>("name"));

        // Add observable list data to the table
        table.setItems(data);
    }//ende public void initialize

    /**
     * Add the information results to the 'observableList'.
     *
     * @param type PC3 Object Type
     * @param iD PC3 Object iD Number
     * @param name PC3 Object Name
     */
    public static void addData(String type, String iD, String name) {
        // Shared static list bound to the table in initialize; it must be called on the JavaFX
        // thread once the table is showing.
        data.add(new AllObjects(type, iD, name));
    }//ende public void addData

    /**
     * Instrument Collector Application.
     *
     * @param mainApp DalnoNia
     */
    public static void setMainApp(DalnoNia mainApp) {
        myApp = mainApp;
    }//ende public void setMainApp

    /**
     * Stage Initialization Method.
     *
     * @param stage JavaFX Stage
     */
    public void init(Stage stage) {
        myStage = stage;
    }//ende public void init

    /**
     * Get the File Extension of the input file name.
     *
     * @param fileName File.getName()
     * @return File Extension
     */
    private String getFileExtension(String fileName) {
        String fname = "";
        String ext = "";

        int mid = fileName.lastIndexOf(".");
        // lastIndexOf returns -1 when there is no dot, and substring(0, -1) then throws. For
        // "song.pc3", mid is 4 and the extension is "pc3".
        fname = fileName.substring(0, mid);
        ext = fileName.substring(mid + 1, fileName.length());

        return ext;
    }//ende private String getFileExtension
}//ende public class FXMLDocumentController implements Initializable
