/*
 * Checks the spin that a cowpea hit puts on a pig, read through the entity's COWPEA_SPIN data
 * attachment as a CowpeaSpinData record and compared whole. pigInHand boots a game, gives the held
 * item and spawns a pig on a stone block; the pig is kept in a field so AfterEach can discard it.
 * The tests tick between hits and compare the record's three values after each step, along with
 * the pig's yaw.
 */
package com.evmeto.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.ExampleMod;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Game;

/** A player's hit with the cowpea sets a living entity spinning (hits are 10 ticks apart, past the game's hurt cooldown). */
class CowpeaSpinTest {
    private Game game;
    private Pig pig;

    /**
     * Game and pig are kept in fields so removePig can discard the pig even when an assertion has
     * failed.
     */
    private Pig pigInHand(ItemStack held) {
        game = Game.boot(Path.of("src/test/resources/testpack"));
        game.sneak(false);
        game.player.getInventory().clearContent();
        game.give(held);
        game.setBlock(new BlockPos(605, 64, 5), Blocks.STONE.defaultBlockState());
        pig = new Pig(game.level);
        pig.setPos(605.5, 65, 5.5);
        game.level.addFreshEntity(pig);
        return pig;
    }

    private static ItemStack cowpea() {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "cowpea")));
    }

    private static CowpeaSpinData spin(Pig pig) { return pig.getData(ExampleMod.COWPEA_SPIN.get()); }

    @AfterEach
    void removePig() { if (pig != null) pig.discard(); }

    @Test
    void hitSpinsTheTargetWhichSlowsAndStops() {
        Pig pig = pigInHand(cowpea());
        game.attack(pig);
        // One hit gives (36, 50, 1) and turns the pig 36 degrees at once; one tick later the first
        // value has dropped by 0.5, the second by 1, and the yaw has grown by 36 to 72.
        assertEquals(new CowpeaSpinData(36, 50, 1), spin(pig));
        double speed = Math.hypot(pig.getDeltaMovement().x, pig.getDeltaMovement().z);
        assertTrue(speed < 0.2, "15% of the hit's 0.4 knockback and half the spin's wobble: " + speed);
        assertEquals(36, pig.getYRot());
        game.tick(1);
        assertEquals(new CowpeaSpinData(35.5f, 49, 1), spin(pig));
        assertEquals(72, pig.getYRot());
        // Another 49 ticks run the second value from 49 down to 0, the data returns to EMPTY, and
        // the yaw no longer changes.
        game.tick(49);
        assertEquals(CowpeaSpinData.EMPTY, spin(pig));
        float stopped = pig.getYRot();
        game.tick(5);
        assertEquals(stopped, pig.getYRot());
    }

    @Test
    void spinSurvivesSaveAndLoad() {
        Pig pig = pigInHand(cowpea());
        game.attack(pig);
        game.tick(3);
        // Saved after 3 ticks and loaded into a new pig, the data reads (34.5, 47, 1): 36 less 3 ×
        // 0.5, and 50 less 3.
        CompoundTag saved = pig.saveWithoutId(new CompoundTag());
        Pig loaded = new Pig(game.level);
        loaded.load(saved);
        assertEquals(new CowpeaSpinData(34.5f, 47, 1), spin(loaded));
        assertEquals(pig.getYRot(), loaded.getYRot());
    }

    @Test
    void furtherHitsAddSpeedAndTimeUpToTheCaps() {
        Pig pig = pigInHand(cowpea());
        game.attack(pig);
        game.tick(10);
        game.attack(pig);
        // A second hit 10 ticks later gives (60, 90, 2); three more hits, each 10 ticks apart,
        // reach (60, 200, 5).
        assertEquals(new CowpeaSpinData(60, 90, 2), spin(pig));
        for (int i = 0; i < 3; i++) {
            game.tick(10);
            game.attack(pig);
        }
        assertEquals(new CowpeaSpinData(60, 200, 5), spin(pig));
    }

    @Test
    void sneakingTargetAndOtherItemsDoNotSpin() {
        Pig pig = pigInHand(cowpea());
        // The hit is ignored while the target sneaks; 10 ticks later, a hit with wheat does
        // nothing either, so the yaw stays 0.
        pig.setShiftKeyDown(true);
        game.attack(pig);
        assertEquals(CowpeaSpinData.EMPTY, spin(pig));
        pig.setShiftKeyDown(false);
        game.tick(10);
        game.give(new ItemStack(Items.WHEAT));
        game.attack(pig);
        assertEquals(CowpeaSpinData.EMPTY, spin(pig));
        assertEquals(0, pig.getYRot());
    }
}
