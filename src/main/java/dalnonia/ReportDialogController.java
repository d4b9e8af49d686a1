package dalnonia;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToggleGroup;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import report.csv.ReportCSV;
import report.pdf.ReportPDF;

/**
 ******************************************************************************
 *
 * MAY need to check if there is a file to read, if NO then show a popup saying
 * there is no file to read
 *
 ******************************************************************************
 */
public class ReportDialogController implements Initializable {

    //<editor-fold defaultstate="collapsed" desc="FIELDS FIELDS FIELDS">
    //############################## FIELDS ##################################
    /**
     * This Dialog Stage.
     */
    private Stage dialogStage;

    /**
     * ReportDialogController
     */
    private ReportDialogController myReport;
    //</editor-fold>

    // GROUPS
    @FXML
    private ToggleGroup group1;
    @FXML
    private ToggleGroup group2;

    // EXPORT RADIO BUTTONS
    @FXML
    private RadioButton csvRadioButton;
    @FXML
    private RadioButton pdfRadioButton;

    // SORT BY PROGRAM RADIO BUTTONS
    @FXML
    private RadioButton programRadioButton;
    @FXML
    private RadioButton setupRadioButton;
    @FXML
    private RadioButton qaBankRadioButton;

    // DATA OPTION CHECK BOXES
    @FXML
    private CheckBox idCheckBox;
    @FXML
    private CheckBox nameCheckBox;
    @FXML
    private CheckBox slidersCheckBox;
    @FXML
    private CheckBox swCheckBox;
    @FXML
    private CheckBox pedalsCheckBox;
    @FXML
    private CheckBox modWheelCheckBox;
    @FXML
    private CheckBox breathCheckBox;
    @FXML
    private CheckBox ribbonCheckBox;

    // WINDOW BUTTONS
    @FXML
    private Button closeButton;
    @FXML
    private Button exportButton;

    @FXML
    private CheckBox hashMD5CheckBox;
    @FXML
    private TextArea coverNotes;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // The dialog opens in the PDF layout: the sort options are hidden and only the cover notes
        // are usable.
        programRadioButton.setVisible(false);
        setupRadioButton.setVisible(false);
        qaBankRadioButton.setVisible(false);

        idCheckBox.setDisable(true);
        nameCheckBox.setDisable(true);
        slidersCheckBox.setDisable(true);
        swCheckBox.setDisable(true);
        pedalsCheckBox.setDisable(true);
        modWheelCheckBox.setDisable(true);
        breathCheckBox.setDisable(true);
        ribbonCheckBox.setDisable(true);
        hashMD5CheckBox.setDisable(true);
        coverNotes.setDisable(false);
    }//ende public void initialize

    /**
     * Set the stage of this dialog.
     *
     * @param dialogStage This Dialog Stage
     */
    public void setDialogStage(Stage dialogStage) {
        this.dialogStage = dialogStage;
    }//ende public void setDialogStage

    /**
     * Get the stage of this dialog.
     *
     * @return Stage
     */
    public Stage getDialogStage() {
        return dialogStage;
    }//ende public Stage getDialogStage

    /**
     * Set the report dialog controller.
     *
     * @param controller ReportDialogController
     */
    public void setController(ReportDialogController controller) {
        myReport = controller;
    }//ende public void setController

    /**
     * Get this report dialog controller.
     *
     * @return ReportDialogController
     */
    public ReportDialogController getController() {
        // Returns this instance; the myReport field set by setController is never read.
        return this;
    }//ende public ReportDialogController getController

    @FXML
    private void closeAction(ActionEvent event) {
        dialogStage.close();
    }//ende private void closeAction

    public boolean getProgramRadioButton() {
        return programRadioButton.isSelected();
    }//ende public boolean getProgramRadioButton

    public boolean getSetupRadioButton() {
        return setupRadioButton.isSelected();
    }//ende public boolean getSetupRadioButton

    public boolean getQABankRadioButton() {
        return qaBankRadioButton.isSelected();
    }//ende public boolean getQABankRadioButton

    public boolean getProgramID() {
        return idCheckBox.isSelected();
    }//ende public boolean getProgramID

    public boolean getProgramName() {
        return nameCheckBox.isSelected();
    }//ende public boolean getProgramName

    public boolean getProgramSliders() {
        return slidersCheckBox.isSelected();
    }//ende public boolean getProgramSliders

    public boolean getProgramSW() {
        return swCheckBox.isSelected();
    }//ende public boolean getProgramSW

    public boolean getPedals() {
        return pedalsCheckBox.isSelected();
    }//ende public boolean getPedals

    public boolean getProgramMWheel() {
        return modWheelCheckBox.isSelected();
    }//ende public boolean getProgramMWheel

    public boolean getBreath() {
        return breathCheckBox.isSelected();
    }//ende public boolean getBreath

    public boolean getRibbon() {
        return ribbonCheckBox.isSelected();
    }//ende public boolean getRibbon

    public boolean getMD5hash() {
        return hashMD5CheckBox.isSelected();
    }//ende public boolean getMD5hash

    @FXML
    private void pdfAction(ActionEvent event) {
        // PDF mode: the sort options are hidden, the CSV data options are disabled and the cover
        // notes are enabled.
        programRadioButton.setVisible(false);
        setupRadioButton.setVisible(false);
        qaBankRadioButton.setVisible(false);

        coverNotes.setEditable(true);
        idCheckBox.setDisable(true);
        nameCheckBox.setDisable(true);
        slidersCheckBox.setDisable(true);
        swCheckBox.setDisable(true);
        pedalsCheckBox.setDisable(true);
        modWheelCheckBox.setDisable(true);
        breathCheckBox.setDisable(true);
        ribbonCheckBox.setDisable(true);
        hashMD5CheckBox.setDisable(true);
        coverNotes.setDisable(false);
    }//ende private void pdfAction

    @FXML
    private void csvAction(ActionEvent event) {
        // CSV mode: the sort options are shown and the data options enabled, while the cover notes
        // are locked because only the PDF report takes them.
        programRadioButton.setVisible(true);
        setupRadioButton.setVisible(true);
        qaBankRadioButton.setVisible(true);

        coverNotes.setEditable(false);
        idCheckBox.setDisable(false);
        nameCheckBox.setDisable(false);
        slidersCheckBox.setDisable(false);
        swCheckBox.setDisable(false);
        pedalsCheckBox.setDisable(false);
        modWheelCheckBox.setDisable(false);
        breathCheckBox.setDisable(false);
        ribbonCheckBox.setDisable(false);
        hashMD5CheckBox.setDisable(false);
        coverNotes.setDisable(true);
    }//ende private void csvAction

    @FXML
    private void exportAction(ActionEvent event) {

        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("EXPORT Kurzweil Document");

        // SET CSV or PDF extension filter
        if (csvRadioButton.isSelected()) {
            // The filter pattern is upper case, so on case-sensitive file systems lower-case
            // ".csv" files are not listed.
            fileChooser.getExtensionFilters().add(
                    new FileChooser.ExtensionFilter("CSV files (*.CSV)", "*.CSV"));
        } else if (pdfRadioButton.isSelected()) {
            fileChooser.getExtensionFilters().add(
                    new FileChooser.ExtensionFilter("PDF document (*.PDF)", "*.PDF"));
        }//ende else if PDF-CSV

        // SET File Chooser initial file name
        fileChooser.setInitialFileName("My_Report");

        // dialogStage must have been set through setDialogStage, or the chooser gets a null owner.
        File file = fileChooser.showSaveDialog(getController().dialogStage);

        // FILECHOOSER
        if (file != null) {
            // EXPORT in the chosen format
            if (csvRadioButton.isSelected()) {
                // The constructor writes the report; the report classes read the option getters
                // above from this controller.
                new ReportCSV(getController(), file.getAbsolutePath());
                
                // CLOSE DIALOG
                dialogStage.close();
                
            } else if (pdfRadioButton.isSelected()) {

                
                // The cover notes text is passed only to the PDF report.
                new ReportPDF(getController(), file.getAbsolutePath(), coverNotes.getText());
                
                // CLOSE DIALOG
                dialogStage.close();
            }//ends PDF-CSV file types chooser
        }//ENDS FILECHOOSER
    }//ende private void exportAction

}//ende public class ReportDialogController implements Initializable
