// Stand-in for AndEngine's VertexBufferObjectManager: passed to every shape; with no GL it has nothing to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
