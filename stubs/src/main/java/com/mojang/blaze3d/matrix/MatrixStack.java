// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

/** A stack of transforms: each entry has a pose matrix and the matching normal matrix. */
public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    /** Starts with one identity entry. */
    public MatrixStack() {
        Matrix4f pose = new Matrix4f();
        pose.setIdentity();
        Matrix3f normal = new Matrix3f();
        normal.setIdentity();
        this.stack.addLast(new Entry(pose, normal));
    }

    /** Multiplies the top entry by a translation. */
    public void func_227861_a_(double x, double y, double z) {
        Entry top = this.stack.getLast();
        top.pose.mul(Matrix4f.makeTranslate((float) x, (float) y, (float) z));
    }

    /** Multiplies the top entry by a scale; the normal matrix gets the inverse scale, kept at unit size. */
    public void func_227862_a_(float x, float y, float z) {
        Entry top = this.stack.getLast();
        top.pose.mul(Matrix4f.makeScale(x, y, z));
        if (x == y && y == z) {
            if (x < 0.0F) {
                Matrix3f flip = new Matrix3f();
                flip.set(0, 0, -1.0F);
                flip.set(1, 1, -1.0F);
                flip.set(2, 2, -1.0F);
                top.normal.mul(flip);
            }
            return;
        }
        float ix = 1.0F / x;
        float iy = 1.0F / y;
        float iz = 1.0F / z;
        // This is an exact cube root; the game approximates it, so normals may differ slightly.
        float norm = (float) Math.cbrt(Math.abs(ix * iy * iz));
        Matrix3f inverseScale = new Matrix3f();
        inverseScale.set(0, 0, ix / norm);
        inverseScale.set(1, 1, iy / norm);
        inverseScale.set(2, 2, iz / norm);
        top.normal.mul(inverseScale);
    }

    /** Multiplies the top entry by a rotation. */
    public void func_227863_a_(Quaternion rotation) {
        Entry top = this.stack.getLast();
        top.pose.mul(rotation);
        top.normal.mul(rotation);
    }

    /** Pushes a copy of the top entry. */
    public void func_227860_a_() {
        Entry top = this.stack.getLast();
        this.stack.addLast(new Entry(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    /** Pops the top entry. */
    public void func_227865_b_() {
        // This stub refuses to pop the last entry; the game removes it and leaves an empty stack.
        if (this.stack.size() <= 1) {
            throw new IllegalStateException("MatrixStack popped more often than pushed");
        }
        this.stack.removeLast();
    }

    /** The top entry (live: changing its matrices changes the stack). */
    public Entry func_227866_c_() {
        return this.stack.getLast();
    }

    /** One level of the stack. */
    public static final class Entry {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Entry(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** The pose (position) matrix. */
        public Matrix4f func_227870_a_() {
            return this.pose;
        }

        /** The normal matrix. */
        public Matrix3f func_227872_b_() {
            return this.normal;
        }
    }
}
