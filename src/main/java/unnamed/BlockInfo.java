/*
 * What the tasks read about the block at a position: whether it blocks movement, holds liquid, and
 * is open or locked.
 */
package unnamed;

public class BlockInfo {
	private final boolean blocked;
	private final boolean liquid;
	private final boolean open;
	private final boolean locked;
	
	public BlockInfo(boolean blocked, boolean liquid, boolean open, boolean locked) {
		this.blocked = blocked;
		this.liquid = liquid;
		this.open = open;
		this.locked = locked;
	}
	
	public boolean isBlocked() {
		return this.blocked;
	}
	
	public boolean isLiquid() {
		return this.liquid;
	}
	
	public boolean isOpen() {
		return this.open;
	}
	
	public boolean isLocked() {
		return this.locked;
	}
}
