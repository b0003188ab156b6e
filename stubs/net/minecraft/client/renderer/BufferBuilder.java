// Stand-in for Minecraft's vertex buffer: counts vertices and quads, draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.math.vector.Matrix4f;

public class BufferBuilder {

    private int mode = -1;
    private int vertices;

    public void func_181668_a(int mode, VertexFormat format) {
        if (this.mode != -1) throw new IllegalStateException("Already building");
        this.mode = mode;
        this.vertices = 0;
    }

    public BufferBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        // Position is dropped, not written as in Minecraft.
        return this;
    }

    public BufferBuilder func_227885_a_(float r, float g, float b, float a) {
        return this;
    }

    public void func_181675_d() {
        vertices++;
    }

    // Ends the batch and gives how many quads it held
    int finishDrawing() {
        if (mode == -1) throw new IllegalStateException("Not building");
        int quads = mode == 7 ? vertices / 4 : 0;
        mode = -1;
        return quads;
    }
}
