// Stand-in for NeoForge 21.1: a model made of parts, each part a run of quads with its render types.
package net.neoforged.neoforge.client.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.neoforged.neoforge.client.RenderTypeGroup;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;

public class CompositeModel {
    public static class Baked implements BakedModel {
        private final String modelName;
        private final TextureAtlasSprite particle;
        private final ItemOverrides overrides;
        private final ItemTransforms transforms;
        private final List<Part> parts;

        public Baked(String modelName, TextureAtlasSprite particle, ItemOverrides overrides, ItemTransforms transforms, List<Part> parts) {
            this.modelName = modelName;
            this.particle = particle;
            this.overrides = overrides;
            this.transforms = transforms;
            this.parts = parts;
        }

        public static Builder builder(IGeometryBakingContext owner, TextureAtlasSprite particle, ItemOverrides overrides, ItemTransforms cameraTransforms) {
            // Takes only the model name from the owner; NeoForge also copies its ambient
            // occlusion, GUI 3D and block light flags.
            return new Builder(owner.getModelName(), particle, overrides, cameraTransforms);
        }

        /** Stand-in only: the baked parts in the order they were added. */
        public List<Part> getParts() {
            return this.parts;
        }

        @Override
        public TextureAtlasSprite getParticleIcon() {
            return this.particle;
        }

        /**
         * A part is a plain quad list here; NeoForge bakes each run of quads into its own child
         * model.
         */
        public record Part(RenderTypeGroup renderTypes, List<BakedQuad> quads) {
        }

        public static class Builder {
            private final String modelName;
            private final ItemOverrides overrides;
            private final ItemTransforms transforms;
            private final List<Part> parts = new ArrayList<>();
            private TextureAtlasSprite particle;

            private Builder(String modelName, TextureAtlasSprite particle, ItemOverrides overrides, ItemTransforms transforms) {
                this.modelName = modelName;
                this.particle = particle;
                this.overrides = overrides;
                this.transforms = transforms;
            }

            /** Quads with the same render types as the previous ones join that part; others start a new part. */
            public Builder addQuads(RenderTypeGroup renderTypes, Collection<BakedQuad> quadsToAdd) {
                if (this.parts.isEmpty() || !this.parts.get(this.parts.size() - 1).renderTypes().equals(renderTypes)) {
                    this.parts.add(new Part(renderTypes, new ArrayList<>()));
                }
                this.parts.get(this.parts.size() - 1).quads().addAll(quadsToAdd);
                return this;
            }

            public Builder setParticle(TextureAtlasSprite particleSprite) {
                this.particle = particleSprite;
                return this;
            }

            public BakedModel build() {
                return new Baked(this.modelName, this.particle, this.overrides, this.transforms, List.copyOf(this.parts));
            }
        }
    }
}
