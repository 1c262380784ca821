// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.menu;

import java.util.ArrayList;
import java.util.List;

public class INMenu {

    private final String id;
    private final String label;
    private final int width;
    private final boolean visible;
    private final List<INMenu> children = new ArrayList<>();
    private Object actionEvent;

    public INMenu(String id, String label, int width, boolean visible) {
        this.id = id;
        this.label = label;
        this.width = width;
        this.visible = visible;
    }

    public void addChildren(INMenu menu) {
        children.add(menu);
    }

    public void setActionEvent(Object actionEvent) {
        this.actionEvent = actionEvent;
    }

    public Object getActionEvent() {
        return actionEvent;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<INMenu> getChildren() {
        return children;
    }
}
