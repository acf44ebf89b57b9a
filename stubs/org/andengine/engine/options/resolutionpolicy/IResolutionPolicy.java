// Stand-in for AndEngine's IResolutionPolicy: how the camera is fitted to the screen (the stand-in view fills its layout).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
