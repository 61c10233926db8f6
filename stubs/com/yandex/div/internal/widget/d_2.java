// Stand-in for the Yandex Div layout params class (minified d_2; served by no registry); only the members that
// app.layout.LayoutParamsUtils and WidgetSizeUtils call: two copied values and the content width and height.
package com.yandex.div.internal.widget;

import android.view.ViewGroup;

public class d_2 extends ViewGroup.MarginLayoutParams {
    private float first;
    private float second;
    private float contentWidth;
    private float contentHeight;

    public d_2(int width, int height) {
        super(width, height);
    }

    public float f() {
        return first;
    }

    public void p(float value) {
        first = value;
    }

    public float e() {
        return second;
    }

    public void o(float value) {
        second = value;
    }

    public float d() {
        return contentWidth;
    }

    public float i() {
        return contentHeight;
    }
}
