/*
 * Plain stand-in for the host game. A villager, the mob most of the tasks run on.
 */
package unnamed;

public class Villager extends Mob {
	public Villager(EntityType<?> type, ServerLevel world, MemoryModuleType<?>... memories) {
		super(type, world, memories);
	}
}
