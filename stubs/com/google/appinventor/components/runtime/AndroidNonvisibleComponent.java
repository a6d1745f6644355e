// Stand-in for App Inventor's AndroidNonvisibleComponent: a component of a form that shows no view.
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent {
    protected AndroidNonvisibleComponent(Form form) {
    }
}
