/*
 * Bakes the model's "layer0" texture into a flat item model. The sprite is turned into item
 * elements, baked with the given model state, and added as a single cutout quad group to a
 * composite baked model. That model also uses the sprite as its particle and takes its transforms
 * from the baking context.
 */
package com.evmeto.client.model;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.neoforged.neoforge.client.RenderTypeGroup;
import net.neoforged.neoforge.client.model.CompositeModel;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.geometry.IUnbakedGeometry;
import net.neoforged.neoforge.client.model.geometry.UnbakedGeometryHelper;

public class DishModelGeometry implements IUnbakedGeometry<DishModelGeometry> {

    @Override
    public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides) {
        TextureAtlasSprite baseSprite = spriteGetter.apply(context.getMaterial("layer0"));

        CompositeModel.Baked.Builder modelBuilder = CompositeModel.Baked.builder(context, baseSprite, ItemOverrides.EMPTY, context.getTransforms());

        // Cutout rendering draws each texel either fully or not at all, so transparent pixels of
        // the sprite leave holes, not blended edges.
        RenderTypeGroup renderTypeGroup = new RenderTypeGroup(RenderType.cutout(), Sheets.cutoutBlockSheet());

        // Builds the element boxes for layer index 0 from the sprite.
        List<BlockElement> unbaked = UnbakedGeometryHelper.createUnbakedItemElements(0, baseSprite);

        // Every material these elements ask for resolves to the base sprite.
        List<BakedQuad> baseQuads = UnbakedGeometryHelper.bakeElements(unbaked, mat -> baseSprite, modelState);

        modelBuilder.addQuads(renderTypeGroup, baseQuads);

        modelBuilder.setParticle(baseSprite);

        return modelBuilder.build();
    }
}
