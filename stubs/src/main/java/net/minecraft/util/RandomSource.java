// Stand-in for Minecraft 1.21.1: a random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            @Override public int nextInt(int bound) { return r.nextInt(bound); }
            @Override public int nextInt() { return r.nextInt(); }
            @Override public double nextDouble() { return r.nextDouble(); }
            @Override public float nextFloat() { return r.nextFloat(); }
            @Override public boolean nextBoolean() { return r.nextBoolean(); }
            @Override public double nextGaussian() { return r.nextGaussian(); }
            @Override public long nextLong() { return r.nextLong(); }
        };
    }

    int nextInt(int bound);
    int nextInt();
    double nextDouble();
    float nextFloat();
    boolean nextBoolean();
    double nextGaussian();
    long nextLong();

    default int nextIntBetweenInclusive(int min, int max) { return nextInt(max - min + 1) + min; }
}
