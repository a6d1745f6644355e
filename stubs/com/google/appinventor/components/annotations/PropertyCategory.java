// Stand-in for App Inventor's PropertyCategory: the group a property is listed in.
package com.google.appinventor.components.annotations;

public enum PropertyCategory {
    BEHAVIOR
}
