// Stand-in for App Inventor's @SimpleProperty: a property that blocks can get or set.
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {
    PropertyCategory category() default PropertyCategory.BEHAVIOR;

    String description() default "";
}
