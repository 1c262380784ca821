// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.dataentry;

public enum INDataEntryBoxType {
    TEXT, DATE, TIME
}
