/*
 * The block kinds the tasks name.
 */
package unnamed;

public class Blocks {
	public static final Block AIR = new Block();
	public static final LeverBlock LEVER = new LeverBlock();
}
