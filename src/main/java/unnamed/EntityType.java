/*
 * A kind of entity, compared by identity. The host makes its own kinds; the tasks name these two.
 */
package unnamed;

public class EntityType<T extends Entity> {
	public static final EntityType<LivingEntity> GATHER_TYPE = new EntityType<>();
	public static final EntityType<LivingEntity> TARGET_TYPE = new EntityType<>();
}
