/*
 * Plain stand-in for the host game. A player, passed as the user of a block.
 */
package unnamed;

public class Player extends LivingEntity {
	public Player(EntityType<?> type, ServerLevel world) {
		super(type, world);
	}
}
