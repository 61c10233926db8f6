/*
 * Draws a Border for a given RenderState, and exposes that border and its DivBorderDrawer.
 */
package app.render;

import app.model.Border;
import app.service.RenderState;

public interface BorderRenderer {

    void draw(Border border, RenderState state);

    Border getBorder();

    DivBorderDrawer getDivBorderDrawer();
}
