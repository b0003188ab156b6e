// Stand-in for Minecraft's 4x4 matrix: the identity, as nothing here transforms.
package net.minecraft.util.math.vector;

public class Matrix4f {
}
