/*
 * Declares the deferred registers for recipe types and serializers in the fidworkblock namespace,
 * and registers one cooking type and its serializer, both under the name cooking. CookingRecipe
 * returns these holders from getType and getSerializer, so the registers must be added to the mod
 * event bus before any cooking recipe is loaded.
 */
package com.evmeto.recipe;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipeTypes {

    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "fidworkblock");

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "fidworkblock");

    public static final DeferredHolder<RecipeType<?>, RecipeType<CookingRecipe>> COOKING =
            RECIPE_TYPES.register("cooking", () ->
                    RecipeType.simple(ResourceLocation.fromNamespaceAndPath("fidworkblock", "cooking")));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CookingRecipe>> COOKING_SERIALIZER =
            RECIPE_SERIALIZERS.register("cooking", () -> new RecipeSerializer<>() {
                // The serializer only hands back CookingRecipe's own codecs; its network codec is
                // built from the same map codec.
                @Override public MapCodec<CookingRecipe> codec() { return CookingRecipe.CODEC; }
                @Override public StreamCodec<RegistryFriendlyByteBuf, CookingRecipe> streamCodec() { return CookingRecipe.STREAM_CODEC; }
            });
}
