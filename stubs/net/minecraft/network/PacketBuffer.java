// Stand-in for Minecraft's packet buffer, over a netty byte buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps the buffer rather than extending ByteBuf, as Minecraft's does.
 */
public class PacketBuffer {

    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public PacketBuffer writeFloat(float value) {
        buf.writeFloat(value);
        return this;
    }

    public PacketBuffer writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }
}
