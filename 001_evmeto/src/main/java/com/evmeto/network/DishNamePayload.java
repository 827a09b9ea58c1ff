/*
 * Carries a slot index, a dish name, a description and a name colour as one custom network payload
 * under the id fidworkblock:dish_name.
 */
package com.evmeto.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** 成品起名数据：槽位、名称、描述与名称颜色。 */
public record DishNamePayload(int slot, String name, String description, int nameColor) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<DishNamePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("fidworkblock", "dish_name")
    );

    /**
     * Fields go on the wire in this order as int, UTF-8 string, UTF-8 string, int, and both sides
     * decode by the same order, so reordering them breaks the format.
     */
    public static final StreamCodec<ByteBuf, DishNamePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, DishNamePayload::slot,
            ByteBufCodecs.STRING_UTF8, DishNamePayload::name,
            ByteBufCodecs.STRING_UTF8, DishNamePayload::description,
            ByteBufCodecs.INT, DishNamePayload::nameColor,
            DishNamePayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
