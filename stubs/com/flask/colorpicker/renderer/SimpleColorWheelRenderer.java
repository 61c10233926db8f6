// Stand-in for com.flask.colorpicker.renderer.SimpleColorWheelRenderer (served by no registry); used by
// colorwheel.WheelFactory. A renderer is not rebuilt here: it draws nothing.
package com.flask.colorpicker.renderer;

public class SimpleColorWheelRenderer implements ColorWheelRenderer {
}
