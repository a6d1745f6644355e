// Stand-in for App Inventor's Component: what each part of a form is.
package com.google.appinventor.components.runtime;

public interface Component {
}
