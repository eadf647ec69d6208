// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

public class DamageTypeTags {
    public static final TagKey f_268549_ = new TagKey();
}
