package com.lo.homelander;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in game with the mod loaded, a fresh world and a fresh player, and drives it by its commands.
 */
abstract class GameTestBase {

    /**
     * The game is a singleton, so the player and world are read from it again after each start.
     */
    protected final Minecraft mc = Minecraft.func_71410_x();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    protected Main game;
    protected ServerPlayerEntity player;
    protected World world;

    @BeforeEach
    void startGame() throws Exception {
        // Game output goes into the log, so run can return just the text each batch of commands
        // printed.
        game = new Main(new PrintStream(log, true, "UTF-8"));
        game.start();
        player = mc.field_71439_g;
        world = mc.field_71441_e;
    }

    protected String output() {
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    protected String run(String... commands) {
        // Only bytes written after this offset belong to these commands.
        int from = log.size();
        for (String command : commands) {
            game.run(command);
        }
        return new String(log.toByteArray(), from, log.size() - from, StandardCharsets.UTF_8);
    }

    // Holds the key for one tick, then lets it go for one
    protected void press(String key) {
        run("key " + key + " down", "tick", "key " + key + " up", "tick");
    }

    // Opens the menu (H), presses the button, and closes the menu
    protected void menu(int button) {
        press("h");
        // Button 4 is Close.
        run("click " + button, "click 4");
    }

    protected int spawn(String kind, double x, double y, double z) {
        // The new entity's id is read from the "Spawned <kind> <id>" line; no such line means the
        // spawn failed.
        Matcher m = Pattern.compile("Spawned \\w+ (\\d+)").matcher(run("spawn " + kind + " " + x + " " + y + " " + z));
        if (!m.find()) throw new IllegalStateException("spawn failed");
        return Integer.parseInt(m.group(1));
    }

    protected LivingEntity living(int id) {
        // An id that is not a living entity fails the cast; an unknown id gives null.
        return (LivingEntity) world.func_73045_a(id);
    }

    protected Entity entity(int id) {
        return world.func_73045_a(id);
    }
}
