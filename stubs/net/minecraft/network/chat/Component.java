// Stand-in for Minecraft's Component and MutableComponent.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.ChatFormatting;

public class Component {
    public final String key;
    public final List<Object> args;
    public ChatFormatting style;

    private Component(String key, Object... args) {
        this.key = key;
        this.args = List.of(args);
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public Component m_130940_(ChatFormatting format) {
        style = format;
        return this;
    }

    @Override
    public String toString() {
        // Prints style, key and args, unlike Minecraft's format.
        return style + " " + key + " " + args;
    }
}
