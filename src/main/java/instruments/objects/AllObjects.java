/*
 * Holds a type, an ID and a name as JavaFX string properties. Each is set once in the constructor
 * and read back as a plain String through its getter.
 */
package instruments.objects;

import javafx.beans.property.SimpleStringProperty;

public class AllObjects {
    private final SimpleStringProperty type ;
    private final SimpleStringProperty iD ;
    private final SimpleStringProperty name ;

    public AllObjects(String type, String iD, String name){
        this.type = new SimpleStringProperty(type) ;
        this.iD = new SimpleStringProperty(iD) ;
        this.name = new SimpleStringProperty(name) ;
    }

    public String getType() { return type.get(); }
    public String getID() { return iD.get(); }
    public String getName() { return name.get(); }
}
