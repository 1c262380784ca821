// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.dblist;

public enum INDBListColumnType {
    TEXT, DATE, TIME
}
