// Stand-in for Forge's ForgeConfigSpec, on night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

public class ForgeConfigSpec extends ConfigSpec {
    private final Map<String, String> comments = new HashMap<>();
    private CommentedFileConfig config;
    private String comment;

    public void load(Path file) throws Exception {
        Files.createDirectories(file.getParent());
        config = CommentedFileConfig.builder(file).sync().build();
        config.load();
        correct(config);
        comments.forEach(config::setComment);
        config.save();
    }

    public ForgeConfigSpec comment(String comment) {
        this.comment = comment;
        return this;
    }

    public BooleanValue define(String path, boolean defaultValue) {
        super.define(path, defaultValue);
        return new BooleanValue(path);
    }

    public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
        defineList(path, defaultValue, elementValidator);
        return new ConfigValue<>(path);
    }

    public ForgeConfigSpec build() { return this; }

    /**
     * Here Builder is the spec itself, so build returns the same object. Forge's Builder is a
     * separate class whose build makes a new spec.
     */
    public static class Builder extends ForgeConfigSpec {}

    public class ConfigValue<T> {
        private final String path;

        ConfigValue(String path) {
            this.path = path;
            comments.put(path, comment);
            comment = null;
        }

        public T get() { return config.get(path); }
    }

    public class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path) { super(path); }
    }
}
