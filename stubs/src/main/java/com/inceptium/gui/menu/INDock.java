// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.menu;

import java.util.ArrayList;
import java.util.List;

public class INDock {

    private final List<INMenu> dockMenus = new ArrayList<>();

    public void addDockMenu(INMenu menu) {
        dockMenus.add(menu);
    }

    public List<INMenu> getDockMenus() {
        return dockMenus;
    }
}
