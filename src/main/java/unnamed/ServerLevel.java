/*
 * Plain stand-in for the host game. A world: block states (air where unset), block infos (null
 * where none), the entities in it, its dimension, its clocks and the random source the tasks roll
 * with.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

public class ServerLevel {
	/**
	 * One shared state answers every unset position, so reads never add map entries.
	 */
	private static final BlockState AIR = new BlockState(Blocks.AIR, ImmutableMap.of());
	/**
	 * Public so the host can swap in a seeded source; callers read it through getRandom, so the
	 * swap reaches them.
	 */
	public Random random = new Random();
	public long dayTime;
	public long gameTime;
	/**
	 * The Entity constructor adds each new entity here; getNearestPlayer and Mob.getNearbyItems
	 * scan it.
	 */
	final List<Entity> entities = new ArrayList<>();
	private final Dimension dimension;
	private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
	private final Map<BlockPos, BlockInfo> blockInfos = new HashMap<>();
	
	public ServerLevel(DimensionType type) {
		this.dimension = new Dimension(type);
	}
	
	public Random getRandom() {
		return this.random;
	}
	
	public Dimension getDimension() {
		return this.dimension;
	}
	
	public long getDayTime() {
		return this.dayTime;
	}
	
	public long getGameTime() {
		return this.gameTime;
	}
	
	public BlockState getBlockState(BlockPos pos) {
		return this.blockStates.getOrDefault(pos, AIR);
	}
	
	public void setBlockState(BlockPos pos, BlockState state) {
		this.blockStates.put(pos, state);
	}
	
	public boolean isEmptyBlock(BlockPos pos) {
		// Checks only the block, so an air state with properties also counts as empty.
		return this.getBlockState(pos).getBlock() == Blocks.AIR;
	}
	
	@Nullable
	public BlockInfo getBlockInfo(BlockPos pos) {
		// RandomPosGenerator treats a null here as an unusable position.
		return this.blockInfos.get(pos);
	}
	
	public void setBlockInfo(BlockPos pos, BlockInfo info) {
		this.blockInfos.put(pos, info);
	}
	
	@Nullable
	public Player getNearestPlayer(BlockPos pos) {
		// Distance is the squared difference between floored block positions. For example, a
		// player at block x 3 beats one at x 7 from x 0 (9 against 49). On equal distances,
		// Stream.min keeps the earlier player in the list. With no player, the result is null.
		return this.entities.stream()
			.filter(entity -> entity instanceof Player)
			.map(entity -> (Player) entity)
			.min(Comparator.comparingDouble(player -> player.blockPosition().distSqr(pos)))
			.orElse(null);
	}
}
