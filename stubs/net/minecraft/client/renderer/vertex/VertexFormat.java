// Stand-in for Minecraft's vertex format.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
