package com.zenlano.pc.interfaces;

import java.util.List;

/** A query that finds the wound-related orders of an episode. */
public interface IWoundRelatedOrdersQuery
{
	boolean getHasWoundRelatedOrderForEpisode(int episodeId);

	List<? extends IWoundRelatedOrder> getWoundRelatedOrdersForEpisode(int episodeId);
}
