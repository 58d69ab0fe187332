// Stand-in for the Forge server: loads the mod as Forge does, then takes typed casts.
package net.minecraft.server;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class StandInServer {
    private final List<Class<?>> modBus = new ArrayList<>(), forgeBus = new ArrayList<>();

    public StandInServer() throws Exception {
        // This stub finds mods by scanning the class files beside each META-INF/mods.toml, not
        // through Forge's loader.
        for (var url : Collections.list(getClass().getClassLoader().getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
                var type = Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""));
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    ModLoadingContext.get().modId = mod.value();
                    type.getConstructor().newInstance();
                }
                var subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).add(type);
            }
        }
        handle("reload");
    }

    private static void post(List<Class<?>> bus, Object event) throws Exception {
        for (Class<?> type : bus)
            for (Method method : type.getDeclaredMethods())
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.setAccessible(true);
                    method.invoke(null, event);
                }
    }

    public String handle(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        // On "reload", and at start, this stub rereads every config file and posts a bare
        // ModConfigEvent after each one. Forge instead posts its Loading or Reloading subclasses
        // when it loads a config file or sees it change.
        if (words[0].equals("reload"))
            for (var config : ModLoadingContext.get().configs.entrySet()) {
                config.getValue().load(Path.of("config", config.getKey()));
                post(modBus, new ModConfigEvent());
            }
        if (!words[0].equals("cast") || words.length < 4) return "";
        var armor = new ArrayList<ItemStack>();
        for (int slot = 4; slot < 8; slot++)
            armor.add(new ItemStack(slot < words.length ? ForgeRegistries.ITEMS.register(words[slot]) : null));
        var player = new Player(words[1], armor, new StringBuilder());
        var event = new SpellPreCastEvent(player, words[2], Integer.parseInt(words[3]));
        post(forgeBus, event);
        return player.chat() + (event.isCanceled() ? "cancelled\n" : "cast\n");
    }

    public static void main(String[] args) throws Exception {
        var server = new StandInServer();
        var in = new Scanner(System.in);
        while (in.hasNextLine()) System.out.print(server.handle(in.nextLine()));
    }
}
