// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.dataentry;

public class INDataEntryBox {

    private final String label;
    private final String field;
    private final INDataEntryBoxType type;
    private boolean editableBox = true;

    public INDataEntryBox(String label, String field, INDataEntryBoxType type) {
        this.label = label;
        this.field = field;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public String getField() {
        return field;
    }

    public INDataEntryBoxType getType() {
        return type;
    }

    public boolean isEditableBox() {
        return editableBox;
    }

    public void setEditableBox(boolean editableBox) {
        this.editableBox = editableBox;
    }
}
