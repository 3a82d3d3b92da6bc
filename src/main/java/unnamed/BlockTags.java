/*
 * Block tags. As with the host's data-driven tags, the host fills each set with the blocks it
 * holds.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class BlockTags {
	public static final Set<Block> TARGET_BLOCKS = new HashSet<>();
}
