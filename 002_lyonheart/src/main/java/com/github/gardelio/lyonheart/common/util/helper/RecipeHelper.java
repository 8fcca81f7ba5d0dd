/*
 * Registers custom recipe types together with their serializers, and reads the recipes of one type
 * from a RecipeManager through a reflectively found method.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.registries.IForgeRegistry;

public class RecipeHelper {

    /**
     * The type is registered under a ResourceLocation built from type.toString(), so that string
     * must be a valid resource location; the serializer goes into the given Forge registry
     * separately.
     */
    public static void registerRecipeType(IForgeRegistry<IRecipeSerializer<?>> registry, IRecipeType<? extends IRecipe<?>> type, IRecipeSerializer<?> serializer) {
        Registry.func_218322_a(Registry.field_218367_H, new ResourceLocation(type.toString()), type);

        registry.register(serializer);
    }

    /**
     * Returns null when GET_RECIPES is null or the reflective call throws (after printing the
     * stack trace), so callers must handle null; the cast is unchecked.
     */
    public static Map<ResourceLocation, IRecipe<?>> getRecipes(RecipeManager manager, IRecipeType<?> type) {
        try {
            return GET_RECIPES == null ? null : (Map<ResourceLocation, IRecipe<?>>) GET_RECIPES.invoke(manager, type);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolved once during class initialisation, before any static method here can run.
     */
    private static final Method GET_RECIPES = ObfuscationReflectionHelper.findMethod(RecipeManager.class, "func_215366_a", IRecipeType.class);
}
