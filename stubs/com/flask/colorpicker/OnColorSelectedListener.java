// Stand-in for the colour picker library's OnColorSelectedListener (not served in any registry).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
