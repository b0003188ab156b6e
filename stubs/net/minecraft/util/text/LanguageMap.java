// Stand-in for Minecraft's language table, read from the mod's en_us.json with gson.
package net.minecraft.util.text;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LanguageMap {

    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void load(String json) {
        Map<String, String> entries = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        TRANSLATIONS.putAll(entries);
    }

    public static String translate(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
