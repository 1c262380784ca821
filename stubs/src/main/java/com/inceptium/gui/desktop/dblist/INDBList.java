// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.dblist;

import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.form.data.INDataCard;

import java.util.ArrayList;
import java.util.List;

public class INDBList {

    public record Column(String label, String field, INDBListColumnType type) {
    }

    private final String name;
    private final INDataCard detailCard;
    private final List<Column> columns = new ArrayList<>();
    private INDataSource dataSource;
    private boolean addRecord;
    private boolean deleteRecord;
    private int height;
    private String selectedKey = "";

    public INDBList(String name, INDataSource dataSource, INDataCard detailCard) {
        this.name = name;
        this.dataSource = dataSource;
        this.detailCard = detailCard;
    }

    public void AddDBListColumn(String label, String field, INDBListColumnType type) {
        columns.add(new Column(label, field, type));
    }

    public String getName() {
        return name;
    }

    public INDataCard getDetailCard() {
        return detailCard;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public INDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(INDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setAddRecord(boolean addRecord) {
        this.addRecord = addRecord;
    }

    public boolean isDeleteRecord() {
        return deleteRecord;
    }

    public void setDeleteRecord(boolean deleteRecord) {
        this.deleteRecord = deleteRecord;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }
}
