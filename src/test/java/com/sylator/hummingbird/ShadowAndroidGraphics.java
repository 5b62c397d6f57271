/*
 * @Implements names AndroidGraphics by its class name, and Robolectric runs the checkGL20 below in
 * place of the real one wherever this shadow is in use.
 */
package com.sylator.hummingbird;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Renderer stand-in for Robolectric, which has no OpenGL ES: it lets libGDX's AndroidGraphics
 * pass its GLES 2.0 check so that the launcher starts. The game itself never renders there.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics")
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Always true, whatever the host machine can draw.
        return true;
    }
}
