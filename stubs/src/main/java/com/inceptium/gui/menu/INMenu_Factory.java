// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.menu;

import com.inceptium.core.websession.INWebSession;

import java.util.HashMap;
import java.util.Map;

public class INMenu_Factory {

    private final Map<String, INMenu> menus = new HashMap<>();
    private INWebSession web_session;
    private String objectID;

    public INMenu createNewMenu(String id, String label, int width, boolean visible) {
        INMenu menu = new INMenu(id, label, width, visible);
        menus.put(id, menu);
        return menu;
    }

    public INMenu getMenu(String id) {
        return menus.get(id);
    }

    public void setWeb_session(INWebSession web_session) {
        this.web_session = web_session;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }
}
