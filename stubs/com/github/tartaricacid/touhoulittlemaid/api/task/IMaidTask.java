// Stand-in for the maid mod's IMaidTask.
package com.github.tartaricacid.touhoulittlemaid.api.task;

import net.minecraft.resources.ResourceLocation;

public interface IMaidTask {
    ResourceLocation getUid();
}
