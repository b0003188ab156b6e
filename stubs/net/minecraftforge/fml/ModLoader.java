// Stand-in for Forge's mod loader: loads the mod that META-INF/mods.toml names, as Forge would on a client.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.item.Item;
import net.minecraft.util.text.LanguageMap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.IForgeRegistry;

public class ModLoader {

    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static String modId;
    public static Object mod;

    public static synchronized void load() throws Exception {
        if (mod != null) return;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("META-INF/mods.toml not found");
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(readText(toml.openStream()));
        if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
        modId = m.group(1);

        Path root = Paths.get(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));

        // Only the en_us language file is read; if it is absent, an empty map is loaded.
        InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        LanguageMap.load(lang == null ? "{}" : readText(lang));
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin();
        mod = modClass.getDeclaredConstructor().newInstance();

        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(DistExecutor.SIDE)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
        }

        // This stub posts a register event for the Item registry only, then the common and client
        // setup events, and runs each event's enqueued work on this thread right after posting it;
        // Forge fires many registry events and dispatches setup to mods in parallel.
        context.getModEventBus().post(new RegistryEvent.Register<>(Item.class, ITEMS));
        for (ParallelDispatchEvent setup : new ParallelDispatchEvent[]{new FMLCommonSetupEvent(), new FMLClientSetupEvent()}) {
            context.getModEventBus().post(setup);
            setup.runWork();
        }
    }

    private static String readText(InputStream stream) {
        try (Scanner scanner = new Scanner(stream, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
