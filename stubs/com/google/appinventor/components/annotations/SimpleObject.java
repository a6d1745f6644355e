// Stand-in for App Inventor's @SimpleObject: a class whose members blocks can use.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
    boolean external();
}
