// Stand-in for the colour picker library's ColorPickerView (not served in any registry): only the wheel types.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }
}
