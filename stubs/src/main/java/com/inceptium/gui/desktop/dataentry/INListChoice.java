// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.dataentry;

import java.util.LinkedHashMap;
import java.util.Map;

public class INListChoice extends INDataEntryBox {

    private final Map<String, String> items = new LinkedHashMap<>();

    public INListChoice(String label, String field) {
        super(label, field, INDataEntryBoxType.TEXT);
    }

    public void addNewItem(String key, String label) {
        items.put(key, label);
    }

    public Map<String, String> getItems() {
        return items;
    }
}
