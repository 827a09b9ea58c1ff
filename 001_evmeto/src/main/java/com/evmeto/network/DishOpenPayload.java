/*
 * Signals with an empty custom payload under the id fidworkblock:dish_open; only its type carries
 * meaning.
 */
package com.evmeto.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** 无内容的「起名」界面打开信号。 */
public record DishOpenPayload() implements CustomPacketPayload {

    public static final DishOpenPayload INSTANCE = new DishOpenPayload();

    public static final CustomPacketPayload.Type<DishOpenPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("fidworkblock", "dish_open")
    );

    /**
     * The unit codec writes no bytes and decodes every packet to the shared INSTANCE.
     */
    public static final StreamCodec<ByteBuf, DishOpenPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
