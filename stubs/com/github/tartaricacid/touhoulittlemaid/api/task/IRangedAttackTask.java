// Stand-in for the maid mod's IRangedAttackTask.
package com.github.tartaricacid.touhoulittlemaid.api.task;

public interface IRangedAttackTask extends IMaidTask {
}
