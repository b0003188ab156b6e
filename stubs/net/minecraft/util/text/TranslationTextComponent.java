// Stand-in for Minecraft's translated text: the lang file's words, or the key itself where missing.
package net.minecraft.util.text;

public class TranslationTextComponent extends TextComponent {

    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    @Override
    public String getString() {
        return LanguageMap.translate(key);
    }
}
