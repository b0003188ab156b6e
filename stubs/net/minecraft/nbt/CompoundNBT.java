// Stand-in for Minecraft's NBT compound; nothing here reads or writes one.
package net.minecraft.nbt;

public class CompoundNBT {
}
