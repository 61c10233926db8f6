/*
 * Maps a wheel type to a new renderer on each call, with CIRCLE giving the simple renderer and
 * FLOWER the flower renderer.
 */
package colorwheel;

import com.flask.colorpicker.ColorPickerView;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.renderer.FlowerColorWheelRenderer;
import com.flask.colorpicker.renderer.SimpleColorWheelRenderer;

public abstract class WheelFactory {

    public static ColorWheelRenderer createWheel(ColorPickerView.WHEEL_TYPE wheelType) {
        switch (wheelType) {
            case CIRCLE :
                return new SimpleColorWheelRenderer();
            case FLOWER :
                return new FlowerColorWheelRenderer();
            // Any other constant fails with IllegalArgumentException, and a null type fails
            // earlier, in the switch, with NullPointerException.
            default :
                throw new IllegalArgumentException("wrong WHEEL_TYPE");
        }
    }

}
