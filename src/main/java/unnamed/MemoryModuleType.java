/*
 * A kind of memory a brain can register, holding values of type U. Kinds are compared by identity.
 */
package unnamed;

import java.util.List;

public class MemoryModuleType<U> {
	public static final MemoryModuleType<GlobalPos> JOB_SITE = new MemoryModuleType<>();
	public static final MemoryModuleType<GlobalPos> LAST_POS = new MemoryModuleType<>();
	public static final MemoryModuleType<GlobalPos> MEMORY_POS = new MemoryModuleType<>();
	public static final MemoryModuleType<Long> LAST_TIME = new MemoryModuleType<>();
	public static final MemoryModuleType<LivingEntity> LEADER = new MemoryModuleType<>();
	public static final MemoryModuleType<PositionTarget> LOOK_TARGET = new MemoryModuleType<>();
	public static final MemoryModuleType<List<LivingEntity>> NEAREST_LIVING = new MemoryModuleType<>();
	public static final MemoryModuleType<List<LivingEntity>> VISIBLE_MOBS = new MemoryModuleType<>();
	public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>();
}
