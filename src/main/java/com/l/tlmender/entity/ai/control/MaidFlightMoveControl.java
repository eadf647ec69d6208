/*
 * Replaces the maid's ground movement with direct velocity control while the flight bauble flag is
 * set. Each tick it publishes a flying flag on both sides; on the server it then picks a
 * destination point and a speed factor and turns them into a velocity and a limited turn. The
 * destination depends, in order, on a live or briefly remembered attack target, a hover cooldown
 * after combat, home mode and distance from the owner. Target memory, linger counter and cooldown
 * are kept in fields between ticks. Without flight, the parent class moves her.
 */
package com.l.tlmender.entity.ai.control;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.api.task.IRangedAttackTask;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.control.MaidMoveControl;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.l.tlmender.api.EntityMaidAccessor;
import com.mojang.logging.LogUtils;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.phys.Vec3;

public class MaidFlightMoveControl extends MaidMoveControl {

    private final EntityMaid maid;

    /**
     * Engagement bands give the minimum and maximum horizontal distance from the target, in
     * blocks, as chosen by getEngagementBand.
     */
    private static final double MIN_SHORT_RANGED = 3.0;
    private static final double MAX_SHORT_RANGED = 12.0;
    private static final double MIN_RANGED_DISTANCE = 8.0;
    private static final double MAX_RANGED_DISTANCE = 18.0;
    private static final double MIN_GUN_DISTANCE = 8.0;
    private static final double MAX_GUN_DISTANCE = 32.0;
    /**
     * Compared exactly against the current task's uid; an id in neither set falls back to the 8 to
     * 18 band.
     */
    private static final Set<ResourceLocation> SHORT_RANGED_TASK_UIDS = Set.of(
            new ResourceLocation("maidspell", "spell_combat_far"),
            new ResourceLocation("touhou_little_maid", "trident_attack"),
            new ResourceLocation("touhou_little_maid", "danmaku_attack")
    );

    private static final Set<ResourceLocation> GUN_TASK_UIDS = Set.of(
            new ResourceLocation("touhou_little_maid", "gun_attack"),
            new ResourceLocation("tacz", "gun_attack"),
            new ResourceLocation("touhou_little_maid", "gun"),
            new ResourceLocation("maidgun", "gun_attack")
    );

    private static final double FLIGHT_FOLLOW_DISTANCE = 4.0;
    private static final double FOLLOW_START_DISTANCE = 5.0;
    private static final double HOME_HOVER_HEIGHT = 2.0;
    private static final double FOLLOW_HEIGHT_OFFSET = 0.5;
    /**
     * Beyond this distance from the owner, with a target and outside home mode, she teleports
     * instead of flying.
     */
    private static final double COMBAT_TELEPORT_DISTANCE = 48.0;

    // 领地范围之外额外放宽的距离
    private static final double HOME_LEASH_MARGIN = 4.0;
    /**
     * ATTACK_LINGER_TICKS bounds how long a living last target is kept after the memory clears;
     * COMBAT_RETURN_COOLDOWN is how many ticks she hovers after combat before following again.
     */
    private static final int ATTACK_LINGER_TICKS = 30;
    private static final int COMBAT_RETURN_COOLDOWN = 60;

    /**
     * Maximum yaw change per tick, in degrees.
     */
    private static final float MAX_TURN_STEP = 30.0F;

    // 飞行速度上限
    private static final double FLIGHT_SPEED = 0.55;

    // 垂直速度增益（每格高度差的速度）
    private static final double VERTICAL_SPEED_GAIN = 0.25;

    // 距目标小于此距离视为到达
    private static final double ARRIVE_EPSILON = 0.1;

    // 减速区距离，目标进入后线性减速至0
    private static final double SLOWDOWN_DISTANCE = 1.2;

    /**
     * The last attack target seen in memory, kept so that brief gaps in the memory do not end the
     * chase.
     */
    private LivingEntity lastAttackTarget = null;
    /**
     * -1 means not lingering; otherwise it counts ticks spent on lastAttackTarget since the memory
     * lost it.
     */
    private int lostAttackTargetTick = -1;
    /**
     * Ticks left in the hover after combat; refilled to 60 on every combat tick.
     */
    private int combatCooldown = 0;
    /**
     * Number of diagnostic lines written, capped at 12.
     */
    private int diagCount = 0;

    public MaidFlightMoveControl(EntityMaid maid) {
        super(maid);
        this.maid = maid;
    }

    // 判定女仆当前是否处于"正在飞行"：有标志位 且 不在睡眠活动中
    private boolean isFlying() {
        boolean hasBauble = ((EntityMaidAccessor) maid).tLM_Ender_0_1$getHasFlightBauble();
        // Flight needs both the bauble flag and the checked brain activity being inactive.
        boolean canFly = hasBauble && !maid.m_6274_().m_21954_(Activity.f_37982_);

        if (!canFly) {
            // When flight is not possible, gravity is turned back on; nothing in this class turns
            // it off.
            maid.m_20242_(false);
        }

        return canFly;
    }

    @Override
    public void m_8126_() {
        // The flag is stored before the client returns, so client code can read whether she is
        // flying.
        boolean flying = isFlying();
        ((EntityMaidAccessor) maid).tLM_Ender_0_1$setFlyingFlag(flying);

        if (maid.m_9236_().f_46443_) {
            return;
        }

        if (flying) {
            // Any ground path in progress is stopped so navigation does not steer against the
            // velocity set below.
            if (maid.m_21573_().m_26572_()) {
                maid.m_21573_().m_26573_();
            }
            performFlightMovement();
        } else {
            // 非飞行状态走父类移动控制
            super.m_8126_();
        }
    }

    // 飞行移动主逻辑：计算目标位置与速度系数
    private void performFlightMovement() {
        double worldX, worldY, worldZ;
        double speedMod = 1.0; // >0 放开加速，=0 阻尼静止
        boolean homeMode = maid.isHomeModeEnable();
        LivingEntity owner = maid.m_269323_();

        LivingEntity target = null;
        Optional<LivingEntity> attackMem = maid.m_6274_().m_21952_(MemoryModuleType.f_26372_);
        // A live target in memory refreshes lastAttackTarget and ends lingering. Otherwise the old
        // target is reused while the counter is below 30; it starts at -1, so lingering lasts 31
        // ticks (-1 through 29) before the target is dropped.
        if (attackMem.isPresent() && attackMem.get().m_6084_()) {
            target = attackMem.get();
            lastAttackTarget = target;
            lostAttackTargetTick = -1;
        } else if (lastAttackTarget != null && lastAttackTarget.m_6084_() && lostAttackTargetTick < ATTACK_LINGER_TICKS) {
            target = lastAttackTarget;
            lostAttackTargetTick++;
        } else {
            lastAttackTarget = null;
            lostAttackTargetTick = -1;
        }

        // Each combat tick refills the cooldown, so it only counts down once isInCombat is false,
        // which gives 60 ticks of hovering.
        if (isInCombat(target)) {
            combatCooldown = COMBAT_RETURN_COOLDOWN;
        } else if (combatCooldown > 0) {
            combatCooldown--;
        }

        // The teleport returns at once, so no velocity is applied this tick.
        if (target != null && !homeMode && owner != null
                && maid.m_20182_().m_82554_(owner.m_20182_()) > COMBAT_TELEPORT_DISTANCE) {
            maid.teleportToOwner(owner);
            return;
        }

        if (target != null) {
            // The walk target is erased while fighting so that no ground target competes with the
            // flight point.
            maid.m_6274_().m_21936_(MemoryModuleType.f_26370_);
            // Default height: 2 above the home block in home mode, else half a block above the
            // owner's feet, else her own height. The melee branch replaces it with the target's
            // eye height.
            worldY = homeMode
                    ? maid.m_21534_().m_123342_() + HOME_HOVER_HEIGHT
                    : (owner != null ? owner.m_20186_() + FOLLOW_HEIGHT_OFFSET : maid.m_20186_());

            // A target beyond the home radius plus 4 blocks is not chased; she returns to the
            // hover point above home instead.
            if (homeMode && isTargetOutOfHomeLeash(target)) {
                Vec3 home = getHomeAnchor();
                worldX = home.f_82479_;
                worldZ = home.f_82481_;
                worldY = home.f_82480_;
                // 目标超出领地：以家为锚点，速度系数为1
                speedMod = 1.0;
            } else {
                // 远程任务保持交战距离，其他任务贴近目标
                IMaidTask task = maid.getTask();
                boolean isRanged = task instanceof IRangedAttackTask;
                if (isRanged) {
                    double[] band = getEngagementBand(task);
                    double minDist = band[0];
                    double maxDist = band[1];
                    double dx = maid.m_20185_() - target.m_20185_();
                    double dz = maid.m_20189_() - target.m_20189_();
                    double hDist = Math.hypot(dx, dz);

                    // Inside the band she holds position with speedMod 0, so applyFlightVelocity
                    // zeroes her velocity and the task can fire from there.
                    if (hDist >= minDist && hDist <= maxDist) {
                        // 理想交战距离内，阻尼静止让任务开火；锁住当前位置防漂移
                        worldX = maid.m_20185_();
                        worldZ = maid.m_20189_();
                        speedMod = 0;
                    } else {
                        // 目标太靠近时后撤；太远或射程外时接近到目标推荐交战距离
                        if (hDist < 0.1) {
                            dx = 1.0;
                            dz = 0.0;
                            hDist = 1.0;
                        }
                        // Picks the nearer band edge along the line from target to maid. With a
                        // band of 8 to 18 and the maid 4 blocks east of the target, desired is 8
                        // and the point lies 8 blocks east; at 25 blocks away it becomes 18.
                        double desired = hDist < minDist ? minDist : maxDist;
                        worldX = target.m_20185_() + dx / hDist * desired;
                        worldZ = target.m_20189_() + dz / hDist * desired;
                        speedMod = 1.0;
                    }
                    // Logs only on ticks whose count is a multiple of 5, and stops after 12 lines
                    // per control instance.
                    if (diagCount < 12 && maid.f_19797_ % 5 == 0) {
                        diagCount++;
                        LogUtils.getLogger().info(
                                String.format("[TLM Ender] 远程诊断: maid=(%.2f,%.2f,%.2f) tgt=(%.2f,%.2f,%.2f) 目标点=(%.2f,%.2f) 水平距离=%.2f speedMod=%.1f 速度=%.4f",
                                        maid.m_20185_(), maid.m_20186_(), maid.m_20189_(),
                                        target.m_20185_(), target.m_20186_(), target.m_20189_(),
                                        worldX, worldZ, hDist, speedMod, maid.m_20184_().m_82553_())
                        );
                    }
                } else {
                    // 近战：目标贴身
                    worldX = target.m_20185_();
                    worldZ = target.m_20189_();
                    // Melee aims at the target's eye height rather than the shared default height.
                    worldY = target.m_20188_();
                    speedMod = 1.0;
                }
            }
        } else if (combatCooldown > 0 && !homeMode) {
            // 战斗刚结束的短暂冷却：待机，不立即回主人
            worldX = maid.m_20185_();
            worldZ = maid.m_20189_();
            worldY = owner != null ? owner.m_20186_() + FOLLOW_HEIGHT_OFFSET : maid.m_20186_();
            speedMod = 0.0;
        } else if (homeMode) {
            // Home mode with no target always heads for the point 2 blocks above the centre of the
            // home block.
            Vec3 home = getHomeAnchor();
            worldX = home.f_82479_;
            worldY = home.f_82480_;
            worldZ = home.f_82481_;
            speedMod = 1.0;
        } else if (owner != null) {
            // Following uses horizontal distance only. Beyond 5 blocks she flies to half a block
            // above the owner; within 5 she stops, since speedMod 0 zeroes the velocity and the
            // follow height is not reached.
            double hDist = Math.hypot(maid.m_20185_() - owner.m_20185_(), maid.m_20189_() - owner.m_20189_());
            double followY = owner.m_20186_() + FOLLOW_HEIGHT_OFFSET;
            if (hDist > FOLLOW_START_DISTANCE) {
                // 仅水平距离过大时飞向主人，平时不动阻尼静止
                worldX = owner.m_20185_();
                worldZ = owner.m_20189_();
                worldY = followY;
                speedMod = 1.0;
            } else {
                // 足够近，原地静止
                worldX = maid.m_20185_();
                worldZ = maid.m_20189_();
                worldY = followY;
                speedMod = 0.0;
            }
        } else {
            // With no target, no home mode and no owner, she stays where she is.
            worldX = maid.m_20185_();
            worldY = maid.m_20186_();
            worldZ = maid.m_20189_();
            speedMod = 0.0;
        }

        // A non-finite coordinate falls back to holding position, so NaN or infinity never reaches
        // the velocity.
        if (!Double.isFinite(worldX) || !Double.isFinite(worldY) || !Double.isFinite(worldZ)) {
            worldX = maid.m_20185_();
            worldY = maid.m_20186_();
            worldZ = maid.m_20189_();
            speedMod = 0.0;
        }

        applyFlightVelocity(worldX, worldY, worldZ, speedMod);
    }

    // 根据当前任务获取交战距离带 [minDist, maxDist]
    // 短程远程任务 3~12，枪械任务 8~32，其他远程任务 8~18
    private double[] getEngagementBand(IMaidTask task) {
        // A null task or uid gets the default 8 to 18 band; each call returns a new array.
        ResourceLocation uid = task == null ? null : task.getUid();
        if (uid != null) {
            if (SHORT_RANGED_TASK_UIDS.contains(uid)) {
                return new double[]{MIN_SHORT_RANGED, MAX_SHORT_RANGED};
            }
            if (GUN_TASK_UIDS.contains(uid)) {
                return new double[]{MIN_GUN_DISTANCE, MAX_GUN_DISTANCE};
            }
        }
        return new double[]{MIN_RANGED_DISTANCE, MAX_RANGED_DISTANCE};
    }

    /**
     * Any one of a target, the checked brain activity or arm swinging counts as combat.
     */
    private boolean isInCombat(LivingEntity target) {
        if (target != null) {
            return true;
        }
        if (maid.m_6274_().m_21954_(Activity.f_37988_)) {
            return true;
        }
        if (maid.isSwingingArms()) {
            return true;
        }
        return false;
    }

    // 目标是否超出领地可跟随范围（以家的中心为圆心）
    private boolean isTargetOutOfHomeLeash(LivingEntity target) {
        BlockPos center = maid.m_21534_();
        // Measured horizontally from the centre of the home block; with a restrict radius of 10
        // the limit is 14 blocks.
        double dx = target.m_20185_() - (center.m_123341_() + 0.5);
        double dz = target.m_20189_() - (center.m_123343_() + 0.5);
        return Math.hypot(dx, dz) > maid.m_21535_() + HOME_LEASH_MARGIN;
    }

    private Vec3 getHomeAnchor() {
        // Centre of the home block, raised 2 blocks.
        BlockPos center = maid.m_21534_();
        return new Vec3(center.m_123341_() + 0.5, center.m_123342_() + HOME_HOVER_HEIGHT, center.m_123343_() + 0.5);
    }

    // 核心：通过设置速度实现飞行
    // speedMod > 0：朝目标飞行；speedMod = 0：速度置零
    private void applyFlightVelocity(double wx, double wy, double wz, double speedMod) {
        // dist is the full 3D gap. Below 0.1, the velocity is halved each tick instead of being
        // set, so she settles rather than stopping dead, and any path is stopped.
        double dx = wx - maid.m_20185_();
        double dy = wy - maid.m_20186_();
        double dz = wz - maid.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // 已到达：阻尼静止
        if (dist < ARRIVE_EPSILON) {
            maid.m_20256_(maid.m_20184_().m_82490_(0.5));
            maid.m_7910_(0.0F);
            if (maid.m_21573_().m_26572_()) {
                maid.m_21573_().m_26573_();
            }
            return;
        }

        // 朝向目标的速度，由 speedMod 缩放
        double speed = FLIGHT_SPEED * Mth.m_14008_(speedMod, 0.0, 1.0);
        // 越近越慢（减速区）
        speed *= Mth.m_14008_(dist / SLOWDOWN_DISTANCE, 0.0, 1.0);

        // Speed is 0.55, scaled by speedMod clamped to 0..1 and by distance over 1.2, so at 0.6
        // blocks it is 0.275 and from 1.2 on it is the full 0.55. The horizontal direction has
        // unit length, or is zero when the point is straight above or below.
        double hDist = Math.sqrt(dx * dx + dz * dz);
        double nx = hDist > 1.0E-6 ? dx / hDist : 0.0;
        double nz = hDist > 1.0E-6 ? dz / hDist : 0.0;
        // Vertical speed is a quarter of the height gap, capped at the current speed either way: 4
        // blocks up at full speed gives 1.0, clamped to 0.55. The total velocity can therefore
        // exceed the horizontal speed.
        double verticalSpeed = Mth.m_14008_(dy * VERTICAL_SPEED_GAIN, -speed, speed);

        Vec3 targetVel = new Vec3(speed * nx, verticalSpeed, speed * nz);
        maid.m_20256_(targetVel);
        // The movement speed is set to the length of the velocity.
        maid.m_7910_((float) targetVel.m_82553_());

        // 水平方向有位移时逐步转向目标方向
        if (hDist > 1.0E-4) {
            // Minecraft yaw is the atan2 angle minus 90 degrees. The wrapped difference is applied
            // at most 30 degrees per tick, so a 100-degree turn takes four ticks (30, 30, 30, 10).
            // Body and head take the same yaw.
            float targetYRot = (float) Math.toDegrees(Mth.m_14136_(nz, nx)) - 90.0F;
            float diff = Mth.m_14177_(targetYRot - maid.m_146908_());
            float step = Math.min(MAX_TURN_STEP, Math.abs(diff));
            maid.m_146922_(maid.m_146908_() + Math.signum(diff) * step);
            maid.f_20883_ = maid.m_146908_();
            maid.f_20885_ = maid.m_146908_();
        }
    }
}
