// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.form.data;

import com.inceptium.gui.desktop.base.INComponentDirection;

import java.util.ArrayList;
import java.util.List;

public class INGridPanel {

    private final List<Object> components = new ArrayList<>();
    private INComponentDirection componentDirection = INComponentDirection.LEFT;

    public List<Object> getComponents() {
        return components;
    }

    public INComponentDirection getComponentDirection() {
        return componentDirection;
    }

    public void setComponentDirection(INComponentDirection componentDirection) {
        this.componentDirection = componentDirection;
    }
}
