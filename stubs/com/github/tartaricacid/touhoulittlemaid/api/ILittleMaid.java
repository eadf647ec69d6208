// Stand-in for the maid mod's ILittleMaid extension point.
package com.github.tartaricacid.touhoulittlemaid.api;

import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

public interface ILittleMaid {
    void bindMaidBauble(BaubleManager manager);
}
