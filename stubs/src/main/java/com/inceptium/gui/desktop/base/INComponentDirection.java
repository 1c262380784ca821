// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.base;

public enum INComponentDirection {
    LEFT, RIGHT
}
