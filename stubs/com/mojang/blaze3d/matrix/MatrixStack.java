// Stand-in for Minecraft's matrix stack.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix4f;

public class MatrixStack {

    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new Entry());
    }

    public void func_227860_a_() {
        // Pushes a fresh entry, unlike Minecraft, which pushes a copy of the top one.
        stack.push(new Entry());
    }

    public void func_227865_b_() {
        if (stack.size() == 1) throw new IllegalStateException("Pop with nothing pushed");
        stack.pop();
    }

    public Entry func_227866_c_() {
        return stack.peek();
    }

    public static final class Entry {

        private final Matrix4f matrix = new Matrix4f();

        public Matrix4f func_227870_a_() {
            return matrix;
        }
    }
}
