// Stand-in for com.flask.colorpicker.renderer.ColorWheelRenderer (served by no registry); used by colorwheel.WheelFactory.
// A renderer is not rebuilt here: the type draws nothing.
package com.flask.colorpicker.renderer;

public interface ColorWheelRenderer {
}
