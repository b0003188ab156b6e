// Stand-in for Minecraft's game: loads the mod as Forge would, lays a stone floor, logs the player in and takes
// typed commands on standard input, printing what the player would see.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import com.lo.homelander.client.ClientATrainState;
import com.lo.homelander.client.ClientHomelanderState;
import com.lo.homelander.client.ClientSoldierBoyState;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Items;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class Main {

    private final PrintStream out;
    private final Minecraft mc = Minecraft.func_71410_x();
    private ITextComponent shownChat;
    private ITextComponent shownActionBar;
    private Screen shownScreen;

    public Main(PrintStream out) {
        this.out = out;
    }

    /**
     * Reads one command per line from standard input until the input ends or quit is typed, unlike
     * Minecraft's Main, which parses launch options and starts the game window.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(System.out);
        game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!game.run(line)) break;
        }
    }

    public void start() throws Exception {
        ModLoader.load();
        out.println("Loaded mod " + ModLoader.modId + " (" + ModLoader.mod.getClass().getName() + ")");
        ModLoader.ITEMS.getEntries().forEach((name, item) -> out.println("Item " + name + " ("
                + new TranslationTextComponent("item." + name.toString().replace(':', '.')).getString() + "): tab " + item.func_77640_w()
                + ", durability " + item.func_77612_l() + (item.isRepairable() ? "" : ", no repair")));
        for (KeyBinding key : ClientRegistry.KEY_BINDINGS) {
            out.println("Key " + (char) key.getKeyCode() + ": " + new TranslationTextComponent(key.func_151464_g()).getString()
                    + " [" + new TranslationTextComponent(key.func_151466_e()).getString() + "]");
        }
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            out.println("Channel " + channel.getName() + ": " + channel.getMessages().size() + " messages");
        }

        World world = new World();
        for (int x = -32; x < 32; x++) {
            for (int z = -32; z < 32; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
            }
        }
        ServerPlayerEntity player = new ServerPlayerEntity(world);
        player.func_70107_b(0.5, 64, 0.5);
        world.func_217376_c(player);
        mc.field_71441_e = world;
        mc.field_71439_g = player;
        mc.func_147108_a(null);
        login(player);
        out.println("Player " + player.func_145782_y() + " logged in at " + player.func_213303_ch() + ". Type commands; H opens the menu: key h down, tick, key h up, tick.");
        showNews();
    }

    // Runs one command line; false once the game should stop
    public boolean run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) return true;
        try {
            if (!command(a)) return false;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.println("Bad arguments for " + a[0] + ": " + line.trim());
        }
        showNews();
        return true;
    }

    private boolean command(String[] a) {
        World world = mc.field_71441_e;
        ServerPlayerEntity player = mc.field_71439_g;
        switch (a[0]) {
            case "fill": {
                Block block = block(a[1]);
                if (block == null) break;
                int[] box = box(a, 2);
                for (int x = box[0]; x <= box[3]; x++)
                    for (int y = box[1]; y <= box[4]; y++)
                        for (int z = box[2]; z <= box[5]; z++)
                            world.func_175656_a(new BlockPos(x, y, z), block.func_176223_P());
                out.println("Filled " + (box[3] - box[0] + 1) * (box[4] - box[1] + 1) * (box[5] - box[2] + 1) + " blocks with " + block.getName());
                break;
            }
            case "count": {
                int[] box = box(a, 1);
                Map<String, Integer> counts = new TreeMap<>();
                for (int x = box[0]; x <= box[3]; x++)
                    for (int y = box[1]; y <= box[4]; y++)
                        for (int z = box[2]; z <= box[5]; z++)
                            counts.merge(world.func_180495_p(new BlockPos(x, y, z)).func_177230_c().getName(), 1, Integer::sum);
                out.println(counts);
                break;
            }
            case "spawn": {
                Entity entity = create(a[1], world);
                if (entity == null) break;
                entity.func_70107_b(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                world.func_217376_c(entity);
                out.println("Spawned " + a[1] + " " + entity.func_145782_y() + " at " + entity.func_213303_ch());
                if (entity instanceof ServerPlayerEntity) {
                    login((ServerPlayerEntity) entity);
                }
                break;
            }
            case "tp":
                player.func_70634_a(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                if (a.length > 4) {
                    player.field_70177_z = Float.parseFloat(a[4]);
                    player.field_70125_A = Float.parseFloat(a[5]);
                }
                out.println("Teleported to " + player.func_213303_ch() + " yaw " + player.field_70177_z + " pitch " + player.field_70125_A);
                break;
            case "key": {
                KeyBinding key = ClientRegistry.KEY_BINDINGS.stream()
                        .filter(k -> a[1].length() == 1 && k.getKeyCode() == Character.toUpperCase(a[1].charAt(0)))
                        .findFirst().orElse(null);
                if (key == null || !a[2].matches("down|up")) {
                    out.println(key == null ? "No key is bound to " + a[1] : "Say down or up");
                    break;
                }
                key.func_225593_a_(a[2].equals("down"));
                out.println(a[1].toUpperCase(Locale.ROOT) + " (" + new TranslationTextComponent(key.func_151464_g()).getString() + ") " + a[2]);
                break;
            }
            case "move": {
                float forward = Float.parseFloat(a[1]);
                float strafe = Float.parseFloat(a[2]);
                if (Math.abs(forward) > 1 || Math.abs(strafe) > 1) {
                    out.println("Movement input runs from -1 to 1");
                    break;
                }
                player.field_191988_bg = forward;
                player.field_70702_br = strafe;
                out.println("Moving forward " + forward + " strafe " + strafe);
                break;
            }
            case "sprint":
                if (!a[1].matches("on|off")) throw new NumberFormatException();
                player.func_70031_b(a[1].equals("on"));
                out.println("Sprint " + a[1]);
                break;
            case "attack": {
                Entity target = entity(a[1]);
                if (target == null) break;
                if (!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target))) {
                    target.func_70097_a(DamageSource.func_76365_a(player), 1.0F);
                }
                out.println("Hit " + describe(target));
                break;
            }
            case "hurt": {
                Entity target = entity(a[1]);
                if (target == null) break;
                target.func_70097_a(DamageSource.field_76377_j, Float.parseFloat(a[2]));
                out.println("Hurt " + describe(target));
                break;
            }
            case "food":
                player.func_71024_bL().func_75114_a(Integer.parseInt(a[1]));
                player.func_71024_bL().func_75119_b(0.0F);
                out.println("Food " + a[1] + ", saturation 0");
                break;
            case "tick": {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) {
                    mc.func_71407_l();
                }
                out.println("Ran " + n + " tick" + (n == 1 ? "" : "s"));
                break;
            }
            case "screen":
                if (mc.field_71462_r == null) {
                    out.println("No screen is open");
                    break;
                }
                mc.field_71462_r.draw().forEach(text -> out.println("  " + text));
                for (int i = 0; i < mc.field_71462_r.getButtons().size(); i++) {
                    out.println("  [" + (i + 1) + "] " + mc.field_71462_r.getButtons().get(i).func_230458_i_());
                }
                break;
            case "click": {
                int n = Integer.parseInt(a[1]);
                if (mc.field_71462_r == null || n < 1 || n > mc.field_71462_r.getButtons().size()) {
                    out.println("No button " + n);
                    break;
                }
                out.println("Clicked " + mc.field_71462_r.getButtons().get(n - 1).func_230458_i_().getString());
                mc.field_71462_r.getButtons().get(n - 1).func_230930_b_();
                break;
            }
            case "status":
                status(player);
                break;
            case "entities":
                for (Entity entity : world.func_217416_b()) {
                    out.println(describe(entity));
                }
                break;
            case "play": {
                Entity entity = entity(a[1]);
                if (!(entity instanceof ServerPlayerEntity)) {
                    if (entity != null) out.println(a[1] + " is not a player");
                    break;
                }
                mc.field_71439_g = (ServerPlayerEntity) entity;
                login(mc.field_71439_g);
                out.println("Playing player " + a[1]);
                break;
            }
            case "logout":
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                out.println("Player " + player.func_145782_y() + " logged out; play " + player.func_145782_y() + " brings them back");
                break;
            case "quit":
                return false;
            default:
                out.println("Unknown command: " + a[0]);
        }
        return true;
    }

    // A player joins in survival mode: no flight
    private static void login(ServerPlayerEntity player) {
        player.field_71075_bZ.field_75101_c = false;
        player.field_71075_bZ.field_75100_b = false;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void status(ServerPlayerEntity p) {
        World world = mc.field_71441_e;
        out.println(String.format(Locale.ROOT, "Player %d at %s yaw %.1f pitch %.1f motion %s on ground %b",
                p.func_145782_y(), p.func_213303_ch(), p.field_70177_z, p.field_70125_A, p.func_213322_ci(), p.func_233570_aj_()));
        out.println(String.format(Locale.ROOT, "Health %.1f food %d saturation %.1f flying %b allow-flying %b fly speed %.2f walk speed %.2f",
                p.func_110143_aJ(), p.func_71024_bL().func_75116_a(), p.func_71024_bL().func_75115_e(), p.field_71075_bZ.field_75100_b,
                p.field_71075_bZ.field_75101_c, p.field_71075_bZ.func_75093_a(), p.field_71075_bZ.func_75094_b()));
        out.println("Effects " + p.func_70651_bq() + " burning " + p.func_70027_ad() + " no-gravity " + p.func_189652_ae());
        out.println("Modes: Homelander " + ClientHomelanderState.isActive() + ", A-Train " + ClientATrainState.isActive()
                + ", Soldier Boy " + ClientSoldierBoyState.isActive());
        out.println("Action bar: " + p.lastActionBar + " | chat: " + p.lastChat);
        out.println(String.format(Locale.ROOT, "Frame: FOV %.1f, %d quads", mc.field_71460_t.fov, mc.field_71460_t.quads));
        out.println("Since the last status: " + world.sounds.size() + " sounds " + world.sounds + ", " + world.particles + " particles");
        world.sounds.clear();
        world.particles = 0;
    }

    // New chat and action-bar messages, and a screen opening or closing
    private void showNews() {
        ServerPlayerEntity player = mc.field_71439_g;
        if (player.lastActionBar != shownActionBar) out.println("[action bar] " + player.lastActionBar);
        if (player.lastChat != shownChat) out.println("[chat] " + player.lastChat);
        if (mc.field_71462_r != shownScreen) {
            out.println(mc.field_71462_r == null ? "[screen closed]" : "[screen] " + mc.field_71462_r.getClass().getSimpleName() + " open; type screen");
        }
        shownActionBar = player.lastActionBar;
        shownChat = player.lastChat;
        shownScreen = mc.field_71462_r;
    }

    private String describe(Entity e) {
        String text = String.format(Locale.ROOT, "%d %s at %s", e.func_145782_y(), e.getKind(), e.func_213303_ch());
        if (e instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) e;
            text += String.format(Locale.ROOT, " health %.1f dead %b burning %b glowing %b", living.func_110143_aJ(),
                    living.isDead(), e.func_70027_ad(), e.func_225510_bt_());
        }
        if (e instanceof ItemEntity) {
            text += " " + ((ItemEntity) e).func_92059_d();
        }
        return text;
    }

    private Entity entity(String id) {
        Entity entity = mc.field_71441_e.func_73045_a(Integer.parseInt(id));
        if (entity == null) out.println("No entity " + id);
        return entity;
    }

    private Block block(String name) {
        for (Block block : new Block[]{Blocks.field_150350_a, Blocks.field_150348_b, Blocks.field_150357_h}) {
            if (block.getName().equals(name)) return block;
        }
        out.println("Unknown block " + name + " (air, stone, bedrock)");
        return null;
    }

    private static int[] box(String[] a, int from) {
        int[] p = new int[6];
        for (int i = 0; i < 6; i++) {
            p[i] = Integer.parseInt(a[from + (a.length > from + 3 ? i : i % 3)]);
        }
        return new int[]{Math.min(p[0], p[3]), Math.min(p[1], p[4]), Math.min(p[2], p[5]),
                Math.max(p[0], p[3]), Math.max(p[1], p[4]), Math.max(p[2], p[5])};
    }

    private Entity create(String kind, World world) {
        switch (kind) {
            case "cow": return new AnimalEntity(world, kind, 0.9F, 1.4F, 10, Items.field_151082_bd, Items.LEATHER);
            case "pig": return new AnimalEntity(world, kind, 0.9F, 0.9F, 10, Items.field_151147_al);
            case "sheep": return new AnimalEntity(world, kind, 0.9F, 1.3F, 8, Items.field_179561_bm);
            case "chicken": return new AnimalEntity(world, kind, 0.4F, 0.7F, 4, Items.field_151076_bf);
            case "rabbit": return new AnimalEntity(world, kind, 0.4F, 0.5F, 3, Items.field_179558_bo);
            case "zombie": return new LivingEntity(world, kind, 0.6F, 1.95F, 20);
            case "player": return new ServerPlayerEntity(world);
            default:
                out.println("Unknown kind " + kind + " (cow, pig, sheep, chicken, rabbit, zombie, player)");
                return null;
        }
    }
}
