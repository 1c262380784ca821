// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.form.data;

import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A card of a form: the consultation card holds lists, the detail card a grid of boxes and buttons
 * over the record that it shows (null for a new one).
 */
public class INDataCard {

    private final List<Object> components = new ArrayList<>();
    private final Map<String, INGridPanel> panels = new TreeMap<>();
    private INDataSource dataSource;
    private INAbstractRecordObject record;

    public void AddComponents(Object... components) {
        this.components.addAll(List.of(components));
    }

    public INDataEntryBox AddNewDataEntryBox(String label, String field, int x, int y) {
        return AddNewDataEntryBox(label, field, x, y, INDataEntryBoxType.TEXT);
    }

    public INDataEntryBox AddNewDataEntryBox(String label, String field, int x, int y, INDataEntryBoxType type) {
        return (INDataEntryBox) place(INDataEntryBox.class, x, y, label, field, type);
    }

    public INDataEntryBox AddNewDataBox(Class cls, String label, String field, int x, int y) {
        return (INDataEntryBox) place(cls, x, y, label, field);
    }

    public Object AddNewComponentInGrid(Class cls, String name, int x, int y) {
        return place(cls, x, y, name);
    }

    private Object place(Class<?> cls, int x, int y, Object... arguments) {
        try {
            Object component = cls.getConstructors()[0].newInstance(arguments);
            _getPanelFromPosition(x, y).getComponents().add(component);
            return component;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public INGridPanel _getPanelFromPosition(int x, int y) {
        return panels.computeIfAbsent("(" + x + "," + y + ")", position -> new INGridPanel());
    }

    public Map<String, INGridPanel> getPanels() {
        return panels;
    }

    public List<Object> getComponents() {
        return components;
    }

    public INDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(INDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public INAbstractRecordObject getRecord() {
        return record;
    }

    public void setRecord(INAbstractRecordObject record) {
        this.record = record;
    }
}
