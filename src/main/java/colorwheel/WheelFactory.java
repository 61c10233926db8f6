package colorwheel;

import com.flask.colorpicker.ColorPickerView;

import renderer.CircleWheelRenderer;
import renderer.FlowerWheelRenderer;
import renderer.WheelRenderer;

public abstract class WheelFactory {

    /**
     * Each call returns a new renderer; no instance is shared.
     */
    public static WheelRenderer createWheel(ColorPickerView.WHEEL_TYPE wheelType) {
        switch (wheelType) {
            case CIRCLE :
                return new CircleWheelRenderer();
            case FLOWER :
                return new FlowerWheelRenderer();
            default :
                // Raised for any wheel type with no renderer here, so adding a type needs a case.
                throw new IllegalArgumentException("wrong WHEEL_TYPE");
        }
    }

}
