/*
 * Immutable spin state that is saved through a codec with three named fields; EMPTY holds all
 * zeros and is never active.
 */
package com.evmeto.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record CowpeaSpinData(float spinSpeed, int remainingTicks, int comboCount) {
    public static final CowpeaSpinData EMPTY = new CowpeaSpinData(0, 0, 0);
    public static final Codec<CowpeaSpinData> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            Codec.FLOAT.fieldOf("spinSpeed").forGetter(CowpeaSpinData::spinSpeed),
            Codec.INT.fieldOf("remainingTicks").forGetter(CowpeaSpinData::remainingTicks),
            Codec.INT.fieldOf("comboCount").forGetter(CowpeaSpinData::comboCount)
        ).apply(instance, CowpeaSpinData::new)
    );

    /**
     * Both values must be positive, so a speed of 0 with 40 ticks left still counts as inactive.
     */
    public boolean isActive() {
        return this.remainingTicks > 0 && this.spinSpeed > 0;
    }
}
