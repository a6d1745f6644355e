// Stand-in for App Inventor's AndroidViewComponent: a visible component, here a text view, with the
// designer properties that Screen1 sets on its buttons and label.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

public abstract class AndroidViewComponent implements Component {
    final TextView view;

    AndroidViewComponent(ComponentContainer container, TextView view) {
        this.view = view;
        container.$add(this);
    }

    public void Text(String text) {
        view.setText(text);
    }

    public void BackgroundColor(int argb) {
        view.setBackgroundColor(argb);
    }

    public void TextColor(int argb) {
        view.setTextColor(argb);
    }

    public void FontSize(float size) {
        view.setTextSize(size);
    }

    /** In pixels, or -1 for automatic, or -2 to fill the parent. */
    public void Width(int width) {
        view.getLayoutParams().width = length(width);
        view.requestLayout();
    }

    public void Height(int height) {
        view.getLayoutParams().height = length(height);
        view.requestLayout();
    }

    /**
     * App Inventor reads -1000 and below as percentages; this stub does not.
     */
    private static int length(int designerLength) {
        return designerLength == -1 ? LayoutParams.WRAP_CONTENT
                : designerLength == -2 ? LayoutParams.MATCH_PARENT : designerLength;
    }
}
