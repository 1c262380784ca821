// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.dataentry;

public class INTextEdit extends INDataEntryBox {

    public INTextEdit(String label, String field) {
        super(label, field, INDataEntryBoxType.TEXT);
    }
}
