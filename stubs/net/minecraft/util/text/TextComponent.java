// Stand-in for Minecraft's styled text: its text and the formats merged into its style.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TextComponent implements ITextComponent {

    private final List<TextFormatting> formats = new ArrayList<>();

    public TextComponent func_240699_a_(TextFormatting format) {
        formats.add(format);
        return this;
    }

    public TextComponent func_240701_a_(TextFormatting... formats) {
        this.formats.addAll(Arrays.asList(formats));
        return this;
    }

    // The text with its formats, as the game shows it
    @Override
    public String toString() {
        return formats.isEmpty() ? getString() : getString() + " " + formats;
    }
}
