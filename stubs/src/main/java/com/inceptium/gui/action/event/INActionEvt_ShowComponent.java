// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.action.event;

public class INActionEvt_ShowComponent {

    private final Class componentClass;

    public INActionEvt_ShowComponent(Class componentClass) {
        this.componentClass = componentClass;
    }

    public Class getComponentClass() {
        return componentClass;
    }
}
