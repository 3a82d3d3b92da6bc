/*
 * A kind of block. Blocks are compared by identity; a tag is the set of blocks it holds.
 */
package unnamed;

import java.util.Set;

public class Block {
	public boolean is(Set<Block> tag) {
		return tag.contains(this);
	}
}
