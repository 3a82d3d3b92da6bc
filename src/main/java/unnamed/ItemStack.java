/*
 * A stack of one item, named by a string. EMPTY names no item.
 */
package unnamed;

import java.util.Objects;

import javax.annotation.Nullable;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	@Nullable
	final String item;
	
	public ItemStack(@Nullable String item) {
		this.item = item;
	}
	
	public boolean isEmpty() {
		return this.item == null;
	}
	
	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return Objects.equals(a.item, b.item);
	}
}
