// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.button;

public class INButton {

    private final String name;
    private String text = "";
    private Object actionEvent;

    public INButton(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getActionEvent() {
        return actionEvent;
    }

    public void setActionEvent(Object actionEvent) {
        this.actionEvent = actionEvent;
    }
}
