// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.core.app;

public interface INAppInitClass {

    void init();

    String[] getPackagePrefixToFindNewClass();
}
