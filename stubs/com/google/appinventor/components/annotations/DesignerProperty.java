// Stand-in for App Inventor's @DesignerProperty: a property the designer sets, with its editor.
package com.google.appinventor.components.annotations;

public @interface DesignerProperty {
    String defaultValue();

    String editorType();
}
