// Stand-in for Forge's SimpleChannel: messages kept by index and class, encoded into a buffer and decoded on the
// other side. In this single-player game the client and the server share one JVM and one player.
package net.minecraftforge.fml.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private static final class Message<MSG> {
        final int index;
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        Message(int index, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.index = index;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }

        @SuppressWarnings("unchecked")
        void deliver(Object msg, ServerPlayerEntity sender) {
            // The message is encoded and decoded at once in the same JVM, and the handler runs
            // before the send call returns; Forge decodes it later on the receiving side.
            PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
            encoder.accept((MSG) msg, buf);
            MSG decoded = decoder.apply(buf);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            handler.accept(decoded, () -> context);
        }
    }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, PacketBuffer> encoder,
                                      Function<PacketBuffer, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        for (Message<?> message : messages.values()) {
            if (message.index == index) throw new IllegalArgumentException("Index " + index + " taken on " + name);
        }
        messages.put(type, new Message<>(index, encoder, decoder, handler));
    }

    public ResourceLocation getName() {
        return name;
    }

    public Map<Class<?>, Integer> getMessages() {
        Map<Class<?>, Integer> indices = new LinkedHashMap<>();
        messages.forEach((type, message) -> indices.put(type, message.index));
        return indices;
    }

    private Message<?> find(Object msg) {
        Message<?> message = messages.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        return message;
    }

    public <MSG> void sendToServer(MSG msg) {
        find(msg).deliver(msg, Minecraft.func_71410_x().field_71439_g);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG msg) {
        Message<?> message = find(msg);
        // A target that is not the same object as Minecraft.func_71410_x().field_71439_g receives
        // nothing.
        if (target.target == Minecraft.func_71410_x().field_71439_g) {
            message.deliver(msg, null);
        }
    }
}
