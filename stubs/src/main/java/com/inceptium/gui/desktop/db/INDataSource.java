// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.db;

/**
 * The records of a class keyed by a field; a child source also names its parent field and the
 * list whose selected key it follows, and may name the web call that makes a new record.
 */
public class INDataSource {

    private final Class recordClass;
    private final String keyField;
    private final String parentField;
    private final String parentListName;
    private Class newRecordClass;
    private String newRecordMethod;
    private String newRecordParams;

    public INDataSource(Class recordClass, String keyField) {
        this(recordClass, keyField, null, null);
    }

    public INDataSource(Class recordClass, String keyField, String parentField, String parentListName) {
        this.recordClass = recordClass;
        this.keyField = keyField;
        this.parentField = parentField;
        this.parentListName = parentListName;
    }

    public void setNewRecordCommand(Class newRecordClass, String newRecordMethod, String newRecordParams) {
        this.newRecordClass = newRecordClass;
        this.newRecordMethod = newRecordMethod;
        this.newRecordParams = newRecordParams;
    }

    public Class getRecordClass() {
        return recordClass;
    }

    public String getKeyField() {
        return keyField;
    }

    public String getParentField() {
        return parentField;
    }

    public String getParentListName() {
        return parentListName;
    }

    public Class getNewRecordClass() {
        return newRecordClass;
    }

    public String getNewRecordMethod() {
        return newRecordMethod;
    }

    public String getNewRecordParams() {
        return newRecordParams;
    }
}
