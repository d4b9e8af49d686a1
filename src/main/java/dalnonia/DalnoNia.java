package dalnonia;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Starts the program: shows the main window and opens the report dialog for it.
 */
public class DalnoNia extends Application {

    /**
     * The main window's stage.
     */
    private Stage theStage;

    @Override
    public void start(Stage stage) throws IOException {
        // Kept first so that getTheStage() and the owner of the report dialog both refer to this
        // main stage.
        theStage = stage;

        FXMLLoader loader = new FXMLLoader(DalnoNia.class.getResource("FXMLDocument.fxml"));
        Parent root = loader.load();

        // Called after load() has built the controller and before init(stage). The call goes
        // through the class name, so it sets a static value rather than one on the loaded
        // controller instance.
        FXMLDocumentController.setMainApp(this);
        FXMLDocumentController controller = loader.getController();
        controller.init(stage);

        stage.setScene(new Scene(root));
        stage.show();
    }//ende public void start

    /**
     * Get the main window's stage.
     *
     * @return Stage
     */
    public Stage getTheStage() {
        return theStage;
    }//ende public Stage getTheStage

    /**
     * Shows the report dialog, owned by the main window, and waits until it is closed.
     */
    public void showReportDialog() {
        try {
            FXMLLoader loader = new FXMLLoader(DalnoNia.class.getResource("ReportDialog.fxml"));
            Parent root = loader.load();

            Stage dialogStage = new Stage();
            // JavaFX only accepts modality and owner before the stage is first shown. WINDOW_MODAL
            // blocks input to the owner only, not to other windows.
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(theStage);
            dialogStage.setScene(new Scene(root));

            ReportDialogController controller = loader.getController();
            controller.setDialogStage(dialogStage);
            controller.setController(controller);

            // Blocks the caller until the dialog is closed. It runs a nested event loop, so it
            // must be called on the JavaFX thread.
            dialogStage.showAndWait();
        } catch (IOException ex) {
            // A missing or unloadable FXML file is only logged, and no dialog appears.
            Logger.getLogger(DalnoNia.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//ende public void showReportDialog

    public static void main(String[] args) {
        launch(args);
    }//ende public static void main

}//ende public class DalnoNia extends Application
