// Stand-in for App Inventor's ComponentCategory: the palette drawer a component is listed in.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
