// Stand-in for the server internals of Minecraft 1.12.2 (net.minecraft.server.v1_12_R1): only the members the plug-in calls.
package net.minecraft.server.v1_12_R1;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Set;

import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.TagStringIO;

public class NBTTagCompound extends NBTBase {
	public NBTTagCompound() {
		this(CompoundBinaryTag.empty());
	}

	NBTTagCompound(CompoundBinaryTag tag) {
		super(tag);
	}

	/** The keys. */
	public Set<String> c() {
		return ((CompoundBinaryTag) tag).keySet();
	}

	/**
	 * A missing key gives a non-null wrapper of null here; the real class returns null.
	 */
	public NBTBase get(String key) {
		return new NBTBase(((CompoundBinaryTag) tag).get(key)) {};
	}

	public void set(String key, NBTBase value) {
		tag = ((CompoundBinaryTag) tag).put(key, value.tag);
	}

	@Override
	public String toString() {
		try {
			return TagStringIO.get().asString(tag);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
