/*
 * The names of the block state properties the tasks read.
 */
package unnamed;

public class BlockStateProperties {
	public static final String POWERED = "powered";
}
