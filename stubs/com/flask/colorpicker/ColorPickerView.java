// Stand-in for com.flask.colorpicker.ColorPickerView (the colour-picker library is served by no registry); only the
// wheel types that colorwheel.WheelFactory switches on.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
