/*
 * Loads a bundled table of setup controller IDs and names into a shared static map, then looks up
 * names by ID. readSetupControllers must run before isSetupController, or every lookup reports not
 * found. A read error is printed and keeps any entries already loaded.
 */
package utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Used to identify setup controllers
 */
public class SetupControllers {

    public static HashMap<String, String> setupControllers;
    static {
        setupControllers = new HashMap<String, String>(100);
    }

    public static void readSetupControllers() {

        BufferedReader in = null;
        InputStream is = null;

        try {

            is = SetupControllers.class.getResourceAsStream("/instruments/data/setcontrollers.dat");

            in = new BufferedReader(new InputStreamReader(is));

            String line = null;

            while ((line = in.readLine()) != null) {

                // Fields are split on a double comma, so a name may contain single commas.
                String[] result = line.split(",,");

                String iD = result[0];

                String name = result[1];

                // A repeated ID keeps the name from its last line.
                setupControllers.put(iD, name);

            }

        } catch (IOException e) {

            System.out.println(e.getMessage());

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }

        }

    }// readSetupControllers

    public static String isSetupController(String iD) {

        // An ID of -1 means no controller and is shown as a dash placeholder.
        if (iD.equals("-1")) {

            return " - -  ";

        }

        if (setupControllers.containsKey(iD)) {

            return setupControllers.get(iD);

        }
        
        // Unknown IDs are echoed back with a marker instead of returning null.
        return (iD + " NOT FOUND !!!");
    }
}
