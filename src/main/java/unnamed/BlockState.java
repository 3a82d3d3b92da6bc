/*
 * An immutable block kind with its property values. setValue returns a changed copy.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The stored values map is immutable, so setValue is the only way to derive a changed state, and
 * the state it came from stays as it was.
 */
public class BlockState {
	private final Block block;
	private final Map<String, Boolean> values;
	
	public BlockState(Block block, Map<String, Boolean> values) {
		this.block = block;
		// Copying decouples the state from the caller's map, and Guava's copy throws on a null key
		// or value, so a property can never hold null.
		this.values = ImmutableMap.copyOf(values);
	}
	
	public Block getBlock() {
		return this.block;
	}
	
	public Boolean getValue(String property) {
		// An absent property reads as null, not false.
		return this.values.get(property);
	}
	
	public BlockState setValue(String property, Boolean value) {
		// Copying into a HashMap gives a mutable map to change; the constructor then makes it
		// immutable again.
		Map<String, Boolean> values = new HashMap<>(this.values);
		values.put(property, value);
		return new BlockState(this.block, values);
	}
}
