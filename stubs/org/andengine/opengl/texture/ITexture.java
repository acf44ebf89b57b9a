// Stand-in for AndEngine's ITexture: a texture with a size in pixels.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
