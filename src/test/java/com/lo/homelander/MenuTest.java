/*
 * Tests the powers menu and the mode switching it drives. H opens a screen whose lines and button
 * labels follow the current modes, and buttons 1 to 3 turn Homelander, A-Train and Soldier Boy on
 * or off. The client flags, action-bar and chat texts, suppression, and login and logout are then
 * checked against the server.
 */
package com.lo.homelander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.lo.homelander.client.ClientATrainState;
import com.lo.homelander.client.ClientHomelanderState;
import com.lo.homelander.client.ClientSoldierBoyState;
import com.lo.homelander.event.HomelanderEvents;
import com.lo.homelander.event.SoldierBoyEvents;

import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;

import org.junit.jupiter.api.Test;

class MenuTest extends GameTestBase {

    private List<String> screenLines() {
        // Texts of the drawn lines and button labels, in screen order, for whole-list comparisons.
        return mc.field_71462_r.draw().stream().map(Object::toString).collect(Collectors.toList());
    }

    private List<String> buttons() {
        return mc.field_71462_r.getButtons().stream().map(b -> b.func_230458_i_().getString()).collect(Collectors.toList());
    }

    @Test
    void hOpensTheMenuWhoseTextFollowsTheStateAndCloseShutsIt() {
        press("h");
        assertEquals(Arrays.asList("The Boys - Powers", "Homelander: OFF [GRAY]", "A-Train: OFF [GRAY]",
                "Soldier Boy: OFF [GRAY]", "Choose a power set [DARK_GRAY]"), screenLines());
        assertEquals(Arrays.asList("Become Homelander", "Become A-Train", "Become Soldier Boy", "Close"), buttons());

        // Clicking a mode button leaves the menu open, so its labels and lines can be read again
        // after the tick; button 4 is Close.
        run("click 2", "tick");
        assertEquals("Stop Being A-Train", buttons().get(1));
        assertTrue(screenLines().containsAll(Arrays.asList("A-Train: ON [AQUA]",
                "Sprint while moving to run at super speed [DARK_AQUA]")));
        run("click 3", "tick");
        // Turning Soldier Boy on turns A-Train off, so the second button goes back to Become
        // A-Train.
        assertEquals(Arrays.asList("Become Homelander", "Become A-Train", "Stop Being Soldier Boy", "Close"), buttons());
        assertTrue(screenLines().contains("Hold Y for 3.5 seconds to fire the blast [GOLD]"));

        run("click 4");
        assertNull(mc.field_71462_r);
    }

    @Test
    void eachModeSwitchesTheOthersOffAndTheClientShowsIt() {
        menu(1);
        assertTrue(ClientHomelanderState.isActive());
        assertEquals("Homelander mode ON [RED]", player.lastActionBar.toString());
        press("g");
        assertTrue(player.field_71075_bZ.field_75100_b);

        // The effect added here must be removed by the switch to A-Train, and leaving Homelander
        // while flying ends flight with the fly speed back at 0.05.
        player.func_195064_c(new EffectInstance(Effects.field_76424_c, 200, 1, false, false, false));
        menu(2);
        assertFalse(ClientHomelanderState.isActive());
        assertFalse(HomelanderEvents.isHomelanderActive(player));
        assertFalse(player.field_71075_bZ.field_75100_b);
        assertEquals(0.05F, player.field_71075_bZ.func_75093_a());
        assertTrue(ClientATrainState.isActive());
        assertFalse(player.func_70644_a(Effects.field_76424_c));
        assertEquals("A-Train mode ON [AQUA]", player.lastActionBar.toString());

        menu(3);
        assertFalse(ClientATrainState.isActive());
        assertTrue(ClientSoldierBoyState.isActive());
        assertEquals("Soldier Boy mode ON [GOLD]", player.lastActionBar.toString());

        // Pressing the button of the active mode again turns that mode off.
        menu(3);
        assertFalse(ClientSoldierBoyState.isActive());
        assertEquals("Soldier Boy mode OFF [GRAY]", player.lastActionBar.toString());
    }

    @Test
    void suppressedPowersRefuseHomelanderAndATrain() {
        // With powers suppressed for 2400, buttons 1 and 2 only post the chat message, while
        // Soldier Boy can still be chosen.
        SoldierBoyEvents.forceSuppressPlayer(player, 2400);
        menu(1);
        assertFalse(ClientHomelanderState.isActive());
        assertEquals("Güçlerin Soldier Boy tarafından baskılandı! [GOLD]", player.lastChat.toString());
        // Clearing the chat first proves that the second refusal posts the message again.
        player.lastChat = null;
        menu(2);
        assertFalse(ClientATrainState.isActive());
        assertEquals("Güçlerin Soldier Boy tarafından baskılandı! [GOLD]", player.lastChat.toString());
        menu(3);
        assertTrue(ClientSoldierBoyState.isActive());
    }

    @Test
    void loginShowsTheServersStateAndLogoutForgetsIt() {
        menu(1);
        int other = spawn("player", 3, 64, 3);
        // The client flag follows whichever player is controlled: false for the other player, and
        // true again for the test player.
        run("play " + other);
        assertFalse(ClientHomelanderState.isActive());
        run("play " + player.func_145782_y());
        assertTrue(ClientHomelanderState.isActive());

        SoldierBoyEvents.forceSuppressPlayer(player, 2400);
        press("g");
        // Logging out ends Homelander and flight on the server too, and clears the suppression set
        // above, since button 1 works again after login.
        run("logout", "play " + player.func_145782_y());
        assertFalse(ClientHomelanderState.isActive());
        assertFalse(HomelanderEvents.isHomelanderActive(player));
        assertFalse(player.field_71075_bZ.field_75101_c || player.field_71075_bZ.field_75100_b);
        assertEquals(0.05F, player.field_71075_bZ.func_75093_a());
        menu(1);
        assertTrue(ClientHomelanderState.isActive());
    }
}
