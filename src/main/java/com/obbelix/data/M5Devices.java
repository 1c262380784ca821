/*
 * Persistent record describing a device by id, code and description; all three are saved and
 * written to JSON, and the code and description are searchable.
 */
package com.obbelix.data;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

public class M5Devices extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_M5Devices = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String code_M5Device = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String m5_Description = "";

    @Override
    public boolean _isSyncOtherServer() {
        return true;
    }

    public String getId_M5Devices() {
        return id_M5Devices;
    }

    public void setId_M5Devices(String id_M5Devices) {
        this.id_M5Devices = id_M5Devices;
    }

    public String getCode_M5Device() {
        return code_M5Device;
    }

    public void setCode_M5Device(String code_M5Device) {
        this.code_M5Device = code_M5Device;
    }

    public String getM5_Description() {
        return m5_Description;
    }

    public void setM5_Description(String m5_Description) {
        this.m5_Description = m5_Description;
    }

    /**
     * Returns null, so this record declares no dependent tables, unlike CodeDataValidator, which
     * lists CodeGenerator.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

}
