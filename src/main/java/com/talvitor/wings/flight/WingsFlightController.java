/*
 * Runs a per-player wing flight and tail swimming state machine on each tick, driving the player's
 * velocity and broadcasting the resulting state. updateControls stores the latest input into
 * CONTROLS, and tick reads it, advances the jump-hold counter, picks a WingsFlightState and, for
 * active wing flight, hands off to applyState for the motion. FLIGHTS and CONTROLS are static maps
 * keyed by player UUID and shared by updateControls, tick and clear. Entries are created lazily
 * and removed only by clear. syncFlightState sends each state change to the player and to everyone
 * tracking them through WingsFlightStatePayload.
 */
package com.talvitor.wings.flight;

import com.talvitor.libertygear.system.GearEnchantments;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearXp;
import com.talvitor.wings.item.WingsEquipment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

public final class WingsFlightController {
    private static final double TAKEOFF_LIFT = 0.56;
    private static final double ASCEND_LIFT = 0.105;
    private static final double HOVER_CORRECTION = 0.12;
    private static final double DIVE_ACCELERATION = 0.18;
    private static final double DIVE_MAX_DOWN_SPEED = -0.95;
    private static final double FORWARD_SPEED = 0.24;
    private static final double THRUST_ACCELERATION_PER_TICK = 0.02;
    private static final double THRUST_DECAY_PER_TICK = 0.08;
    private static final double LOOK_VERTICAL_STRENGTH = 0.2;
    /**
     * Drag multiplies the previous velocity before thrust is added, so with no thrust a horizontal
     * speed of 1.0 falls to 0.86, then to 0.7396 on the next tick.
     */
    private static final double HORIZONTAL_DRAG = 0.86;
    private static final double VERTICAL_DRAG = 0.76;
    private static final double MAX_HORIZONTAL_SPEED = 1.85;
    private static final double AQUATIC_SLOW_SPEED = 0.085;
    private static final double AQUATIC_FAST_SPEED = 0.22;
    private static final double AQUATIC_ACCELERATION = 0.22;
    private static final double AQUATIC_SLOW_TURN_RESPONSE = 0.64;
    private static final double AQUATIC_FAST_TURN_RESPONSE = 0.52;
    private static final double AQUATIC_BRAKE = 0.18;
    /**
     * tickJumpHold runs once per tick before the takeoff check, so takeoff starts on the tick
     * where jump has been held for seven consecutive ticks.
     */
    private static final int TAKEOFF_HOLD_TICKS = 7;
    /**
     * Stops the landing branch from ending flight on the ticks just after takeoff, while the
     * player may still be touching the ground.
     */
    private static final int TAKEOFF_GROUND_GRACE_TICKS = 8;
    private static final double LANDING_GROUND_DISTANCE = 1.35;
    private static final double LANDING_MAX_SCAN_DISTANCE = 3.2;
    private static final double LANDING_MAX_DOWN_SPEED = -0.12;
    private static final double MAX_UP_SPEED = 0.78;
    private static final double MAX_DOWN_SPEED = -0.48;
    /**
     * The effect is re-applied at 240 once fewer than 160 ticks remain, so it is topped up about
     * every 80 ticks.
     */
    private static final int PASSIVE_EFFECT_REFRESH_THRESHOLD = 160;
    private static final int PASSIVE_EFFECT_DURATION = 240;
    private static final int AQUATIC_NIGHT_VISION_REFRESH_THRESHOLD = 240;
    private static final int AQUATIC_NIGHT_VISION_DURATION = 300;

    private static final Map<UUID, FlightData> FLIGHTS = new HashMap<>();
    private static final Map<UUID, ControlData> CONTROLS = new HashMap<>();

    private WingsFlightController() {
    }

    /**
     * The hover toggle is OR-ed into a latch, so a press survives repeated updates until tick
     * consumes it.
     */
    public static void updateControls(
            class_3222 player,
            boolean jumpDown,
            boolean forwardDown,
            boolean sprintDown,
            boolean hoverTogglePressed
    ) {
        CONTROLS.computeIfAbsent(player.method_5667(), ignored -> new ControlData())
                .update(jumpDown, forwardDown, sprintDown, hoverTogglePressed);
    }

    /**
     * The branch order matters: missing gear clears everything, then underwater tail swimming, the
     * aquatic exit grace, water without a tail, lava, tail without wings, and only then takeoff,
     * landing and airborne states.
     */
    public static WingsFlightState tick(class_1657 player) {
        UUID playerId = player.method_5667();
        boolean hasWings = WingsEquipment.hasWingsEquipped(player);
        boolean hasAquaticTail = WingsEquipment.hasAquaticForm(player);
        if (!hasWings && !hasAquaticTail) {
            clear(player);
            return WingsFlightState.GROUNDED;
        }

        // The stack is fetched even when hasWings is false, but it is only passed to the gear
        // systems when wings are equipped.
        class_1799 wings = WingsEquipment.getWingsStack(player);
        if (hasWings) {
            GearProgression.ensureState(wings);
            GearEnchantments.apply(wings, player.method_37908().method_30349());
        }
        refreshPassiveConduitPower(player);

        ControlData controls = CONTROLS.computeIfAbsent(playerId, ignored -> new ControlData());
        FlightData flight = FLIGHTS.computeIfAbsent(playerId, ignored -> new FlightData());
        // Counting jump holds here rather than in updateControls makes the count advance once per
        // tick, however many input updates arrive.
        controls.tickJumpHold();
        if (flight.takeoffGroundGraceTicks > 0) {
            flight.takeoffGroundGraceTicks--;
        }
        // Seeds the position on the first tick, so the first distance measured for wing XP is zero
        // rather than based on null.
        if (flight.lastPosition == null) {
            flight.lastPosition = player.method_19538();
        }

        boolean submergedInWater = player.method_5869();
        boolean disabledByLava = player.method_5771();
        if (submergedInWater && hasAquaticTail) {
            // Tail swim mode: steer through the water with swimming physics instead of wing lift.
            flight.exitWaterGraceTicks = 15;
            flight.active = false;
            flight.hoverLocked = false;
            // Forward with sprint gives AQUATIC_FAST, forward alone gives AQUATIC_SWIM, and no
            // forward input gives AQUATIC_STAND. The state is synced only when the sub-state
            // changes.
            WingsFlightState aquaticSubState = controls.forwardDown()
                    ? (controls.sprintDown() ? WingsFlightState.AQUATIC_FAST : WingsFlightState.AQUATIC_SWIM)
                    : WingsFlightState.AQUATIC_STAND;
            if (flight.state != aquaticSubState) {
                flight.state = aquaticSubState;
                syncFlightState(player, flight);
            }
            // Both short effects are renewed to 40 ticks once under 30 remain, so they do not
            // lapse while submerged. Night vision uses its own longer threshold and duration.
            if (!player.method_6059(class_1294.field_5900) || player.method_6112(class_1294.field_5900).method_5584() < 30) {
                player.method_6092(new class_1293(class_1294.field_5900, 40, 0, true, false, false));
            }
            if (!player.method_6059(class_1294.field_5923) || player.method_6112(class_1294.field_5923).method_5584() < 30) {
                player.method_6092(new class_1293(class_1294.field_5923, 40, 0, true, false, false));
            }
            if (!player.method_6059(class_1294.field_5925)
                    || player.method_6112(class_1294.field_5925).method_5584() < AQUATIC_NIGHT_VISION_REFRESH_THRESHOLD) {
                player.method_6092(new class_1293(
                        class_1294.field_5925,
                        AQUATIC_NIGHT_VISION_DURATION,
                        0,
                        true,
                        false,
                        false
                ));
            }
            // Comparing jumpHeldTicks to 1 fires the leap only on the first tick of a press, so
            // holding jump does not repeat it.
            if (controls.jumpDown() && controls.jumpHeldTicks() == 1) {
                class_243 look = player.method_5720();
                // The leap keeps the look direction horizontally at 1.2 times its size and uses a
                // fixed upward 0.92. The grace is raised to at least 40 so the aquatic state lasts
                // through the arc.
                player.method_18800(look.field_1352 * 1.2, 0.92, look.field_1350 * 1.2);
                flight.exitWaterGraceTicks = Math.max(flight.exitWaterGraceTicks, 40);
                if (player.method_37908() instanceof class_3218 world) {
                    world.method_14199(class_2398.field_11202, player.method_23317(), player.method_23318(), player.method_23321(), 20, 0.5, 0.2, 0.5, 0.1);
                }
            }
            if (controls.forwardDown()) {
                boolean fastSwim = controls.sprintDown();
                player.method_5796(true);
                player.method_5728(fastSwim);
                // Trail particles are spawned only when field_6012 is a multiple of three, at a
                // point 1.2 back along the look vector and 0.8 below the position.
                if (player.field_6012 % 3 == 0 && player.method_37908() instanceof class_3218 world) {
                    class_243 tailPos = player.method_19538().method_1020(player.method_5720().method_1021(1.2)).method_1031(0.0, -0.8, 0.0);
                    world.method_14199(class_2398.field_11247, tailPos.field_1352, tailPos.field_1351, tailPos.field_1350, 2, 0.1, 0.1, 0.1, 0.02);
                }
                class_243 look = player.method_5720();
                double targetSpeed = fastSwim ? AQUATIC_FAST_SPEED : AQUATIC_SLOW_SPEED;
                // swimSpeed carries over between ticks, so the move toward AQUATIC_FAST_SPEED or
                // AQUATIC_SLOW_SPEED builds up over several ticks.
                flight.swimSpeed = class_3532.method_16436(AQUATIC_ACCELERATION, flight.swimSpeed, targetSpeed);
                class_243 targetVelocity = look.method_1029().method_1021(flight.swimSpeed);
                class_243 velocity = player.method_18798();
                // Fast swimming uses the smaller response factor, 0.52 against 0.64, when blending
                // the current velocity toward the look-aligned target.
                double turnResponse = fastSwim ? AQUATIC_FAST_TURN_RESPONSE : AQUATIC_SLOW_TURN_RESPONSE;
                player.method_18800(
                        class_3532.method_16436(turnResponse, velocity.field_1352, targetVelocity.field_1352),
                        class_3532.method_16436(turnResponse, velocity.field_1351, targetVelocity.field_1351),
                        class_3532.method_16436(turnResponse, velocity.field_1350, targetVelocity.field_1350)
                );
            } else {
                player.method_5796(false);
                player.method_5728(false);
                // With no forward input and no jump, swimSpeed and velocity are both scaled down
                // by the brake. Holding jump without forward only zeroes swimSpeed and leaves
                // velocity untouched.
                if (!controls.jumpDown()) {
                    flight.swimSpeed = class_3532.method_16436(1.0 - AQUATIC_BRAKE, flight.swimSpeed, 0.0);
                    class_243 slowed = player.method_18798().method_1021(AQUATIC_BRAKE);
                    // Below 0.0009, velocity is replaced by class_243.field_1353 and swimSpeed is
                    // zeroed, so the drift ends instead of shrinking on every tick.
                    if (slowed.method_1027() < 0.0009) {
                        slowed = class_243.field_1353;
                        flight.swimSpeed = 0.0;
                    }
                    player.method_18799(slowed);
                } else {
                    flight.swimSpeed = 0.0;
                }
            }
            // Refreshing lastPosition on every aquatic tick stops swimming distance from later
            // being counted as wing distance for GearXp.
            flight.lastPosition = player.method_19538();
            return flight.state;
        }
        if (flight.state.isAquatic()) {
            // Keep the aquatic state for a short grace window after leaving the water.
            flight.exitWaterGraceTicks--;
            if (flight.exitWaterGraceTicks <= 0) {
                flight.state = WingsFlightState.GROUNDED;
                flight.active = false;
                flight.swimSpeed = 0.0;
                syncFlightState(player, flight);
                flight.lastPosition = player.method_19538();
                return flight.state;
            }
            // During the grace window no physics is applied; the state is only re-sent, subject to
            // the five-tick throttle in syncFlightState.
            syncFlightState(player, flight);
            flight.lastPosition = player.method_19538();
            return flight.state;
        }

        // A tail wearer who is submerged never reaches this point, because the first branch
        // returns, so this handles wings-only players in water.
        if (submergedInWater && !hasAquaticTail) {
            // Wings alone cannot fly underwater.
            flight.active = false;
            flight.hoverLocked = false;
            flight.state = WingsFlightState.GROUNDED;
            flight.swimSpeed = 0.0;
            syncFlightState(player, flight);
            flight.lastPosition = player.method_19538();
            return flight.state;
        }

        if (disabledByLava) {
            // Lava disables flying immediately; slow falling softens the drop.
            flight.active = false;
            flight.hoverLocked = false;
            flight.state = WingsFlightState.GROUNDED;
            if (!player.method_24828()) {
                player.method_6092(new class_1293(class_1294.field_5906, 40, 0, true, false, false));
            }
            syncFlightState(player, flight);
            flight.lastPosition = player.method_19538();
            return flight.state;
        }

        // A tail without wings, out of water and past the grace, is always grounded.
        if (!hasWings) {
            flight.active = false;
            flight.hoverLocked = false;
            flight.state = WingsFlightState.GROUNDED;
            syncFlightState(player, flight);
            flight.lastPosition = player.method_19538();
            return flight.state;
        }

        // Takeoff is decided before the landing check, and it needs flight to be inactive, so a
        // long jump hold while already flying does nothing extra.
        boolean startingTakeoff = !flight.active && controls.jumpHeldTicks() >= TAKEOFF_HOLD_TICKS;
        if (startingTakeoff) {
            flight.active = true;
            flight.hoverLocked = false;
            flight.hoverY = player.method_23318();
            flight.takeoffGroundGraceTicks = TAKEOFF_GROUND_GRACE_TICKS;
            flight.state = WingsFlightState.TAKEOFF;
        } else if (!flight.active) {
            flight.hoverLocked = false;
            flight.hoverY = player.method_23318();
            flight.state = WingsFlightState.GROUNDED;
            // Hover presses made while grounded are discarded here, so they cannot toggle hover on
            // the next flight.
            controls.consumeHoverToggle();
            syncFlightState(player, flight);
            flight.lastPosition = player.method_19538();
            return flight.state;
        } else if (player.method_24828() && flight.takeoffGroundGraceTicks <= 0) {
            // Only treat ground contact as a landing after the takeoff grace ticks have run out.
            flight.active = false;
            flight.hoverLocked = false;
            flight.hoverY = player.method_23318();
            flight.takeoffGroundGraceTicks = 0;
            flight.state = WingsFlightState.GROUNDED;
            syncFlightState(player, flight);
            flight.lastPosition = player.method_19538();
            return flight.state;
        } else if (controls.consumeHoverToggle()) {
            flight.hoverLocked = !flight.hoverLocked;
            flight.hoverY = player.method_23318();
            flight.state = flight.hoverLocked ? WingsFlightState.HOVER_LOCKED : WingsFlightState.CONTROLLED_DESCENT;
        }

        // For example, a vertical speed of -0.5 gives 0.5 * 3 + 0.65 = 2.15, which lies inside the
        // bounds. At rest, 0.65 is raised to the 1.35 lower bound, and at -1.0, 3.65 is lowered to
        // 3.2.
        double landingScanDistance = class_3532.method_15350(
                Math.abs(player.method_18798().field_1351) * 3.0 + 0.65,
                LANDING_GROUND_DISTANCE,
                LANDING_MAX_SCAN_DISTANCE
        );
        boolean nearGround = hasGroundNear(player, landingScanDistance);
        if (startingTakeoff) {
            // The takeoff chosen above stands for its tick, though the held jump has left the ground.
            flight.state = WingsFlightState.TAKEOFF;
        } else if (!player.method_24828() && player.method_18798().field_1351 < -0.02 && nearGround && !controls.jumpDown()) {
            // Once the player starts approaching a surface with wings active, use the landing state for the descent.
            flight.hoverLocked = false;
            flight.state = WingsFlightState.LANDING;
        } else if (!player.method_24828() && flight.hoverLocked) {
            flight.state = WingsFlightState.HOVER_LOCKED;
        } else if (!player.method_24828() && controls.jumpDown()) {
            flight.state = WingsFlightState.ASCENDING;
        } else if (!player.method_24828() && controls.forwardDown()) {
            flight.state = WingsFlightState.FLYING;
        } else if (!player.method_24828()) {
            flight.state = WingsFlightState.CONTROLLED_DESCENT;
        }
        applyState(player, controls, flight);
        // Distance is measured after applyState and from the previous tick's position. It is
        // awarded only to server players and only when it is positive.
        double traveled = player.method_19538().method_1022(flight.lastPosition);
        if (player instanceof class_3222 serverPlayer && traveled > 0.0) {
            GearXp.awardWingDistance(serverPlayer, traveled);
        }
        flight.lastPosition = player.method_19538();
        syncFlightState(player, flight);
        player.field_6017 = 0.0F;
        return flight.state;
    }

    /**
     * GROUNDED is broadcast only if the player was in another state, so observers do not keep a
     * stale animation. Removing both entries makes the next tick start from fresh data with a zero
     * jump count.
     */
    public static void clear(class_1657 player) {
        UUID playerId = player.method_5667();
        FlightData flight = FLIGHTS.get(playerId);
        if (flight != null && flight.state != WingsFlightState.GROUNDED) {
            flight.state = WingsFlightState.GROUNDED;
            syncFlightState(player, flight);
        }

        FLIGHTS.remove(playerId);
        CONTROLS.remove(playerId);
    }

    private static void refreshPassiveConduitPower(class_1657 player) {
        class_1293 current = player.method_6112(class_1294.field_5927);
        if (current == null || current.method_5584() < PASSIVE_EFFECT_REFRESH_THRESHOLD) {
            player.method_6092(new class_1293(class_1294.field_5927, PASSIVE_EFFECT_DURATION, 0, true, false, false));
        }
    }

    /**
     * Drag is applied first, then forward thrust, then a per-state override, and finally the
     * vertical and horizontal limits.
     */
    private static void applyState(class_1657 player, ControlData controls, FlightData flight) {
        class_243 velocity = player.method_18798();
        class_243 look = player.method_5720().method_1029();
        // Without the forward key, field_6250 is used but never allowed below zero, so backward
        // input gives no thrust.
        double horizontalIntent = controls.forwardDown()
                ? 1.0
                : Math.max(0.0, player.field_6250);

        double x = velocity.field_1352 * HORIZONTAL_DRAG;
        double y = velocity.field_1351 * VERTICAL_DRAG;
        double z = velocity.field_1350 * HORIZONTAL_DRAG;

        boolean applyingForwardThrust = !player.method_24828()
                && horizontalIntent > 0.02
                && flight.state != WingsFlightState.LANDING;
        // thrustScale stays within 0 to 1. Rising by 0.02 per tick, it takes 50 ticks to reach
        // full; falling by 0.08, it takes 13 ticks to return to zero.
        if (applyingForwardThrust) {
            flight.thrustScale = class_3532.method_15350(flight.thrustScale + THRUST_ACCELERATION_PER_TICK, 0.0, 1.0);
        } else {
            flight.thrustScale = class_3532.method_15350(flight.thrustScale - THRUST_DECAY_PER_TICK, 0.0, 1.0);
        }

        // Thrust is still added on the ground and while landing, but there thrustScale is
        // decaying, or zeroed in the LANDING case.
        if (horizontalIntent > 0.02) {
            double thrust = horizontalIntent * flight.thrustScale;
            x += look.field_1352 * FORWARD_SPEED * thrust;
            z += look.field_1350 * FORWARD_SPEED * thrust;
            y += look.field_1351 * LOOK_VERTICAL_STRENGTH * thrust;
        }

        switch (flight.state) {
            case GROUNDED -> {
                // Restoring the raw vertical speed undoes both the vertical drag and the vertical
                // part of the thrust.
                y = velocity.field_1351;
                flight.thrustScale = 0.0;
            }
            case TAKEOFF -> {
                // Takeoff overwrites the vertical speed with a fixed lift and plays a wing beat on
                // every takeoff tick.
                y = TAKEOFF_LIFT;
                playWingBeat(player, 1.45F);
            }
            case ASCENDING -> {
                y += ASCEND_LIFT;
                // Updating hoverY while ascending keeps the hover target at the latest height.
                flight.hoverY = player.method_23318();
                if (player.field_6012 % 12 == 0) {
                    playWingBeat(player, 1.6F);
                }
            }
            case HOVER_LOCKED -> {
                // For example, 0.1 below the target while stationary gives y = 0.012, which is
                // kept. At 0.05 below, y = 0.006, which snaps to zero. Errors beyond 0.7 are
                // capped, so the correction never exceeds 0.084.
                double error = class_3532.method_15350(flight.hoverY - player.method_23318(), -0.7, 0.7);
                y = y * 0.45 + error * HOVER_CORRECTION;
                if (Math.abs(y) < 0.012) {
                    y = 0.0;
                }
                player.method_5660(false);
            }
            // Starting from rest, y goes to -0.18, then -0.18 * 0.76 - 0.18 = -0.3168, approaching
            // DIVE_MAX_DOWN_SPEED.
            case CONTROLLED_DESCENT -> y = Math.max(y - DIVE_ACCELERATION, DIVE_MAX_DOWN_SPEED);
            // The look pitch is limited to -0.35, so a steep downward look adds at most -0.01225
            // per tick.
            case FLYING -> y += Math.max(look.field_1351, -0.35) * 0.035;
            case LANDING -> {
                x *= 0.62;
                z *= 0.62;
                flight.thrustScale = 0.0;
                // Landing slows horizontal motion to 62 percent and limits the fall to 0.12 per
                // tick.
                y = Math.max(y, LANDING_MAX_DOWN_SPEED);
                player.method_5660(false);
            }
            default -> {
                // Aquatic states are handled in tick() before ground/landing checks.
            }
        }

        // Only CONTROLLED_DESCENT may fall as fast as -0.95; every other state is limited to
        // -0.48, and all states to 0.78 upward.
        double maxDownSpeed = flight.state == WingsFlightState.CONTROLLED_DESCENT ? DIVE_MAX_DOWN_SPEED : MAX_DOWN_SPEED;
        y = class_3532.method_15350(y, maxDownSpeed, MAX_UP_SPEED);
        class_243 horizontal = new class_243(x, 0.0, z);
        // Scaling the horizontal vector down to MAX_HORIZONTAL_SPEED keeps its direction and
        // leaves the vertical speed unchanged.
        if (horizontal.method_1033() > MAX_HORIZONTAL_SPEED) {
            horizontal = horizontal.method_1029().method_1021(MAX_HORIZONTAL_SPEED);
            x = horizontal.field_1352;
            z = horizontal.field_1350;
        }

        player.method_18800(x, y, z);
        player.field_6037 = true;
        if (!player.method_24828() && player.field_6012 % 8 == 0) {
            spawnWingAir(player, flight.state);
        }
    }

    /**
     * Probes start 0.25 below the player and go down in 0.25 steps up to the given distance. For
     * example, 1.35 checks 0.25, 0.5, 0.75, 1.0 and 1.25. A look pitch below -0.2 also probes 0.8
     * ahead along the look direction.
     */
    private static boolean hasGroundNear(class_1657 player, double distance) {
        class_243 look = player.method_5720();
        for (double yOffset = 0.25; yOffset <= distance; yOffset += 0.25) {
            if (isSolidBlockAt(player, player.method_23317(), player.method_23318() - yOffset, player.method_23321())) {
                return true;
            }
            if (look.field_1351 < -0.2
                    && isSolidBlockAt(player, player.method_23317() + look.field_1352 * 0.8, player.method_23318() - yOffset, player.method_23321() + look.field_1350 * 0.8)) {
                return true;
            }
        }

        return false;
    }

    private static void syncFlightState(class_1657 player, FlightData flight) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }

        // An unchanged state is re-sent at most once every five values of field_6012, while a new
        // state is sent at once. lastSyncedState starts as null, so the first call always sends.
        if (flight.lastSyncedState == flight.state && player.field_6012 - flight.lastSyncAge < 5) {
            return;
        }

        flight.lastSyncedState = flight.state;
        flight.lastSyncAge = player.field_6012;
        WingsFlightStatePayload payload = new WingsFlightStatePayload(player.method_5667(), flight.state);
        // A set avoids sending twice if the player also appears among their own trackers.
        Set<class_3222> recipients = new HashSet<>(PlayerLookup.tracking(player));
        recipients.add(serverPlayer);

        for (class_3222 recipient : recipients) {
            // Recipients whose client has not registered this payload are skipped.
            if (ServerPlayNetworking.canSend(recipient, WingsFlightStatePayload.ID)) {
                ServerPlayNetworking.send(recipient, payload);
            }
        }
    }

    private static boolean isSolidBlockAt(class_1657 player, double x, double y, double z) {
        class_2338 pos = class_2338.method_49637(x, y, z);
        class_2680 state = player.method_37908().method_8320(pos);
        return state.method_51366();
    }

    private static void playWingBeat(class_1657 player, float pitch) {
        player.method_5783(class_3417.field_14550, 0.38F, pitch);
    }

    private static void spawnWingAir(class_1657 player, WingsFlightState state) {
        if (!(player.method_37908() instanceof class_3218 world)) {
            return;
        }

        // Ascending gives the particles a faster spread. They spawn 0.5 back along the look
        // direction and 1.0 up, and only in a class_3218 world.
        double speed = state == WingsFlightState.ASCENDING ? 0.022 : 0.012;
        class_243 pos = player.method_19538()
                .method_1020(player.method_5720().method_1021(0.5))
                .method_1031(0.0, 1.0, 0.0);
        world.method_14199(class_2398.field_11207, pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.36, 0.18, 0.36, speed);
    }

    /**
     * Per-player mutable flight state. active marks engaged wing flight, and exitWaterGraceTicks
     * counts down the aquatic state after leaving water.
     */
    private static final class FlightData {
        private WingsFlightState state = WingsFlightState.GROUNDED;
        private WingsFlightState lastSyncedState;
        private boolean active;
        private boolean hoverLocked;
        private double hoverY;
        private double thrustScale;
        private int lastSyncAge;
        private class_243 lastPosition;
        private int submergedTicks;
        private int exitWaterGraceTicks;
        private int takeoffGroundGraceTicks;
        private double swimSpeed;
    }

    /**
     * Holds the latest input snapshot. Held keys are overwritten on each update, while the hover
     * toggle stays latched until it is consumed.
     */
    private static final class ControlData {
        private boolean jumpDown;
        private boolean forwardDown;
        private boolean sprintDown;
        private boolean hoverTogglePressed;
        private int jumpHeldTicks;

        private void update(boolean jumpDown, boolean forwardDown, boolean sprintDown, boolean hoverTogglePressed) {
            this.jumpDown = jumpDown;
            this.forwardDown = forwardDown;
            this.sprintDown = sprintDown;
            this.hoverTogglePressed |= hoverTogglePressed;
        }

        /**
         * Counts consecutive ticks with jump held; a tick without jump resets the count to zero.
         */
        private void tickJumpHold() {
            if (this.jumpDown) {
                this.jumpHeldTicks++;
            } else {
                this.jumpHeldTicks = 0;
            }
        }

        private boolean jumpDown() {
            return this.jumpDown;
        }

        private int jumpHeldTicks() {
            return this.jumpHeldTicks;
        }

        private boolean forwardDown() {
            return this.forwardDown;
        }

        private boolean sprintDown() {
            return this.sprintDown;
        }

        /**
         * Reading also clears the latch, so one press toggles hover exactly once.
         */
        private boolean consumeHoverToggle() {
            boolean pressed = this.hoverTogglePressed;
            this.hoverTogglePressed = false;
            return pressed;
        }
    }
}
