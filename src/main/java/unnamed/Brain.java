/*
 * An entity's memories, flags and cooldown. Only the memory types given at construction are
 * registered; a value for any other type is never stored and reads as empty.
 */
package unnamed;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class Brain<E extends LivingEntity> {
	/**
	 * Every registered type keeps an entry, empty or not; a missing key means unregistered, which
	 * checkMemory tells apart by get returning null.
	 */
	private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();
	private final Set<Flag> flags = EnumSet.noneOf(Flag.class);
	public long cooldownDayTime;
	public long cooldownGameTime;
	
	public Brain(Collection<MemoryModuleType<?>> memoryTypes) {
		memoryTypes.forEach(type -> this.memories.put(type, Optional.empty()));
	}
	
	@SuppressWarnings("unchecked")
	public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
		// The cast holds because both setMemory overloads tie the stored value's type to the key's
		// U.
		return (Optional<U>) this.memories.getOrDefault(type, Optional.empty());
	}
	
	public <U> void setMemory(MemoryModuleType<U> type, U value) {
		// A null value is stored as empty, the same as eraseMemory.
		this.setMemory(type, Optional.ofNullable(value));
	}
	
	public <U> void setMemory(MemoryModuleType<U> type, Optional<U> value) {
		// replace writes only when the key exists, so setting an unregistered type does nothing.
		this.memories.replace(type, value);
	}
	
	public void eraseMemory(MemoryModuleType<?> type) {
		this.memories.replace(type, Optional.empty());
	}
	
	public boolean hasMemoryValue(MemoryModuleType<?> type) {
		return this.getMemory(type).isPresent();
	}
	
	public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
		Optional<?> memory = this.memories.get(type);
		// For example, a registered empty memory passes REGISTERED and VALUE_ABSENT but fails
		// VALUE_PRESENT; an unregistered type fails all three.
		return memory != null && (status == MemoryStatus.REGISTERED || memory.isPresent() == (status == MemoryStatus.VALUE_PRESENT));
	}
	
	public void setFlag(Flag flag) {
		this.flags.add(flag);
	}
	
	public void clearFlag(Flag flag) {
		this.flags.remove(flag);
	}
	
	public boolean hasFlag(Flag flag) {
		return this.flags.contains(flag);
	}
	
	public void setCooldown(long dayTime, long gameTime) {
		this.cooldownDayTime = dayTime;
		this.cooldownGameTime = gameTime;
	}
}
